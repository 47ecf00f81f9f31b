/*
 * Lists lottery games, each carrying a display label, and sorts some of them into shared static
 * lists. Java builds the constants first, then runs the list initializers and the static block in
 * textual order, so the lists are filled before any other class can read them. Lists may overlap:
 * JSK3 sits in both mainGames and k3Games, while CQSSC is only in sscGames.
 */
package com.solrinex.order.model;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public enum LotteryType {
	JXDLC("11选5"),
	SD11Y("老11选5"),
	GD11X5("新11选5"),
	JXSSC("新时时彩"),
	CQSSC("时时彩"),
	SSQ("双色球"),
	FC3D("3D"),
	PL3("排列三"),
	DLT("大乐透"),
	QLC("七乐彩"),
	QXC("七星彩"),
	SFC("胜负彩"),
	JQC("进球彩"),
	BQC("半全场"),
	CQ11X5("渝11选5"),
	JSK3("江苏快3"),
	JS11X5("江苏11选5"),
	SDQYH("山东群英会"),
	PL5("排列五"),
	FJ11X5("福建11选5"),
	GDKLSF("广东快乐十分"),
	SCKL12("四川快乐12"),
	CQKLSF("重庆快乐十分"),
	AH11X5("皖11选5"),
	SH11X5("上海11选5"),
	AHK3("安徽快3"),
	JLK3("吉林快3"),
	HBK3("湖北快3"),
	;
	/**
	 * Insertion order in the static block below is the order callers see when they iterate.
	 */
	public static List mainGames = new ArrayList<LotteryType>();
	public static List secondaryGames = new ArrayList<LotteryType>();
	public static List elevenSelectFiveGames = new LinkedList();
	public static List k3Games = new LinkedList();
	public static List sscGames = new LinkedList();
	public static List fastLotteryGames = new LinkedList();
	public static List instantGames = new LinkedList();

	static {
		mainGames.add(JXDLC);
		mainGames.add(SD11Y);
		mainGames.add(GD11X5);
		mainGames.add(JXSSC);
		mainGames.add(JSK3);
		mainGames.add(SSQ);
		mainGames.add(FC3D);
        mainGames.add(PL3);
		mainGames.add(PL5);
		mainGames.add(DLT);
		mainGames.add(QLC);
		mainGames.add(QXC);
		mainGames.add(SH11X5);
		mainGames.add(AHK3);
		mainGames.add(JLK3);
		mainGames.add(HBK3);

		elevenSelectFiveGames.add(JXDLC);
		elevenSelectFiveGames.add(FJ11X5);
		elevenSelectFiveGames.add(SD11Y);
		elevenSelectFiveGames.add(GD11X5);
		elevenSelectFiveGames.add(CQ11X5);
		elevenSelectFiveGames.add(JS11X5);
		elevenSelectFiveGames.add(AH11X5);
		elevenSelectFiveGames.add(SH11X5);

		k3Games.add(JSK3);
		k3Games.add(AHK3);
		k3Games.add(JLK3);
		k3Games.add(HBK3);

		sscGames.add(JXSSC);
		sscGames.add(CQSSC);
	}
	
	private final String label;
	/**
	 * Set to true for every constant by the only constructor.
	 */
	private final boolean enabled;
	
	private LotteryType(String label) {
		this.label = label;
		this.enabled = true;
	}
	
	public final String getLabel() {
		return this.label;
	}
}
