/*
 * Catalogs banks and payment channels, each with an integer code, a gateway code string and a
 * domestic flag, then builds shared static lists and lookup maps for four payment uses. Four
 * static blocks run in textual order after the constants exist. Three of them fill a list and a
 * matching map whose keys are exactly that list's members, and the fourth fills transferBanks
 * alone. Callers should walk a list for display order and read the matching map for the code to
 * send, since a map value can differ from the bank's own gatewayCode and a HashMap keeps no order.
 */
package com.solrinex.payment.bank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The per-constant values are private and are read directly, as in 中国工商银行.gatewayCode, by the
 * static blocks, which Java allows because those blocks sit inside this enum.
 */
public enum BankType {
	/**
	 * Each constant passes code, gatewayCode and a Boolean that the constructor unboxes into the
	 * primitive domestic field; for example 中国工商银行 stores 102, ICBC and true.
	 */
	中国工商银行(102, "ICBC", Boolean.TRUE),
	中国农业银行(103, "ABC", Boolean.TRUE),
	中国银行(104, "BOC", Boolean.TRUE),
	中国建设银行(105, "CCB", Boolean.TRUE),
	
	支付宝(100, "ALIPAY", Boolean.FALSE),
	国家开发银行(201, "CDB", Boolean.FALSE),
	中国进出口银行(202, "eximbank", Boolean.FALSE),
	中国农业发展银行(203, "ADBC", Boolean.FALSE),
	
	交通银行(301, "BOCOM", Boolean.TRUE),
	中信银行(302, "CITIC", Boolean.TRUE),
	中国光大银行(303, "CEB", Boolean.TRUE),
	华夏银行(304, "HXB", Boolean.TRUE),
	中国民生银行(305, "CMBC", Boolean.TRUE),
	广东发展银行(306, "GDB", Boolean.TRUE),
	
	深圳发展银行(307, "SDB", Boolean.FALSE),
	
	招商银行(308, "CMB", Boolean.TRUE),
	兴业银行(309, "CIB", Boolean.TRUE),
	上海浦东发展银行(310, "SPDB", Boolean.TRUE),
	
	// 城商
	城市商业银行(313, "MCB", Boolean.TRUE),
	北京银行(3131, "BOB", Boolean.TRUE),
	南京银行(3133, "NJCB", Boolean.TRUE),
	杭州银行(31335, "HCCB", Boolean.TRUE),
	宁波银行(3134, "NBCB", Boolean.TRUE),
	上海银行(3132, "SHBANK", Boolean.TRUE),
	富滇银行(313731, "FDB", Boolean.TRUE),
	广州银行(3135, "GZCB", Boolean.TRUE),
	
	// 农商
	农村商业银行(314, "RCB", Boolean.TRUE),
	
	恒丰银行(315, "EGBANK", Boolean.TRUE),
	农村合作银行(317, "", Boolean.FALSE),
	渤海银行(318, "CBHB", Boolean.TRUE),
	徽商银行(319, "HSBANK", Boolean.TRUE),
	村镇银行_四川仪陇惠民_桃江建信(320, "", Boolean.FALSE),
	重庆三峡银行(321, "CTGB", Boolean.FALSE),
	
	浙商银行(322, "CZB", Boolean.TRUE),
	
	// 信用社
	城市信用社联社(401, "UCCU", Boolean.TRUE),
	
	农村信用社联社(402, "RCCU", Boolean.TRUE),
	
	北京农村商业银行(4021, "BJRCB", Boolean.TRUE),
	上海农村商业银行(4022, "SRCB", Boolean.TRUE),
	
	广州农村商业银行股份有限公司(4025, "GZRCC", Boolean.TRUE),

	// 中邮
	中国邮政储蓄银行(403, "PSBC", Boolean.TRUE),
	
	// 香港
	香港上海汇丰银行(501, "HSBC", Boolean.FALSE),
	
	东亚银行(502, "HKBEA", Boolean.TRUE),
	
