/*
 * Lists the account menu entries, each carrying its display label. getMenuItems builds a new list
 * in display order, which puts LOGOUT after SUGGEST, unlike the declaration order.
 */
package com.ralvebex.android.activity.menu;

import java.util.ArrayList;
import java.util.List;

public enum MenuItem {
      BET("我的代购"),
      ACCOUNT("账户明细"),
      RECHARGE("我要充值"),
      WITHDRAWAL("我要提款"),
      PROFILE("个人资料"),
      LOGOUT("退出登录"),
      SUGGEST("反馈意见"); 


    private final String label;
    

    MenuItem(String label) {
        this.label = label;
    }
    
    public final String getLabel() {
        return this.label;
    }
    
    public static List getMenuItems(){
		List menuItems = new ArrayList();
		
		menuItems.add(BET);
		menuItems.add(ACCOUNT);
		menuItems.add(RECHARGE);
		menuItems.add(WITHDRAWAL);
		menuItems.add(PROFILE);
		menuItems.add(SUGGEST);
		menuItems.add(LOGOUT);
		return menuItems;
		
	} 
}
