/*
 * Picks the string array of trend labels for a LotteryType. getOrdinalMap lazily builds a table
 * from enum ordinal to a fixed code. getTrendArray switches on that code to choose one of seven
 * array resources from the given Resources, so one code can serve several lotteries, and codes
 * with no case yield null.
 */
package com.ralvebex.android.bet;

import android.content.res.Resources;

import com.solrinex.order.model.LotteryType;
import com.ralvebex.android.R;

public final class TrendArrays {
	/**
	 * Indexed by LotteryType ordinal, built on first use and then reused. Entries left at 0 mean
	 * no code.
	 */
	private static int[] ordinalMap;

	private static int[] getOrdinalMap() {
		if (ordinalMap == null) {
			ordinalMap = new int[LotteryType.values().length];
			// Each assignment sits in its own try, so a constant missing from LotteryType at run
			// time, which throws NoSuchFieldError, leaves only that entry at 0 while the rest
			// still fill in.
			try {
				ordinalMap[LotteryType.AH11X5.ordinal()] = 24;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.AHK3.ordinal()] = 26;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.BQC.ordinal()] = 14;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.CQ11X5.ordinal()] = 15;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.CQKLSF.ordinal()] = 23;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.CQSSC.ordinal()] = 5;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.DLT.ordinal()] = 9;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.FC3D.ordinal()] = 7;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.FJ11X5.ordinal()] = 20;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.GD11X5.ordinal()] = 3;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.GDKLSF.ordinal()] = 21;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.HBK3.ordinal()] = 28;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.JLK3.ordinal()] = 27;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.JQC.ordinal()] = 13;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.JS11X5.ordinal()] = 17;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.JSK3.ordinal()] = 16;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.JXDLC.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.JXSSC.ordinal()] = 4;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.PL3.ordinal()] = 8;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.PL5.ordinal()] = 19;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.QLC.ordinal()] = 10;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.QXC.ordinal()] = 11;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.SCKL12.ordinal()] = 22;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.SD11Y.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.SDQYH.ordinal()] = 18;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.SFC.ordinal()] = 12;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.SH11X5.ordinal()] = 25;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinalMap[LotteryType.SSQ.ordinal()] = 6;
			} catch (NoSuchFieldError e) {
			}
		}
		return ordinalMap;
	}

	public static String[] getTrendArray(Resources res, LotteryType lottery) {
		String[] trend = null;
		// Codes without a case, including 0, fall through and return null. For example, QLC maps
		// to 10 and gets no array, while AH11X5 maps to 24 and shares trend_t11x5 with GD11X5 at
		// 3.
		switch (getOrdinalMap()[lottery.ordinal()]) {
		case 1:
		case 2:
		case 3:
		case 15:
		case 17:
		case 24:
		case 25:
			trend = res.getStringArray(R.array.trend_t11x5);
			break;
		case 4:
			trend = res.getStringArray(R.array.trend_jxssc);
			break;
		case 6:
			trend = res.getStringArray(R.array.trend_ssq);
			break;
		case 7:
		case 8:
			trend = res.getStringArray(R.array.trend_pl3);
			break;
		case 9:
			trend = res.getStringArray(R.array.trend_dlt);
			break;
		// JSK3 and the AHK3, JLK3 and HBK3 codes 26 to 28 all use the trend_jsk3 labels.
		case 16:
		case 26:
		case 27:
		case 28:
			trend = res.getStringArray(R.array.trend_jsk3);
			break;
		case 19:
			trend = res.getStringArray(R.array.trend_pl5);
			break;
		case 21:
			trend = res.getStringArray(R.array.trend_klsf);
			break;
		}
		// Null tells callers such as BetToolDialog that the lottery has no trend array.
		return trend;
	}
}