	南洋商业银行(503, "NCB", Boolean.FALSE),
	恒生银行(504, "HANGSENG", Boolean.FALSE),
	中国银行_香港(505, "BOCHK", Boolean.FALSE),
	集友银行(506, "CBCL", Boolean.FALSE),
	星展银行_香港(509, "DBSHK", Boolean.FALSE),
	永亨银行(510, "WHB", Boolean.FALSE),
	永隆银行(512, "WLB", Boolean.FALSE),
	大新银行(513, "DSB", Boolean.FALSE),
	中信嘉华银行(514, "CITICKWB", Boolean.FALSE),
	
	// 美国
	美国花旗银行(531, "CITI", Boolean.FALSE),
	美国银行(532, "BAC", Boolean.FALSE),
	美国摩根大通银行(533, "JPM", Boolean.FALSE),
	美国建东银行(534, "BO", Boolean.FALSE),
	
	// 日本
	日本三菱东京日联银行(561, "MUFG", Boolean.FALSE),
	日本日联银行(562, "UFJ", Boolean.FALSE),
	日本三井住友银行(563, "SMBC", Boolean.FALSE),
	日本瑞穗实业银行(564, "MIZUHOCBK", Boolean.FALSE),
	日本山口银行(565, "yamaguchibank", Boolean.FALSE),
	
	// 韩国
	韩国外换银行(591, "KEB", Boolean.FALSE),
	韩国新韩银行(592, "ShinhanBank", Boolean.FALSE),
	韩国友利银行(593, "WOORIBANK", Boolean.FALSE),
	韩国产业银行(594, "KDB", Boolean.FALSE),
	韩国中小企业银行(596, "IBK", Boolean.FALSE),
	韩亚银行(597, "HanaBank", Boolean.FALSE),
	
	// 新加坡
	华侨银行(621, "OCBC", Boolean.FALSE),
	大华银行(622, "UOB", Boolean.FALSE),
	新加坡星展银行(623, "DBS", Boolean.FALSE),
	
	// 奥地利
	奥地利中央合作银行(641, "RZB", Boolean.FALSE),
	
	// 比利时
	比利时联合银行(651, "", Boolean.FALSE),
	比利时富通银行(652, "", Boolean.FALSE),
	
	// 荷兰
	荷兰银行(661, "ABN", Boolean.FALSE),
	荷兰商业银行(662, "", Boolean.FALSE),
	
	// 英国
	渣打银行(671, "SCC", Boolean.FALSE),
	英国苏格兰皇家银行(672, "", Boolean.FALSE),
	
	// 法国
	法国兴业银行(691, "", Boolean.FALSE),
	法国巴黎银行(692, "", Boolean.FALSE),
	法国东方汇理银行(694, "", Boolean.FALSE),
	
	// 德国
	德国德累斯登银行(711, "", Boolean.FALSE),
	德意志银行(712, "", Boolean.FALSE),
	德国商业银行(713, "", Boolean.FALSE),
	德国西德银行(714, "", Boolean.FALSE),
	德国巴伐利亚州银行(715, "", Boolean.FALSE),
	德国北德意志州银行(716, "", Boolean.FALSE),
	
	// 意大利
	意大利联合圣保罗银行(732, "", Boolean.FALSE),
	
	// 瑞士
	瑞士信贷银行(741, "", Boolean.FALSE),
	瑞士银行(742, "UBS", Boolean.FALSE),
	
	// 加拿大
	加拿大丰业银行(751, "scotiabank", Boolean.FALSE),
	加拿大蒙特利尔银行(752, "BMO", Boolean.FALSE),
	
	// 澳大利亚
	澳大利亚和新西兰银行集团(761, "", Boolean.FALSE),
	
	德富泰银行(775, "BDBANK", Boolean.FALSE),
	
	厦门国际银行(781, "XIB", Boolean.TRUE),
	法国巴黎银行_中国(782, "BNP", Boolean.FALSE),
	平安银行(783, "PAB", Boolean.TRUE),
	华商银行(785, "CMBCN", Boolean.FALSE),

	青岛国际银行(786, "", Boolean.FALSE),
	华一银行(787, "FSB", Boolean.FALSE),
	
	大西洋银行_澳门地区(969, "BNU", Boolean.FALSE),
	
	// 其它银行
	澳大利亚和新西兰银行(989, "ANZ", Boolean.FALSE),
	国家金库(9, "STB", Boolean.FALSE),
	中国人民银行(1, "PBC", Boolean.FALSE),
	财付通(101, "TENPAY", Boolean.FALSE),
	中国银联(106, "UNIONPAY", Boolean.FALSE),
	;
	
