/*
 * Maps a lottery type and play method to a fixed integer threshold through nested switches. Each
 * outer case covers one family of lottery types that shares a single inner table. Any pairing
 * without an entry leaves the initial value, whether the lottery type is unlisted or the play
 * method is missing from that family's table.
 */
package com.ralvebex.android.bet;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;

public final class BetThresholdTable {

	// Fixed threshold per lottery and play method; 0 when no threshold is defined
	public static int getThreshold(LotteryType lotteryType, PlayMethod playMethod) {
		int threshold = 0;
		// Switching on an enum throws NullPointerException for a null lotteryType.
		switch (lotteryType) {
		case JXDLC:
		case SD11Y:
		case GD11X5:
		case CQ11X5:
		case JS11X5:
		case AH11X5:
		case SH11X5:
			// All seven types above share this table, so GD11X5 with R5 and SD11Y with R5 both
			// give 540.
			switch (playMethod) {
			case Q1:
				threshold = 13;
				break;
			case Q2C:
				threshold = 65;
				break;
			case Q2P:
				threshold = 130;
				break;
			case Q3C:
				threshold = 195;
				break;
			case Q3P:
				threshold = 1170;
				break;
			case R2:
				threshold = 6;
				break;
			case R3:
				threshold = 19;
				break;
			case R4:
				threshold = 78;
				break;
			case R5:
				threshold = 540;
				break;
			case R6:
				threshold = 90;
				break;
			case R7:
				threshold = 26;
				break;
			case R8:
				threshold = 9;
				break;
			default:
				break;
			}
			break;
		// Several methods share values here: D3 and H3 both give 1160, ZB3 and ZH3 give 385, and
		// D2, Z2, H2 and RX2 give 116.
		case JXSSC:
			switch (playMethod) {
			case D5:
				threshold = 116000;
				break;
			case T5:
				threshold = 30;
				break;
			case D4:
				threshold = 10000;
				break;
			case D3:
				threshold = 1160;
				break;
			case H3:
				threshold = 1160;
				break;
			case ZB3:
				threshold = 385;
				break;
			case ZH3:
				threshold = 385;
				break;
			case ZB6:
				threshold = 190;
				break;
			case ZH6:
				threshold = 190;
				break;
			case D2:
				threshold = 116;
				break;
			case Z2:
				threshold = 116;
				break;
			case H2:
				threshold = 116;
				break;
			case ZH2:
				threshold = 58;
				break;
			case D1:
				threshold = 11;
				break;
			case RX1:
				threshold = 11;
				break;
			case RX2:
				threshold = 116;
				break;
			case DD:
				threshold = 4;
				break;
			// Play methods of other families reach this default and keep 0.
			default:
				break;
			}
			break;
		// The four K3 types share one table, so JSK3 and HBK3 both give 40 for K3SBT.
		case JSK3:
		case AHK3:
		case JLK3:
		case HBK3:
			switch (playMethod) {
			case K3THTX:
				threshold = 40;
				break;
			case K3THDX:
				threshold = 240;
				break;
			case K3ETFX:
				threshold = 15;
				break;
			case K3ETDX:
				threshold = 80;
				break;
			case K3SBT:
				threshold = 40;
				break;
			case K3EBT:
				threshold = 8;
				break;
			case K3SLH:
				threshold = 10;
				break;
			default:
				break;
			}
			break;
		// GDKLSF is the only type in this family, so its values apply to it alone.
		case GDKLSF:
			switch (playMethod) {
			case X1ST:
				threshold = 25;
				break;
			case X1HT:
				threshold = 5;
				break;
			case X2RX:
				threshold = 8;
				break;
			case X2LC:
				threshold = 31;
				break;
			case X2LP:
				threshold = 62;
				break;
			case X3RX:
				threshold = 24;
				break;
			case X3QC:
				threshold = 1300;
				break;
			case X3QP:
				threshold = 8000;
				break;
			case X4RX:
				threshold = 80;
				break;
			case X5RX:
				threshold = 320;
				break;
			default:
				break;
			}
			break;
		// For unlisted types the inner switch is never reached, so playMethod is not examined and
		// even a null play method returns 0 without error.
		default:
			break;
		}
		return threshold;
	}

}
