/*
 * Application-wide holder for the logged-in user, the current bet slip and group, an item list and
 * the lottery type in use, shared by all activities through BaseActivity.getGlobalVar. Each
 * setSession call bumps sessionCount, so a caller can capture the count and type and later ask
 * isSameSession whether the session changed in between. A cache maps a lottery type to its current
 * issue string; saveCurrentIssue fills it under the current session, and clearSession or
 * clearCache empty it.
 */
package com.ralvebex.android;

import android.app.Application;

import com.solrinex.order.model.LotteryType;
import com.ralvebex.android.bean.BetGroup;
import com.ralvebex.android.bean.BetSlip;
import com.ralvebex.android.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全局变量
 */
public class GlobalVar extends Application {
	private UserInfo userInfo;
	private BetSlip betSlip;
	private BetGroup betGroup;
	private LotteryType session;
	/**
	 * Counts every setSession call, including repeats of the same type: setting A, then B, then A
	 * gives a count of 3, so isSameSession(1, A) is then false.
	 */
	private int sessionCount = 0;
	private boolean loggedIn = false;
	private List items = new ArrayList();
	private HashMap cache = new HashMap();

	/**
	 * 設置session，并累加session次數
	 * 
	 * @param session
	 *            新的session
	 */
	public final void setSession(LotteryType session) {
		this.session = session;
		sessionCount += 1;
	}

	public final void setBetSlip(BetSlip betSlip) {
		this.betSlip = betSlip;
	}

	public final void setBetGroup(BetGroup betGroup) {
		this.betGroup = betGroup;
	}

	public final void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * 以當前session保存當前期號
	 * 
	 * @param issue
	 *            要保存的期號
	 */
	public final void saveCurrentIssue(String issue) {
		// Keyed by the session at call time; if setSession was never called, the key is null,
		// which HashMap accepts.
		cache.put(this.session, issue);
	}

	public final void setItems(List items) {
		this.items = items;
	}

	public final void setLoggedIn(boolean state) {
		this.loggedIn = state;
	}

	/**
	 * 是否登錄
	 */
	public final boolean isLoggedIn() {
		return loggedIn;
	}

	/**
	 * session是否相同
	 * 
	 * @param count
	 *            session次數
	 * @param session
	 *            要比较的session
	 */
	public final boolean isSameSession(int count, LotteryType session) {
		// Both must match: an equal type set again in between still fails, because the count moved
		// on.
		return this.sessionCount == count && this.session.equals(session);
	}

	/**
	 * 获取用戶信息
	 * 
	 * @return userInfo
	 */
	public final UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * 取得緩存的當前期號
	 * 
	 * @param session
	 *            期號所属的session
	 */
	public final String getCurrentIssue(LotteryType session) {
		// Returns null when no issue was saved for that type.
		return (String) this.cache.get(session);
	}

	/**
	 * 當前session
	 * 
	 * @return session
	 */
	public final LotteryType getSession() {
		return session;
	}

	/**
	 * session次數
	 */
	public final int getSessionCount() {
		return sessionCount;
	}

	/**
	 * @return betGroup
	 */
	public final BetGroup getBetGroup() {
		return betGroup;
	}

	/**
	 * @return betSlip
	 */
	public final BetSlip getBetSlip() {
		return betSlip;
	}

	/**
	 * @return items
	 */
	public final List getItems() {
		return items;
	}

	/**
	 * 清除登录状态、用户信息和缓存
	 */
	public final void clearSession() {
		// Session, sessionCount, bet slip, bet group and items are left as they are; only the
		// login state, user info and cached issues are reset.
		this.loggedIn = false;
		this.userInfo = null;
		this.cache.clear();
	}

	/**
	 * 清除緩存
	 */
	public final void clearCache() {
		this.cache.clear();
	}
}