	// 网银
	public static List onlineBanks = new ArrayList<BankType>();
	/**
	 * Holds a code only for banks in onlineBanks; get on any other constant, such as 富滇银行, returns
	 * null, so check membership or null before using the value.
	 */
	public static Map onlineBankCodes = new HashMap<BankType, String>();
	
	public static List debitBanks = new ArrayList<BankType>();
	/**
	 * Same shape as onlineBankCodes but with separate values: 中国工商银行 maps to ICBCB2C here while
	 * its gatewayCode is ICBC.
	 */
	public static Map debitBankCodes = new HashMap<BankType, String>();
	
	// 快捷支付银行
	public static List quickPayBanks = new ArrayList<BankType>();
	/**
	 * Values are four-digit strings set in the first static block rather than taken from
	 * gatewayCode.
	 */
	public static Map quickPayBankCodes = new HashMap<BankType, String>();
	
	// 转账支持的银行
	public static List transferBanks = new ArrayList<BankType>();
	
	static {
		// The list and the map below are filled with the same 18 banks; adding a bank to one
		// without the other leaves a lookup returning null.
		BankType.quickPayBanks.add(招商银行);
		BankType.quickPayBanks.add(中国工商银行);
		BankType.quickPayBanks.add(中国建设银行);
		BankType.quickPayBanks.add(上海浦东发展银行);
		BankType.quickPayBanks.add(中国农业银行);
		BankType.quickPayBanks.add(中国民生银行);
		BankType.quickPayBanks.add(深圳发展银行);
		BankType.quickPayBanks.add(兴业银行);
		BankType.quickPayBanks.add(平安银行);
		BankType.quickPayBanks.add(交通银行);
		BankType.quickPayBanks.add(中信银行);
		BankType.quickPayBanks.add(中国光大银行);
		BankType.quickPayBanks.add(上海银行);
		BankType.quickPayBanks.add(华夏银行);
		BankType.quickPayBanks.add(广东发展银行);
		BankType.quickPayBanks.add(中国邮政储蓄银行);
		BankType.quickPayBanks.add(北京银行);
		BankType.quickPayBanks.add(中国银行);
		
		BankType.quickPayBankCodes.put(招商银行, "1001");
		BankType.quickPayBankCodes.put(中国工商银行, "1002");
		BankType.quickPayBankCodes.put(中国建设银行, "1003");
		BankType.quickPayBankCodes.put(上海浦东发展银行, "1004");
		BankType.quickPayBankCodes.put(中国农业银行, "1005");
		BankType.quickPayBankCodes.put(中国民生银行, "1006");
		BankType.quickPayBankCodes.put(深圳发展银行, "1008");
		BankType.quickPayBankCodes.put(兴业银行, "1009");
		BankType.quickPayBankCodes.put(平安银行, "1010");
		BankType.quickPayBankCodes.put(交通银行, "1020");
		BankType.quickPayBankCodes.put(中信银行, "1021");
		BankType.quickPayBankCodes.put(中国光大银行, "1022");
		BankType.quickPayBankCodes.put(上海银行, "1024");
		BankType.quickPayBankCodes.put(华夏银行, "1025");
		BankType.quickPayBankCodes.put(广东发展银行, "1027");
		BankType.quickPayBankCodes.put(中国邮政储蓄银行, "1028");
		BankType.quickPayBankCodes.put(北京银行, "1032");
		BankType.quickPayBankCodes.put(中国银行, "1052");
	}
	
