/*
 * Stand-in for the lottery backend's issue calendar and draws (used by StandInServer): issues are
 * computed from the clock (plus StandInServer.clockOffsetMillis) in the format IssueNumbers steps
 * through, and each closed issue gets a draw made from a seed of lottery and issue. No real draws.
 */
package com.ralvebex.standin;

import com.jalraro.common.bet.IssueNumbers;
import com.jalraro.common.web.bean.HistoryIssueMessage;
import com.jalraro.common.web.bean.LotteryIssueMessage;
import com.jalraro.common.web.bean.OmissionMessage;
import com.ralvebex.android.activity.Hall;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.solrinex.order.model.SalesStatus;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

public final class IssueClock {
    /** Fast games sell one issue every 20 minutes (72 a day); the yearly games one a day. */
    public static final long FAST_ISSUE_SECONDS = 1200, DAY_SECONDS = 86400;
    /** A closed issue's draw is withheld this long after its close. */
    public static final long DRAW_DELAY_SECONDS = 60;
    static final int OMISSION_DRAWS = 100;

    static boolean yearly(LotteryType t) {
        return IssueNumbers.periodPattern(t).length() == 4;
    }

    static long length(LotteryType t) {
        return yearly(t) ? DAY_SECONDS : FAST_ISSUE_SECONDS;
    }

    public static LocalDateTime now() {
        return LocalDateTime.ofInstant(Instant.now().plusMillis(StandInServer.clockOffsetMillis), ZoneId.systemDefault());
    }

    static Calendar calendar(LocalDateTime time) {
        return GregorianCalendar.from(time.atZone(ZoneId.systemDefault()));
    }

    /** Start of the issue on sale at the given time. */
    static LocalDateTime startAt(LotteryType t, LocalDateTime time) {
        long len = length(t);
        return time.toLocalDate().atStartOfDay().plusSeconds(time.toLocalTime().toSecondOfDay() / len * len);
    }

    static String name(LotteryType t, LocalDateTime start) {
        if (yearly(t)) {
            return start.getYear() + String.format("%03d", start.getDayOfYear());
        }
        return start.toLocalDate().format(DateTimeFormatter.BASIC_ISO_DATE)
                + String.format("%02d", start.toLocalTime().toSecondOfDay() / FAST_ISSUE_SECONDS + 1);
    }

