/*
 * Generates random lottery picks and wraps each set in a TicketOrder, returning one list entry per
 * requested ticket. generateTickets turns the lottery and the play method into small integers
 * through two enum-ordinal tables, built once on first use, then switches on those integers to
 * pick a range, count, repeat rule, order and separator. Every pick goes through randomNumbers,
 * which clamps the count and passes to uniqueRandomNumbers. That method draws values one at a time
 * through randomNumber, joins them with commas and may sort them with sortNumbers. The string
 * becomes the ticket remark in createTicket, and the three-digit games pass through
 * buildThreeDigitTicket on the way.
 */
package com.jalraro.common.bet;

import com.solrinex.order.TicketOrder;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

/**
 * All members are static, so nothing here holds per-call state apart from the two lookup tables.
 */
public final class NumberPicker {
    /**
     * Maps a lottery ordinal to a switch index; null until getGameIndexMap first runs, and entries
     * it never sets stay 0, which no case in generateTickets matches.
     */
    private static int[] gameIndexCache;
    /**
     * Maps a play method ordinal to a switch index, filled by getPlayIndexMap on first use;
     * unlisted methods read as 0 and land in the default branches.
     */
    private static int[] playIndexCache;

    /**
     * Builds tickets for the three-digit games, switch indices 7 and 8. The play method on the
     * ticket is fixed by each case, not taken from the argument, so a PLZ3DT request yields a PLZX
     * ticket. Play indices without a case here, such as 36 or 39, return null, and the caller adds
     * that null to its list.
     */
    private static TicketOrder buildThreeDigitTicket(LotteryType lottery, PlayMethod playMethod) {
        // The lookup keys on ordinal(), so the table matches the PlayMethod enum as loaded at run
        // time.
        switch (getPlayIndexMap()[playMethod.ordinal()]) {
            case 35:
                // Three digits 0..9 with repeats allowed, kept in draw order and split by "|",
                // e.g. "3|3|7"; no leading zeros, because the maximum 9 has one digit.
                return createTicket(lottery, PlayMethod.PLDS, randomNumbers(0, 9, 3, -1, 0).replaceAll(",", "|"));
            case 38:
                // One value from 1..26; since 26 has two digits, values below 10 come padded, e.g.
                // "07".
                return createTicket(lottery, PlayMethod.PLHZ, randomNumbers(1, 26, 1, 0, 0));
            case 41:
            case 46:
            case 47:
            case 50:
                // Three distinct digits, comma-joined and unsorted, e.g. "8,2,5".
                return createTicket(lottery, PlayMethod.PLZX, randomNumbers(0, 9, 3, 0, 0));
            case 42:
            case 44:
                // One value from 2..25, zero-padded like "09".
                return createTicket(lottery, PlayMethod.PLZX, randomNumbers(2, 25, 1, 0, 0));
            case 43:
                // Two distinct digits, e.g. "4,1".
                return createTicket(lottery, PlayMethod.PLZX, randomNumbers(0, 9, 2, 0, 0));
            case 48:
                // One value from 5..22, padded in the same way.
                return createTicket(lottery, PlayMethod.PLZX, randomNumbers(5, 22, 1, 0, 0));
            default:
                return null;
        }
    }

    /**
     * The picks go into the remark, and every ticket is given a multiple of 1 before it is returned.
     */
    private static TicketOrder createTicket(LotteryType lottery, PlayMethod playMethod, String ballStr) {
        TicketOrder ticket = new TicketOrder();
        ticket.setLottery(lottery);
        ticket.setPlayMethod(playMethod);
        // The remark holds the whole pick string in whatever separator format the caller built,
        // such as "01,05|07"; nothing here parses or checks it.
        ticket.setRemark(ballStr);
        ticket.setSingleMultiple();
        return ticket;
    }