	static {
		// 28 banks, mirrored entry for entry by the put calls that follow.
		BankType.onlineBanks.add(中国工商银行);
		BankType.onlineBanks.add(中国银行);
		BankType.onlineBanks.add(中国农业银行);
		BankType.onlineBanks.add(中国建设银行);
		BankType.onlineBanks.add(招商银行);
		BankType.onlineBanks.add(深圳发展银行);
		BankType.onlineBanks.add(北京银行);
		BankType.onlineBanks.add(北京农村商业银行);
		BankType.onlineBanks.add(交通银行);
		BankType.onlineBanks.add(兴业银行);
		BankType.onlineBanks.add(南京银行);
		BankType.onlineBanks.add(宁波银行);
		BankType.onlineBanks.add(杭州银行);
		BankType.onlineBanks.add(中国邮政储蓄银行);
		BankType.onlineBanks.add(中国民生银行);
		BankType.onlineBanks.add(中国光大银行);
		BankType.onlineBanks.add(平安银行);
		BankType.onlineBanks.add(渤海银行);
		BankType.onlineBanks.add(华夏银行);
		BankType.onlineBanks.add(东亚银行);
		BankType.onlineBanks.add(中信银行);
		BankType.onlineBanks.add(上海浦东发展银行);
		BankType.onlineBanks.add(上海农村商业银行);
		BankType.onlineBanks.add(广东发展银行);
		BankType.onlineBanks.add(广州银行);
		BankType.onlineBanks.add(徽商银行);
		BankType.onlineBanks.add(浙商银行);
		BankType.onlineBanks.add(上海银行);
		
		// Most values reuse the constant's own gatewayCode; the literal strings below replace it
		// for specific banks.
		BankType.onlineBankCodes.put(中国工商银行, 中国工商银行.gatewayCode);
		BankType.onlineBankCodes.put(中国银行, 中国银行.gatewayCode);
		BankType.onlineBankCodes.put(中国农业银行, 中国农业银行.gatewayCode);
		BankType.onlineBankCodes.put(中国建设银行, 中国建设银行.gatewayCode);
		BankType.onlineBankCodes.put(招商银行, 招商银行.gatewayCode);
		BankType.onlineBankCodes.put(深圳发展银行, 深圳发展银行.gatewayCode);
		BankType.onlineBankCodes.put(北京银行, 北京银行.gatewayCode);
		BankType.onlineBankCodes.put(北京农村商业银行, 北京农村商业银行.gatewayCode);
		// Example of a replacement: the constant holds BOCOM, but onlineBankCodes.get(交通银行) yields
		// BCOM.
		BankType.onlineBankCodes.put(交通银行, "BCOM");
		BankType.onlineBankCodes.put(兴业银行, 兴业银行.gatewayCode);
		BankType.onlineBankCodes.put(南京银行, 南京银行.gatewayCode);
		BankType.onlineBankCodes.put(宁波银行, 宁波银行.gatewayCode);
		// 杭州银行 stores HCCB as its gatewayCode, so reading the field instead of this map would give
		// a different code.
		BankType.onlineBankCodes.put(杭州银行, "HZB");
		// Same text as 中国邮政储蓄银行.gatewayCode, written as a literal rather than read from the field.
		BankType.onlineBankCodes.put(中国邮政储蓄银行, "PSBC");
		BankType.onlineBankCodes.put(中国民生银行, 中国民生银行.gatewayCode);
		BankType.onlineBankCodes.put(中国光大银行, 中国光大银行.gatewayCode);
		BankType.onlineBankCodes.put(平安银行, 平安银行.gatewayCode);
		BankType.onlineBankCodes.put(渤海银行, 渤海银行.gatewayCode);
		BankType.onlineBankCodes.put(华夏银行, 华夏银行.gatewayCode);
		BankType.onlineBankCodes.put(东亚银行, "BEA");
		BankType.onlineBankCodes.put(中信银行, 中信银行.gatewayCode);
		BankType.onlineBankCodes.put(上海浦东发展银行, 上海浦东发展银行.gatewayCode);
		BankType.onlineBankCodes.put(上海农村商业银行, "SHRCC");
		BankType.onlineBankCodes.put(广东发展银行, 广东发展银行.gatewayCode);
		BankType.onlineBankCodes.put(广州银行, 广州银行.gatewayCode);
		BankType.onlineBankCodes.put(徽商银行, "HSB");
		BankType.onlineBankCodes.put(浙商银行, 浙商银行.gatewayCode);
		BankType.onlineBankCodes.put(上海银行, "SHB");
	}
	
