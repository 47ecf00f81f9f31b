/*
 * Turns a BetSlip into a BetMessage, posts it to the server and reduces the outcome to a single
 * string for the caller. For an unlocked slip it first builds the issue-and-multiple chain and
 * writes it back into the slip. A chain spanning several issues needs a threshold fetched from the
 * server, which IssueNumbers uses to step from one issue to the next. Every failure, including a
 * failed threshold fetch, is caught and returned as a fixed message instead of being thrown.
 */
package com.ralvebex.android.bet;

import com.jalraro.common.bet.IssueNumbers;
import com.jalraro.common.web.bean.BetMessage;
import com.jalraro.common.web.bean.BetResult;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.Platform;
import com.ralvebex.android.UrlBuilder;
import com.ralvebex.android.bean.BetSlip;
import org.apache.commons.lang.StringUtils;

public final class BetService {

	// Fetches the threshold value configured on the server for the lottery type
	public static String fetchThreshold(LotteryType lotteryType) {
		// The enum name, not the display label, forms the last path segment.
		String url = "https://shell.example:8080/shell/w/threshold/" + lotteryType.name() + ".shtml";
		return HttpUtil.fetchText(url);
	}
	
	// Builds "issue:multiple" pairs separated by ';' for issueCount consecutive issues
	private static String buildIssueChain(LotteryType lotteryType, String firstNumber, int multiple, int issueCount, int threshold) {
		StringBuilder builder = new StringBuilder();
		builder.append(firstNumber).append(":").append(multiple);
		// Starts at 1 because the first pair is already written; issueCount 3, first issue A and
		// multiple 2 give "A:2;B:2;C:2", where B is nextIssue of A and C is nextIssue of B. A
		// count of 1 or less yields only the first pair.
		for (int i = 1; i < issueCount; i++) {
			firstNumber = IssueNumbers.nextIssue(lotteryType, firstNumber, threshold);
			builder.append(";").append(firstNumber).append(":").append(multiple);
		}
		return builder.toString();
	}

	public static String submitBet(BetSlip betSlip) {
		String text;
		try {
			LotteryType lotteryType = betSlip.getLotteryType();
			// A locked slip keeps the termNoAndMul it already holds, so the chain is rebuilt only
			// while unlocked.
			if (!betSlip.isLocked()) {
				String termNoAndMul;
				if (betSlip.getIssueCount() > 1) {
					String thresholdText = fetchThreshold(lotteryType);
					if (StringUtils.isBlank(thresholdText)) {
						// The exception is caught below, so the caller sees the generic failure
						// text rather than this message.
						throw new RuntimeException("获取彩种阈值失败；彩种：" + lotteryType.getLabel());
					}
					// A non-numeric reply throws NumberFormatException, handled by the same catch.
					int threshold = Integer.parseInt(thresholdText);
					termNoAndMul = buildIssueChain(lotteryType, betSlip.getFirstIssue(), betSlip.getMultiple(), betSlip.getIssueCount(), threshold);
				} else {
					termNoAndMul = betSlip.getFirstIssue() + ":" + betSlip.getMultiple();
				}
				betSlip.setTermNoAndMul(termNoAndMul);
			}
			
			String buyPlanId = betSlip.getBuyPlanId();
			BetMessage betMessage = new BetMessage();
			betMessage.setMember(betSlip.getMemberId());
			betMessage.setType(betSlip.getLotteryType());
			betMessage.setBuyMoney(betSlip.getAmount());
			betMessage.setBuyWay(Platform.android);
			betMessage.setVersion(UrlBuilder.appType);
			// With a plan id, only the member, type, money, platform and version fields are sent;
			// all bet content is left unset.
			if (StringUtils.isNotBlank(buyPlanId)) {
				betMessage.setBuyPlanId(buyPlanId);
			} else {
				betMessage.setTermNoAndMul(betSlip.getTermNoAndMul());
				betMessage.setAllContent(betSlip.getItemSummary());
				betMessage.setAllBetCount(betSlip.getUnitCount());
				betMessage.setAmount(betSlip.getStake());
				betMessage.setAppearStop(betSlip.isAppearStop());
				betMessage.setWinTimes(betSlip.getTimes());
				betMessage.setWinStop(betSlip.hasTimes());
				betMessage.setMessageNotice(betSlip.isMessageNotice());
				betMessage.setAddBet(betSlip.isAddBet());
				if (betSlip.isGroupBuy()) {
					betMessage.setGroupBuy(true);
					betMessage.setLeastMoney(betSlip.getLeastBuy());
					betMessage.setInsureMoney(betSlip.getGuarantee());
					betMessage.setCommision(betSlip.getCommission());
					betMessage.setMemberList(betSlip.getMemberList());
					betMessage.setMemberLimit(betSlip.getMemberLimit());
					betMessage.setTitle(betSlip.getTitle());
					betMessage.setDiscription(betSlip.getExtra());
					betMessage.setSecretType(betSlip.getVisibility());
				}
			}
			BetResult betResult = (BetResult) HttpHelper.post("https://shell.example:8080/shell/w/bet.shtml", betMessage, BetResult.class);
			// A null result maps to a fixed message; otherwise the literal "success" is returned,
			// or the server's own message, which may itself be null.
			if (betResult != null) {
				if ("success".equals(betResult.getBetResult())) {
					text = "success";
				} else {
					text = betResult.getMsg();
				}
			} else {
				text = "登录超时,请重新登录";
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, thrown before or after the post, ends here with a fixed message, so
			// the caller cannot tell which step failed.
			text = "数据提交出现异常，请前往用户中心检查是否下单成功！";
		}
		return text;
	}

}