    static LocalDateTime start(LotteryType t, String issue) {
        if (yearly(t)) {
            return LocalDate.ofYearDay(Integer.parseInt(issue.substring(0, 4)), Integer.parseInt(issue.substring(4))).atStartOfDay();
        }
        return LocalDate.parse(issue.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay()
                .plusSeconds((Integer.parseInt(issue.substring(8)) - 1) * FAST_ISSUE_SECONDS);
    }

    static LocalDateTime close(LotteryType t, LocalDateTime start) {
        return start.plusSeconds(length(t));
    }

    public static String currentIssue(LotteryType t) {
        return name(t, startAt(t, now()));
    }

    /** Seconds until the current issue closes. */
    public static long secondsToClose(LotteryType t) {
        LocalDateTime now = now();
        return Duration.between(now, close(t, startAt(t, now))).getSeconds();
    }

    public static boolean closed(LotteryType t, String issue) {
        return !close(t, start(t, issue)).isAfter(now());
    }

    /** The last sequence number of a period: issues a day for the fast games, days in the year for the others. */
    public static int threshold(LotteryType t) {
        return yearly(t) ? now().toLocalDate().lengthOfYear() : (int) (DAY_SECONDS / FAST_ISSUE_SECONDS);
    }

    /** The issue's draw, or null before its draw time (close + DRAW_DELAY_SECONDS). */
    public static String draw(LotteryType t, String issue) {
        if (close(t, start(t, issue)).plusSeconds(DRAW_DELAY_SECONDS).isAfter(now())) {
            return null;
        }
        Random r = new Random((t.name() + issue).hashCode());
        switch (t) {
            case SSQ: return numbers(r, 6, 1, 33, true, "%02d") + "|" + numbers(r, 1, 1, 16, true, "%02d");
            case DLT: return numbers(r, 5, 1, 35, true, "%02d") + "|" + numbers(r, 2, 1, 12, true, "%02d");
            case QLC: return numbers(r, 7, 1, 30, true, "%02d");
            case FC3D: case PL3: return digits(r, 3, 0, 9, false);
            case PL5: case JXSSC: case CQSSC: return digits(r, 5, 0, 9, false);
            case QXC: return digits(r, 7, 0, 9, false);
            case JSK3: case AHK3: case JLK3: case HBK3: return digits(r, 3, 1, 6, true);
            case GDKLSF: case CQKLSF: return numbers(r, 8, 1, 20, false, "%02d");
            case SCKL12: return numbers(r, 5, 1, 12, false, "%02d");
            case SDQYH: return numbers(r, 5, 1, 23, false, "%02d");
            case SFC: return digits(r, 14, 0, 2, false).replace('2', '3');
            case BQC: return digits(r, 12, 0, 2, false).replace('2', '3');
            case JQC: return digits(r, 8, 0, 3, false);
            default: return numbers(r, 5, 1, 11, false, "%02d"); // the 11-choose-5 games
        }
    }

    /** count distinct numbers of lo..hi, in draw order or sorted. */
    private static String numbers(Random r, int count, int lo, int hi, boolean sorted, String format) {
        List<Integer> pool = new ArrayList<>();
        for (int n = lo; n <= hi; n++) {
            pool.add(n);
        }
        List<Integer> picked = new ArrayList<>();
        while (picked.size() < count) {
            picked.add(pool.remove(r.nextInt(pool.size())));
        }
        if (sorted) {
            picked.sort(null);
        }
        List<String> out = new ArrayList<>();
        for (int n : picked) {
            out.add(String.format(format, n));
        }
        return String.join(",", out);
    }

    /** count digits of lo..hi, repeats allowed. */
    private static String digits(Random r, int count, int lo, int hi, boolean sorted) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            out.add(String.valueOf(lo + r.nextInt(hi - lo + 1)));
        }
        if (sorted) {
            out.sort(null);
        }
        return String.join(",", out);
    }

    static LotteryIssueMessage issue(LotteryType t, String issue) {
        LocalDateTime start = start(t, issue), close = close(t, start);
        LotteryIssueMessage m = new LotteryIssueMessage();
        m.setType(t);
        m.setIssueNo(issue);
        m.setStartSaleTime(calendar(start));
        m.setStopSaleTime(calendar(close));
        m.setStopTogetherSaleTime(calendar(close));
        m.setDrawingTime(calendar(close.plusSeconds(DRAW_DELAY_SECONDS)));
        m.setResult(draw(t, issue));
        m.setTermStatus(close.isAfter(now()) ? SalesStatus.销售中 : m.getResult() == null ? SalesStatus.未开奖 : SalesStatus.已开奖);
        return m;
    }

    /** currentTerm: the issue on sale, seconds to its close, and the previous issue with its draw or the seconds until it. */
    static LotteryIssueMessage currentTerm(LotteryType t) {
        LocalDateTime now = now(), start = startAt(t, now), last = start.minusSeconds(length(t));
        LotteryIssueMessage m = issue(t, name(t, start));
        m.setCurrent(true);
        m.setOverTime(Duration.between(now, close(t, start)).getSeconds());
        m.setLastIssueNo(name(t, last));
        m.setLastResult(draw(t, m.getLastIssueNo()));
        m.setLastDrawingTime(Math.max(0, Duration.between(now, start.plusSeconds(DRAW_DELAY_SECONDS)).getSeconds()));
        return m;
    }

    /** The latest drawn issues, newest first. */
    static List<String> drawnIssues(LotteryType t, int size) {
        LocalDateTime start = startAt(t, now()).minusSeconds(length(t));
        List<String> issues = new ArrayList<>();
        while (issues.size() < size) {
            if (draw(t, name(t, start)) != null) {
                issues.add(name(t, start));
            }
            start = start.minusSeconds(length(t));
        }
        return issues;
    }

    static LotteryIssueMessage[] history(LotteryType t, int size) {
        List<LotteryIssueMessage> out = new ArrayList<>();
        for (String issue : drawnIssues(t, size)) {
            out.add(issue(t, issue));
        }
        return out.toArray(new LotteryIssueMessage[0]);
    }

    /** allPreTerm: the latest draw of each lottery the app has a betting screen for, the hall's games first. */
    static HistoryIssueMessage[] latestDraws() {
        List<LotteryType> games = new ArrayList<>(LotteryType.mainGames);
        for (LotteryType t : LotteryType.values()) {
            if (!games.contains(t) && Hall.getBettingClass(t) != null) {
                games.add(t);
            }
        }
        List<HistoryIssueMessage> out = new ArrayList<>();
        for (LotteryType t : games) {
            String issue = drawnIssues(t, 1).get(0);
            out.add(new HistoryIssueMessage(t, issue, draw(t, issue)));
        }
        return out.toArray(new HistoryIssueMessage[0]);
    }

    /**
     * Omissions (issues since last hit) over the latest draws of the 11-choose-5 and K3 games.
     * top3: the 3 longest-missing single picks (前一 number, K3 sum); else the 5 longest-missing pairs
     * (任二, K3 二不同号).
     */
    static OmissionMessage[] omissions(LotteryType t, boolean top3) {
        boolean k3 = LotteryType.k3Games.contains(t);
        if (!k3 && !LotteryType.elevenSelectFiveGames.contains(t)) {
            return new OmissionMessage[0];
        }
        PlayMethod method = k3 ? (top3 ? PlayMethod.K3HZ : PlayMethod.K3EBT) : (top3 ? PlayMethod.Q1 : PlayMethod.R2);
        String format = k3 ? "%d" : "%02d";
        int max = k3 ? 6 : 11;
        List<String> candidates = new ArrayList<>();
        for (int a = method == PlayMethod.K3HZ ? 3 : 1; a <= (method == PlayMethod.K3HZ ? 18 : max); a++) {
            if (top3) {
                candidates.add(String.format(format, a));
            }
            for (int b = a + 1; !top3 && b <= max; b++) {
                candidates.add(String.format(format, a) + "," + String.format(format, b));
            }
        }
        List<List<String>> draws = new ArrayList<>();
        for (String issue : drawnIssues(t, OMISSION_DRAWS)) {
            draws.add(Arrays.asList(draw(t, issue).split(",")));
        }
        List<OmissionMessage> out = new ArrayList<>();
        for (String c : candidates) {
            int times = 0;
            for (List<String> d : draws) {
                boolean hit = method == PlayMethod.K3HZ
                        ? d.stream().mapToInt(Integer::parseInt).sum() == Integer.parseInt(c)
                        : method == PlayMethod.Q1 ? d.get(0).equals(c) : d.containsAll(Arrays.asList(c.split(",")));
                if (hit) {
                    break;
                }
                times++;
            }
            OmissionMessage m = new OmissionMessage();
            m.setLotteryType(t);
            m.setChildType(method);
            m.setContent(c);
            m.setTimes(times);
            out.add(m);
        }
        out.sort(Comparator.comparingInt(OmissionMessage::getTimes).reversed());
        return out.subList(0, top3 ? 3 : 5).toArray(new OmissionMessage[0]);
    }
}
