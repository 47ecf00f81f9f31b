/*
 * Lists provinces in blocks by Region, each carrying an integer regionCode, its Region and a
 * lowercase initial letter fixed at construction.
 */
package com.solrinex.payment.bank;

public enum Province {
	北京市(110000, Region.华北, 'b'),
	天津市(120000, Region.华北, 't'),
	河北省(130000, Region.华北, 'h'),
	山西省(140000, Region.华北, 's'),
	内蒙古自治区(150000, Region.华北, 'l'),
	
	辽宁省(210000, Region.东北, 'l'),
	吉林省(220000, Region.东北, 'j'),
	黑龙江省(230000, Region.东北, 'h'),
	
	上海市(310000, Region.华东, 's'),
	江苏省(320000, Region.华东, 'j'),
	浙江省(330000, Region.华东, 'z'),
	安徽省(340000, Region.华东, 'a'),
	福建省(350000, Region.华东, 'f'),
	江西省(360000, Region.华东, 'j'),
	山东省(370000, Region.华东, 's'),
	
	河南省(410000, Region.中南, 'h'),
	湖北省(420000, Region.中南, 'h'),
	湖南省(430000, Region.中南, 'h'),
	广东省(440000, Region.中南, 'g'),
	/**
	 * Declared before 广西壮族自治区 although its regionCode is higher, so the order of values() and
	 * ordinal() does not follow regionCode order.
	 */
	海南省(460000, Region.中南, 'h'),
	广西壮族自治区(450000, Region.中南, 'g'),
	
	重庆市(500000, Region.西南, 'c'),
	四川省(510000, Region.西南, 's'),
	贵州省(520000, Region.西南, 'g'),
	云南省(530000, Region.西南, 'y'),
	西藏自治区(540000, Region.西南, 'x'),
	
	陕西省(610000, Region.西北, 's'),
	甘肃省(620000, Region.西北, 'g'),
	青海省(630000, Region.西北, 'q'),
	宁夏回族自治区(640000, Region.西北, 'n'),
	新疆维吾尔自治区(650000, Region.西北, 'x'),
	;
	
	/**
	 * Every code here is a distinct multiple of 10000.
	 */
	private final int regionCode;
	private final Region region;
	/**
	 * Several constants share an initial, so the initial alone cannot identify a province.
	 */
	private final char initial;
	
	private Province(int regionCode, Region region, char initial) {
		this.regionCode = regionCode;
		this.region = region;
		this.initial = initial;
	}
}