    private static String randomNumber(int minValue, int maxValue) {
        // A new Random is made for each call. The nextInt bound is the inclusive range size, so
        // (1, 11) draws from 11 values, 1 through 11. If maxValue is below minValue the bound is
        // zero or negative, and nextInt throws IllegalArgumentException.
        int rand = new Random().nextInt((maxValue - minValue) + 1) + minValue;
        String result = Integer.toString(rand);
        // Pad single digits with a leading zero when the range has two-digit numbers
        if (Integer.toString(maxValue).length() <= 1 || result.length() >= 2) {
            return result;
        }
        // Example: (1, 11) drawing 4 gives "04", while (0, 9) drawing 4 gives "4" because 9 has
        // one digit. The same number therefore always has the same text within one range, which is
        // what the string-based duplicate check in uniqueRandomNumbers compares.
        return "0" + result;
    }

    /**
     * Returns needCount numbers joined by commas. allowRepeat 0 forbids duplicates and any other
     * value permits them. Any sort value other than 0 orders the numbers. Asking for more numbers
     * than the range holds quietly yields one number: (1, 6, 7, ...) returns a single value.
     */
    public static String randomNumbers(int minValue, int maxValue, int needCount, int allowRepeat, int sort) {
        // The range holds maxValue - minValue + 1 values; for (0, 9) that is 10, so asking for 11
        // falls back to 1. Zero or negative counts pass through here and are clamped to 1 by
        // uniqueRandomNumbers.
        if (needCount > (maxValue - minValue) + 1) {
            needCount = 1;
        }
        return uniqueRandomNumbers(minValue, maxValue, needCount, allowRepeat, sort);
    }

    /**
     * Bubble sort over the comma-separated values, compared as integers so "04" comes before "10",
     * while each item keeps its text, padding included. Each outer pass moves the largest
     * remaining value to the end, so the inner bound shrinks by one per pass.
     */
    private static String sortNumbers(String s) {
        try {
            String[] numbers = s.split(",");
            for (int i = 0; i < numbers.length; i++) {
                for (int j = 0; j < (numbers.length - 1) - i; j++) {
                    if (Integer.parseInt(numbers[j]) > Integer.parseInt(numbers[j + 1])) {
                        String temp = numbers[j];
                        numbers[j] = numbers[j + 1];
                        numbers[j + 1] = temp;
                    }
                }
            }
            // StringUtils.join rebuilds the string with commas, the same separator the input used.
            return StringUtils.join(numbers, ",");
        } catch (Exception e) {
            // Any failure, most likely a NumberFormatException from a non-numeric item, is
            // rethrown as an unchecked RuntimeException with a fixed message.
            throw new RuntimeException("输入的字符串必须为数字");
        }
    }