	static {
		// 21 banks; the put calls below cover the same set in a different order, which is harmless
		// because HashMap keys carry no order.
		BankType.debitBanks.add(中国工商银行);
		BankType.debitBanks.add(招商银行);
		BankType.debitBanks.add(中国农业银行);
		BankType.debitBanks.add(中国建设银行);
		BankType.debitBanks.add(中国银行);
		BankType.debitBanks.add(上海浦东发展银行);
		BankType.debitBanks.add(兴业银行);
		BankType.debitBanks.add(广东发展银行);
		BankType.debitBanks.add(深圳发展银行);
		BankType.debitBanks.add(中国民生银行);
		BankType.debitBanks.add(交通银行);
		BankType.debitBanks.add(中信银行);
		BankType.debitBanks.add(杭州银行);
		BankType.debitBanks.add(中国光大银行);
		BankType.debitBanks.add(上海银行);
		BankType.debitBanks.add(宁波银行);
		BankType.debitBanks.add(平安银行);
		BankType.debitBanks.add(北京农村商业银行);
		BankType.debitBanks.add(富滇银行);
		BankType.debitBanks.add(北京银行);
		BankType.debitBanks.add(中国邮政储蓄银行);
		
		// Nine entries in this map replace gatewayCode with a literal, such as ICBCB2C here and
		// PSBC-DEBIT for 中国邮政储蓄银行.
		BankType.debitBankCodes.put(中国工商银行, "ICBCB2C");
		BankType.debitBankCodes.put(招商银行, 招商银行.gatewayCode);
		BankType.debitBankCodes.put(中国银行, "BOCB2C");
		BankType.debitBankCodes.put(中国建设银行, 中国建设银行.gatewayCode);
		BankType.debitBankCodes.put(中国农业银行, 中国农业银行.gatewayCode);
		BankType.debitBankCodes.put(上海浦东发展银行, 上海浦东发展银行.gatewayCode);
		BankType.debitBankCodes.put(兴业银行, 兴业银行.gatewayCode);
		BankType.debitBankCodes.put(广东发展银行, 广东发展银行.gatewayCode);
		BankType.debitBankCodes.put(深圳发展银行, 深圳发展银行.gatewayCode);
		BankType.debitBankCodes.put(中国民生银行, 中国民生银行.gatewayCode);
		// 交通银行 maps to COMM here, BCOM in onlineBankCodes and BOCOM in its own field, so each
		// channel needs its own map.
		BankType.debitBankCodes.put(交通银行, "COMM");
		BankType.debitBankCodes.put(中信银行, 中信银行.gatewayCode);
		BankType.debitBankCodes.put(杭州银行, "HZCBB2C");
		BankType.debitBankCodes.put(中国光大银行, "CEBBANK");
		BankType.debitBankCodes.put(上海银行, 上海银行.gatewayCode);
		BankType.debitBankCodes.put(宁波银行, "NBBANK");
		BankType.debitBankCodes.put(平安银行, "SPABANK");
		BankType.debitBankCodes.put(北京农村商业银行, 北京农村商业银行.gatewayCode);
		BankType.debitBankCodes.put(富滇银行, 富滇银行.gatewayCode);
		BankType.debitBankCodes.put(北京银行, "BJBANK");
		BankType.debitBankCodes.put(中国邮政储蓄银行, "PSBC-DEBIT");
	}
	
	static {
		// Eight banks with no code map of their own; 农村商业银行 appears here and in no other list.
		transferBanks.add(中国工商银行);
		transferBanks.add(招商银行);
		transferBanks.add(中国农业银行);
		transferBanks.add(杭州银行);
		transferBanks.add(中国建设银行);
		transferBanks.add(农村商业银行);
		transferBanks.add(交通银行);
		transferBanks.add(中国银行);
	}
	
	/**
	 * Numeric code given to every constant; values do not rise with declaration order, e.g. 中国人民银行
	 * holds 1 near the end.
	 */
	private final int code;
	/**
	 * Copied into the code maps as-is unless a literal replaces it; no map entry is built for
	 * banks outside the lists.
	 */
	private final String gatewayCode;
	/**
	 * Primitive copy of the Boolean passed in; a null there would fail class initialization when
	 * unboxed.
	 */
	private final boolean domestic;
	
	/**
	 * Java forbids enum constructors from reading the non-constant static lists or maps, so all
	 * grouping is done in the static blocks after every constant exists.
	 */
	private BankType(int code, String gatewayCode, boolean domestic) {
		this.code = code;
		this.gatewayCode = gatewayCode;
		this.domestic = domestic;
	}
}
