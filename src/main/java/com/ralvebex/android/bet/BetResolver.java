/*
 * Maps a lottery type, a play method and the user's pick count to a ticket type by calling
 * TicketType.resolve with a boolean flag. For play methods that have a fixed count, selectBet
 * compares the pick count with that count and passes false on a match and true otherwise. All
 * other combinations pass false whatever the count. The renXuan argument matters only for SSQ and
 * DLT, where it chooses between two thresholds.
 */
package com.ralvebex.android.bet;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;

public final class BetResolver {

    /**
     * Returns null when a lottery in one of the nested groups (JSK3 to HBK3, GDKLSF, JXDLC to
     * SH11X5) gets a play method missing from its inner switch. A null lotteryType, or a null
     * playMethod for a type that switches on it, throws NullPointerException at the switch.
     */
    public static TicketType resolveBet(
            LotteryType lotteryType, PlayMethod playMethod,
            TicketType ticketType, int selectNum,
            boolean renXuan) {
        // 依据彩种和玩法过滤下注类型
        TicketType resolvedType = null;
        switch (lotteryType) {
            case JXSSC:
                resolvedType = TicketType.resolve(ticketType, false);
                break;
            case CQSSC:
                resolvedType = TicketType.resolve(ticketType, false);
                break;
            case SSQ:
                // With renXuan set, only a pick count of exactly 5 gives the false flag; without
                // it SSQ always passes false.
                if (renXuan) {
                    resolvedType = selectBet(ticketType, selectNum, 5);
                } else {
                    resolvedType = TicketType.resolve(ticketType, false);
                }
                break;
            case FC3D:
                resolvedType = TicketType.resolve(ticketType, false);
                break;
            case PL3:
                // Only PLZ3DT and PLZ6DT depend on the pick count, with thresholds 1 and 2; every
                // other PL3 method falls to the default and passes false.
                switch (playMethod) {
                    case PLZ3DT:
                        resolvedType = selectBet(ticketType, selectNum, 1);
                        break;
                    case PLZ6DT:
                        resolvedType = selectBet(ticketType, selectNum, 2);
                        break;
                    default:
                        resolvedType = TicketType.resolve(ticketType, false);
                        break;
                }
                break;
            case JSK3:
            case AHK3:
            case JLK3:
            case HBK3:
                // This switch has no default, so a play method not listed leaves resolvedType
                // null. K3SBT expects 2 picks and K3EBT 1; the rest pass false regardless of
                // count.
                switch (playMethod) {
                    case K3HZ:
                        resolvedType = TicketType.resolve(ticketType, false);
                        break;
                    case K3THTX:
                        resolvedType = TicketType.resolve(ticketType, false);
                        break;
                    case K3THDX:
                        resolvedType = TicketType.resolve(ticketType, false);
                        break;
                    case K3ETFX:
                        resolvedType = TicketType.resolve(ticketType, false);
                        break;
                    case K3ETDX:
                        resolvedType = TicketType.resolve(ticketType, false);
                        break;
                    case K3SBT:
                        resolvedType = selectBet(ticketType, selectNum, 2);
                        break;
                    case K3EBT:
                        resolvedType = selectBet(ticketType, selectNum, 1);
                        break;
                    case K3SLH:
                        resolvedType = TicketType.resolve(ticketType, false);
                        break;
                }
                break;
            case GDKLSF:
                // Thresholds run one below the digit in the method name: X2RX and X2LC use 1, X3RX
                // and X3QC use 2, X4RX uses 3 and X5RX uses 4. For example, X3RX with selectNum 2
                // resolves with false, while selectNum 3 resolves with true.
                switch (playMethod) {
                    case X2LP:
                        resolvedType = TicketType.resolve(ticketType, false);
                        break;
                    case X3QP:
                        resolvedType = TicketType.resolve(ticketType, false);
                        break;
                    case X1HT:
                        resolvedType = TicketType.resolve(ticketType, false);
                        break;
                    case X1ST:
                        resolvedType = TicketType.resolve(ticketType, false);
                        break;
                    case X2RX:
                        resolvedType = selectBet(ticketType, selectNum, 1);
                        break;
                    case X3RX:
                        resolvedType = selectBet(ticketType, selectNum, 2);
                        break;
                    case X4RX:
                        resolvedType = selectBet(ticketType, selectNum, 3);
                        break;
                    case X5RX:
                        resolvedType = selectBet(ticketType, selectNum, 4);
                        break;
                    case X2LC:
                        resolvedType = selectBet(ticketType, selectNum, 1);
                        break;
                    case X3QC:
                        resolvedType = selectBet(ticketType, selectNum, 2);
                        break;
                }
                break;
            case JXDLC:
            case SD11Y:
            case GD11X5:
            case CQ11X5:
            case JS11X5:
            case AH11X5:
            case SH11X5:
                // Rn uses n-1, from R2 with 1 up to R8 with 7, and Q2C and Q3C use 1 and 2. Q2P,
                // Q3P and Q1 pass false for any count.
                switch (playMethod) {
                    case R2:
                        resolvedType = selectBet(ticketType, selectNum, 1);
                        break;
                    case R3:
                        resolvedType = selectBet(ticketType, selectNum, 2);
                        break;
                    case R4:
                        resolvedType = selectBet(ticketType, selectNum, 3);
                        break;
                    case R5:
                        resolvedType = selectBet(ticketType, selectNum, 4);
                        break;
                    case R6:
                        resolvedType = selectBet(ticketType, selectNum, 5);
                        break;
                    case R7:
                        resolvedType = selectBet(ticketType, selectNum, 6);
                        break;
                    case R8:
                        resolvedType = selectBet(ticketType, selectNum, 7);
                        break;
                    case Q2C:
                        resolvedType = selectBet(ticketType, selectNum, 1);
                        break;
                    case Q2P:
                        resolvedType = TicketType.resolve(ticketType, false);
                        break;
                    case Q3C:
                        resolvedType = selectBet(ticketType, selectNum, 2);
                        break;
                    case Q3P:
                        resolvedType = TicketType.resolve(ticketType, false);
                        break;
                    case Q1:
                        resolvedType = TicketType.resolve(ticketType, false);
                        break;
                }
                break;
            case DLT:
                // DLT always goes through selectBet: the threshold is 4 with renXuan and 1
                // without. Even a plain bet with a pick count other than 1 resolves with true.
                if (renXuan) {
                    resolvedType = selectBet(ticketType, selectNum, 4);
                } else {
                    resolvedType = selectBet(ticketType, selectNum, 1);
                }
                break;
            case QLC:
                resolvedType = TicketType.resolve(ticketType, false);
                break;
            case QXC:
                resolvedType = TicketType.resolve(ticketType, false);
                break;
        }
        return resolvedType;
    }

    /**
     * Passes false only when selectNum equals length exactly; a larger or a smaller count both
     * give true. With length 2, for example, selectNum 1 and selectNum 5 both pass true.
     */
    private static TicketType selectBet(TicketType ticketType, int selectNum, int length) {
        if (selectNum == length) {
            return TicketType.resolve(ticketType, false);
        } else {
            return TicketType.resolve(ticketType, true);
        }
    }
}