    /**
     * Returns a raw list with one slot per pass for handled lotteries: a ticket, or null when the
     * play method has no case. Lotteries whose index matches no outer case, such as CQSSC at index
     * 5, add nothing, so the list can be shorter than count. Each pass draws on its own, so
     * tickets in one batch can repeat.
     */
    public static List generateTickets(LotteryType lottery, PlayMethod playMethod, int count) {
        // count sets only the initial capacity; a negative count makes the ArrayList constructor
        // throw IllegalArgumentException.
        List tickets = new ArrayList(count);
        for (int index = 0; index < count; index++) {
            String redNumbers;
            String blueNumber;
            // Looked up on every pass; after the first call the table is stored, so this is a
            // plain array read.
            switch (getGameIndexMap()[lottery.ordinal()]) {
                case 1:
                case 2:
                case 3:
                case 15:
                case 24:
                case 25:
                    // Indices 1, 2, 3, 15, 24 and 25 (JXDLC, SD11Y, GD11X5, CQ11X5, AH11X5,
                    // SH11X5) share one rule set: distinct numbers from 1..11, zero-padded, with
                    // the count set by the play method.
                    switch (getPlayIndexMap()[playMethod.ordinal()]) {
                        case 1:
                            // Q1 maps to 1 and takes one number; R2 through R8 map to 2..8 and
                            // take that many, e.g. R5 could give "03,11,07,01,09", in draw order.
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 11, 1, 0, 0)));
                            break;
                        case 2:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 11, 2, 0, 0)));
                            break;
                        case 3:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 11, 3, 0, 0)));
                            break;
                        case 4:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 11, 4, 0, 0)));
                            break;
                        case 5:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 11, 5, 0, 0)));
                            break;
                        case 6:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 11, 6, 0, 0)));
                            break;
                        case 7:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 11, 7, 0, 0)));
                            break;
                        case 8:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 11, 8, 0, 0)));
                            break;
                        case 9:
                            // Cases 10 and 12 also separate positions with "|", e.g. "04|10".
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 11, 2, 0, 0)));
                            break;
                        case 10:
                            // Same two distinct picks as case 9, but the two positions are split
                            // by "|" instead of a comma.
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 11, 2, 0, 0).replace(",", "|")));
                            break;
                        case 11:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 11, 3, 0, 0)));
                            break;
                        case 12:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 11, 3, 0, 0).replace(",", "|")));
                            break;
                        default:
                            // Unhandled play methods still take a slot, as null, so callers must
                            // check each entry.
                            tickets.add(null);
                            break;
                    }
                    break;
                // Index 4 belongs only to JXSSC, and these tickets always name LotteryType.JXSSC
                // rather than the argument.
                case 4:
                    switch (getPlayIndexMap()[playMethod.ordinal()]) {
                        case 13:
                            // Five digits with repeats, one per position, joined by "|", e.g.
                            // "0|9|9|3|1"; cases 14, 15 and 16 do the same with 5, 4 and 3 digits.
                            tickets.add(createTicket(LotteryType.JXSSC, playMethod, randomNumbers(0, 9, 5, -1, 0).replace(",", "|")));
                            break;
                        case 14:
                            tickets.add(createTicket(LotteryType.JXSSC, playMethod, randomNumbers(0, 9, 5, -1, 0).replace(",", "|")));
                            break;
                        case 15:
                            tickets.add(createTicket(LotteryType.JXSSC, playMethod, randomNumbers(0, 9, 4, -1, 0).replace(",", "|")));
                            break;
                        case 16:
                            tickets.add(createTicket(LotteryType.JXSSC, playMethod, randomNumbers(0, 9, 3, -1, 0).replace(",", "|")));
                            break;
                        case 17:
                            // One value 0..27; the maximum has two digits, so small values come
                            // padded, e.g. "05".
                            tickets.add(createTicket(LotteryType.JXSSC, playMethod, randomNumbers(0, 27, 1, 0, 0)));
                            break;
                        case 20:
                            // Two distinct digits, comma-joined; repeats are forbidden here,
                            // unlike case 24.
                            tickets.add(createTicket(LotteryType.JXSSC, playMethod, randomNumbers(0, 9, 2, 0, 0)));
                            break;
                        case 21:
                            // One value from 1..26, padded below 10.
                            tickets.add(createTicket(LotteryType.JXSSC, playMethod, randomNumbers(1, 26, 1, 0, 0)));
                            break;
                        case 22:
                            // Three distinct digits, comma-joined.
                            tickets.add(createTicket(LotteryType.JXSSC, playMethod, randomNumbers(0, 9, 3, 0, 0)));
                            break;
                        case 23:
                            // One value from 3..24.
                            tickets.add(createTicket(LotteryType.JXSSC, playMethod, randomNumbers(3, 24, 1, 0, 0)));
                            break;
                        case 24:
                            tickets.add(createTicket(LotteryType.JXSSC, playMethod, randomNumbers(0, 9, 2, -1, 0).replace(",", "|")));
                            break;
                        case 25:
                            tickets.add(createTicket(LotteryType.JXSSC, playMethod, randomNumbers(0, 9, 2, 0, 0)));
                            break;
                        case 26:
                        case 27:
                            // H2 and ZH2 both draw one value from 0..18, padded like "07".
                            tickets.add(createTicket(LotteryType.JXSSC, playMethod, randomNumbers(0, 18, 1, 0, 0)));
                            break;
                        case 28:
                            // One digit; with a single value the replace finds no comma and leaves
                            // it unchanged.
                            tickets.add(createTicket(LotteryType.JXSSC, playMethod, randomNumbers(0, 9, 1, -1, 0).replace(",", "|")));
                            break;
                        default:
                            // Indices 18 and 19 (B3, Z3) and any other unlisted method reach here
                            // and store null.
                            tickets.add(null);
                            break;
                    }
                    break;
                case 6:
                    // SSQ: six distinct reds from 1..33 and one blue from 1..16, each part sorted
                    // by value and joined as reds|blue, e.g. "02,09,14,21,27,33|06". The play
                    // method is always DS, whatever was passed.
                    redNumbers = randomNumbers(1, 33, 6, 0, -1);
                    blueNumber = randomNumbers(1, 16, 1, 0, -1);
                    tickets.add(createTicket(LotteryType.SSQ, PlayMethod.DS, redNumbers + "|" + blueNumber));
                    break;
                case 7:
                    // FC3D (index 7) and PL3 (index 8) share the three-digit rules; a null from
                    // there goes into the list unchanged.
                    tickets.add(buildThreeDigitTicket(lottery, playMethod));
                    break;
                case 8:
                    tickets.add(buildThreeDigitTicket(lottery, playMethod));
                    break;
                case 9: {
                    // DLT: five distinct front numbers from 1..35 and two distinct back numbers
                    // from 1..12, each part sorted, e.g. "03,11,18,25,34|02,10".
                    String firstBall = randomNumbers(1, 35, 5, 0, -1);
                    String secondBall = randomNumbers(1, 12, 2, 0, -1);
                    tickets.add(createTicket(LotteryType.DLT, PlayMethod.DS, firstBall + "|" + secondBall));
                    break;
                }
                case 10:
                    // QLC: seven distinct numbers from 1..30 in ascending order, with no second
                    // part.
                    tickets.add(createTicket(LotteryType.QLC, PlayMethod.DS, randomNumbers(1, 30, 7, 0, -1)));
                    break;
                case 11:
                    // QXC: seven digits, repeats allowed, unsorted and split by "|".
                    tickets.add(createTicket(LotteryType.QXC, PlayMethod.DS, randomNumbers(0, 9, 7, -1, 0).replaceAll(",", "|")));
                    break;
                case 16:
                case 26:
                case 27:
                case 28:
                    // Dice values 1..6 stay single digits.
                    switch (getPlayIndexMap()[playMethod.ordinal()]) {
                        case 53:
                            // A single value from 4..17, unpadded, e.g. "4".
                            tickets.add(createTicket(lottery, playMethod, String.valueOf(Integer.parseInt(randomNumbers(4, 17, 1, 0, -1)))));
                            break;
                        case 55: {
                            // Calls uniqueRandomNumbers directly: one die from 1..6, written three
                            // times, e.g. "444".
                            String n = uniqueRandomNumbers(1, 6, 1, 0, 0);
                            tickets.add(createTicket(lottery, playMethod, n + n + n));
                            break;
                        }
                        case 56: {
                            String n = uniqueRandomNumbers(1, 6, 1, 0, 0);
                            // A doubled die followed by "*", e.g. "44*".
                            tickets.add(createTicket(lottery, playMethod, n + n + "*"));
                            break;
                        }
                        case 57: {
                            // Two distinct dice with the first one doubled: "2,5" becomes "22#5".
                            // Because duplicates are forbidden, dice[1] always exists and always
                            // differs from dice[0].
                            String[] dice = uniqueRandomNumbers(1, 6, 2, 0, 0).split(",");
                            tickets.add(createTicket(lottery, playMethod, dice[0] + dice[0] + "#" + dice[1]));
                            break;
                        }
                        case 58:
                            // Three distinct dice sorted, e.g. "1,3,5"; case 59 picks two the same
                            // way. Methods 54 and 60 have no case and give null.
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 6, 3, 0, -1)));
                            break;
                        case 59:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 6, 2, 0, -1)));
                            break;
                        default:
                            tickets.add(null);
                            break;
                    }
                    break;
                case 19:
                    // PL5: five digits with repeats, joined by "|".
                    tickets.add(createTicket(LotteryType.PL5, PlayMethod.DS, randomNumbers(0, 9, 5, -1, 0).replaceAll(",", "|")));
                    break;
                case 21:
                    // Index 21 (GDKLSF) draws from 1..20, so every value is two characters wide.
                    switch (getPlayIndexMap()[playMethod.ordinal()]) {
                        case 61:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 18, 1, 0, -1)));
                            break;
                        case 62:
                            // Draws either 19 or 20, nothing else.
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(19, 20, 1, 0, -1)));
                            break;
                        case 63:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 20, 2, 0, -1)));
                            break;
                        case 64:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 20, 2, 0, -1)));
                            break;
                        case 65:
                            // Two distinct numbers left unsorted (sort 0) and split by "|"; cases
                            // 63 and 64 sort their pair and keep commas.
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 20, 2, 0, 0).replace(",", "|")));
                            break;
                        case 66:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 20, 3, 0, -1)));
                            break;
                        case 67:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 20, 3, 0, -1)));
                            break;
                        case 68:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 20, 3, 0, 0).replace(",", "|")));
                            break;
                        case 69:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 20, 4, 0, -1)));
                            break;
                        case 70:
                            tickets.add(createTicket(lottery, playMethod, randomNumbers(1, 20, 5, 0, -1)));
                            break;
                        default:
                            tickets.add(null);
                            break;
                    }
                    break;
                // Any other lottery index, including 0 for an unmapped lottery, adds nothing on
                // this pass.
                default:
                    break;
            }
        }
        return tickets;
    }

    // Lazily maps each lottery type to the index used by the switches above
    private static int[] getGameIndexMap() {
        // Built on the first call and stored in gameIndexCache; later calls return the stored
        // array.
        int[] map = gameIndexCache;
        if (gameIndexCache == null) {
            // Sized from the enum as loaded, so every ordinal is a valid index; constants not
            // assigned below keep the default 0.
            map = new int[LotteryType.values().length];
            // Each assignment has its own catch for NoSuchFieldError, which the JVM raises when a
            // referenced enum constant is missing from the class loaded at run time, so a missing
            // constant skips only its own entry.
            try {
                map[LotteryType.AH11X5.ordinal()] = 24;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.AHK3.ordinal()] = 26;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.BQC.ordinal()] = 14;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.CQ11X5.ordinal()] = 15;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.CQKLSF.ordinal()] = 23;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.CQSSC.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.DLT.ordinal()] = 9;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.FC3D.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.FJ11X5.ordinal()] = 20;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.GD11X5.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.GDKLSF.ordinal()] = 21;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.HBK3.ordinal()] = 28;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.JLK3.ordinal()] = 27;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.JQC.ordinal()] = 13;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.JS11X5.ordinal()] = 17;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.JSK3.ordinal()] = 16;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.JXDLC.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.JXSSC.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.PL3.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.PL5.ordinal()] = 19;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.QLC.ordinal()] = 10;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.QXC.ordinal()] = 11;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.SCKL12.ordinal()] = 22;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.SD11Y.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.SDQYH.ordinal()] = 18;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.SFC.ordinal()] = 12;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.SH11X5.ordinal()] = 25;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[LotteryType.SSQ.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
            }
            // Stored only after every entry has been tried.
            gameIndexCache = map;
        }
        return map;
    }

    /**
     * Draws needCount values one at a time into a string that starts with a comma, then strips
     * that comma and may sort the result. Counts above the range size, or at most zero, become 1,
     * so the result always holds at least one value.
     */
    private static String uniqueRandomNumbers(int minValue, int maxValue, int needCount, int allowRepeat, int sort) {
        if (needCount > (maxValue - minValue) + 1 || needCount <= 0) {
            needCount = 1;
        }
        // result keeps a leading comma while it grows, e.g. ",04,10", so once a comma is added at
        // the end every value is framed by commas.
        String result = "";
        for (int i = 1; i <= needCount; i++) {
            String n = randomNumber(minValue, maxValue);
            if (allowRepeat == 0) {
                // Draw again until the number is not already in the result
                String rs = result + ",";
                // Example: with rs ",04,10," a new draw of "10" matches ",10," and is drawn again,
                // while "01" matches neither ",04," nor ",10,". Since needCount never exceeds the
                // range size, an unused value always remains and the loop can end, though it
                // repeats more often as the range fills.
                while (rs.indexOf("," + n + ",") != -1) {
                    n = randomNumber(minValue, maxValue);
                }
            }
            // Counts the values already held; StringTokenizer skips the leading comma and empty
            // tokens, so ",04,10" counts as 2.
            if (new StringTokenizer(result, ",").countTokens() < needCount) {
                result = result + "," + n;
            }
        }
        // Drops the leading comma; the clamp above ensures at least one value was added, so result
        // is never empty here.
        result = result.substring(1);
        // sort works as a flag: any nonzero value, such as the -1 passed by generateTickets, calls
        // sortNumbers.
        if (sort != 0) {
            return sortNumbers(result);
        }
        return result;
    }

    // Lazily maps each play method to the index used by the switches above
    private static int[] getPlayIndexMap() {
        // Same pattern as getGameIndexMap: the first call builds the table and later calls return
        // the stored one.
        int[] map = playIndexCache;
        if (playIndexCache == null) {
            // Methods not listed, or missing at run time, keep 0 and fall into each switch's
            // default branch.
            map = new int[PlayMethod.values().length];
            try {
                map[PlayMethod.B3.ordinal()] = 18;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.D1.ordinal()] = 28;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.D2.ordinal()] = 24;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.D3.ordinal()] = 16;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.D4.ordinal()] = 15;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.D5.ordinal()] = 13;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.DD.ordinal()] = 31;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.DS.ordinal()] = 32;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.DT.ordinal()] = 34;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.FS.ordinal()] = 33;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.H2.ordinal()] = 26;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.H3.ordinal()] = 17;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.K3EBT.ordinal()] = 59;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.K3ETDX.ordinal()] = 57;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.K3ETFX.ordinal()] = 56;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.K3HZ.ordinal()] = 53;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.K3SBT.ordinal()] = 58;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.K3SLH.ordinal()] = 60;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.K3THDX.ordinal()] = 55;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.K3THTX.ordinal()] = 54;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLBH.ordinal()] = 37;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLDS.ordinal()] = 35;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLDT.ordinal()] = 40;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLFS.ordinal()] = 36;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLHZ.ordinal()] = 38;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLKD.ordinal()] = 39;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLZ3DT.ordinal()] = 46;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLZ3FS.ordinal()] = 43;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLZ3HZ.ordinal()] = 44;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLZ3KD.ordinal()] = 45;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLZ6DT.ordinal()] = 50;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLZ6FS.ordinal()] = 47;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLZ6HZ.ordinal()] = 48;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLZ6KD.ordinal()] = 49;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLZX.ordinal()] = 41;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.PLZXHZ.ordinal()] = 42;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.Q1.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.Q2C.ordinal()] = 9;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.Q2P.ordinal()] = 10;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.Q3C.ordinal()] = 11;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.Q3P.ordinal()] = 12;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.R2.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.R3.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.R4.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.R5.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.R6.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.R7.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.R8.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.RX1.ordinal()] = 29;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.RX2.ordinal()] = 30;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.SF14.ordinal()] = 52;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.SFR9.ordinal()] = 51;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.T5.ordinal()] = 14;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.X1HT.ordinal()] = 62;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.X1ST.ordinal()] = 61;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.X2LC.ordinal()] = 64;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.X2LP.ordinal()] = 65;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.X2RX.ordinal()] = 63;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.X3QC.ordinal()] = 67;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.X3QP.ordinal()] = 68;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.X3RX.ordinal()] = 66;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.X4RX.ordinal()] = 69;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.X5RX.ordinal()] = 70;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.Z2.ordinal()] = 25;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.Z3.ordinal()] = 19;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.ZB3.ordinal()] = 20;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.ZB6.ordinal()] = 22;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.ZH2.ordinal()] = 27;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.ZH3.ordinal()] = 21;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[PlayMethod.ZH6.ordinal()] = 23;
            } catch (NoSuchFieldError e) {
            }
            // Stored only after every entry has been tried.
            playIndexCache = map;
        }
        return map;
    }
}
