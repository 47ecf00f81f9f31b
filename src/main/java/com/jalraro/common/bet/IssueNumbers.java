/*
 * Computes the issue that follows a given one. The issue is split at the length of the period
 * pattern, and the sequence part is incremented. When the result passes the threshold, the period
 * is parsed and moved forward one year or one day through SimpleDateFormat and Calendar. YEARLY
 * decides both the pattern length and the calendar field that is advanced, so periodPattern and
 * nextIssue always agree on the split.
 */
package com.jalraro.common.bet;

import com.solrinex.order.model.LotteryType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.Set;

/**
 * Issue numbers are a period followed by a zero-padded sequence number. The draw games of
 * YEARLY have one period a year, "yyyy" + 3 digits (2026001); the other, fast games have one a
 * day, "yyyyMMdd" + 2 digits (2026121601). The threshold is the last sequence number of a period;
 * after it the sequence starts again at 1 in the next period, keeping its width.
 */
public final class IssueNumbers {

    /**
     * Games listed here use the four-digit year as their period; every other LotteryType uses the
     * eight-digit day.
     */
    private static final Set<LotteryType> YEARLY = EnumSet.of(LotteryType.SSQ, LotteryType.FC3D,
            LotteryType.PL3, LotteryType.PL5, LotteryType.DLT, LotteryType.QLC, LotteryType.QXC,
            LotteryType.SFC, LotteryType.JQC, LotteryType.BQC);

    public static String periodPattern(LotteryType lotteryType) {
        return YEARLY.contains(lotteryType) ? "yyyy" : "yyyyMMdd";
    }

    public static String nextIssue(LotteryType lotteryType, String issue, int threshold) {
        String pattern = periodPattern(lotteryType);
        // The issue must be at least as long as the pattern, or substring throws. An issue exactly
        // as long leaves an empty sequence, which makes parseInt throw NumberFormatException.
        String period = issue.substring(0, pattern.length());
        String sequence = issue.substring(pattern.length());
        int next = Integer.parseInt(sequence) + 1;
        // Example for SSQ with threshold 153: "2026153" gives 154, which is over 153, so the
        // sequence restarts at 1 and the period "2026" becomes "2027". The result is "2027001".
        if (next > threshold) {
            next = 1;
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(format.parse(period));
            } catch (ParseException e) {
                throw new IllegalArgumentException("期号格式不正确:" + issue);
            }
            // Calendar carries month and year ends. With threshold 84, "2026123184" gives period
            // 20261231 plus one day, which is 20270101, and the result is "2027010101".
            calendar.add(YEARLY.contains(lotteryType) ? Calendar.YEAR : Calendar.DAY_OF_MONTH, 1);
            period = format.format(calendar.getTime());
        }
        // The width comes from the incoming sequence, so 3 digits stay 3 digits ("001"). A value
        // wider than that width is printed in full, not cut.
        return period + String.format("%0" + sequence.length() + "d", next);
    }
}
