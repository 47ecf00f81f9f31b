/*
 * Lists play methods, each with a display label and an integer amount fixed at construction; only
 * the label has a getter here.
 */
package com.solrinex.order.model;

public enum PlayMethod {
	/**
	 * Labels are not unique: ZB3 and PLZ3FS both read 组三包号, and ZB6 and PLZ6FS both read 组六包号, so
	 * a label cannot identify a constant, and the constant name should be used instead.
	 */
	Q1("前一", 60000),
	
	R2("任二", 30000),
	R3("任三", 20000),
	R4("任四", 3000),
	R5("任五", 1000),
	R6("任六", 5000),
	R7("任七", 15000),
	R8("任八", 50000),
	
	Q2C("前二组选", 5000),
	Q2P("前二直选", 2500),
	Q3C("前三组选", 1800),
	Q3P("前三直选", 300),
	D5("五星直选", 5),
	T5("五星通选", 10),
	D4("四星直选", 50),
	D3("三星直选", 500),
	H3("三星和值", 500),
	B3("三星包号", 500),
	Z3("三星组选", 1000),
	ZB3("组三包号", 1000),
	ZH3("组三和值", 1000),
	ZB6("组六包号", 1000),
	ZH6("组六和值", 1000),
	D2("二星直选", 2000),
	Z2("二星组选", 4000),
	H2("二星和值", 2000),
	ZH2("二星组选和值", 4000),
	D1("一星", 50000),
	RX1("任选一", 50000),
	RX2("任选二", 2000),
	DD("大小单双", 20000),
	DS("单式", 200),
	FS("复式", 200),
	DT("胆拖", 200),
	
	PLDS("直选单式", 500),
	PLFS("直选复式", 500),
	PLBH("直选包号", 500),
	PLHZ("直选和值", 500),
	PLKD("直选跨度", 500),
	PLDT("直选胆拖", 500),
	PLZX("组选单式", 500),
	PLZXHZ("组选和值", 500),
	PLZ3FS("组三包号", 500),
	PLZ3HZ("组三和值", 500),
	PLZ3KD("组三跨度", 500),
	PLZ3DT("组三胆拖", 500),
	PLZ6FS("组六包号", 500),
	PLZ6HZ("组六和值", 500),
	PLZ6KD("组六跨度", 500),
	PLZ6DT("组六胆拖", 500),

    SFR9("任九场", 10),
    SF14("14场胜负", 10),

    K3HZ("和值", 500),
    K3THTX("三同号通选", 500),
    K3THDX("三同号单选", 500),
    K3ETFX("二同号复选", 500),
    K3ETDX("二同号单选", 500),
    K3SBT("三不同号", 500),
    K3EBT("二不同号", 500),
    K3SLH("三连号", 500),

    X1ST("选一数投",500),
    X1HT("选一红投",500),

    X2RX("选二任选",500),
    X2LC("选二连组",500),
    X2LP("选二连直",500),

    X3RX("选三任选",500),
    X3QC("选三前组",500),
    X3QP("选三前直",500),

    X4RX("选四任选",500),

    X5RX("选五任选",500);

    private final String label;
	private final int amount;
	
	/**
	 * Enum constructors are implicitly private; each constant passes its label then its amount,
	 * e.g. Q1 stores 前一 and 60000.
	 */
	private PlayMethod(String label, int amount) {
		this.label = label;
		this.amount = amount;
	}

	public final String getLabel() {
		return this.label;
	}
}
