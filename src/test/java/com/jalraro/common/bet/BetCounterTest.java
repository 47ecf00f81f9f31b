/*
 * Checks BetCounter.countBets against worked counts for each lottery family, and checks that
 * malformed content throws a message starting with 格式不正确. In the content strings, commas separate
 * numbers, | separates positions or zones, # separates fixed numbers from the rest, and - marks an
 * empty position. The last test feeds NumberPicker's random tickets back through the counter, so
 * the picker and the counter must agree on this format.
 */
package com.jalraro.common.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solrinex.order.TicketOrder;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;

import org.junit.Test;

public class BetCounterTest {

    private static int count(LotteryType lottery, PlayMethod play, String content) {
        return BetCounter.countBets(lottery, play, content);
    }

    /**
     * fail throws an AssertionError, which is not an Exception, so content that is accepted
     * escapes the catch and fails the test.
     */
    private static void assertRejected(LotteryType lottery, PlayMethod play, String content) {
        try {
            count(lottery, play, content);
            fail("accepted " + content);
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("格式不正确"));
        }
    }

    @Test
    public void elevenChooseFive() {
        // 6 numbers taken 5 at a time: C(6,5) = 6.
        assertEquals(6, count(LotteryType.GD11X5, PlayMethod.R5, "01,02,03,04,05,06"));
        // Fixed 01 plus 2 of the 3 others: C(3,2) = 3.
        assertEquals(3, count(LotteryType.GD11X5, PlayMethod.R3, "01#02,03,04"));
        // Four ordered pairs, minus (01,01) because a number cannot repeat, leaves 3.
        assertEquals(3, count(LotteryType.GD11X5, PlayMethod.Q2P, "01,02|01,03"));
        // Of the 2×2×1 = 4 triples, only (01,02,03) and (02,01,03) have three distinct numbers.
        assertEquals(2, count(LotteryType.GD11X5, PlayMethod.Q3P, "01,02|01,02|03"));
        assertRejected(LotteryType.GD11X5, PlayMethod.Q2C, "03,03");
    }

    @Test
    public void timeLottery() {
        assertEquals(4, count(LotteryType.JXSSC, PlayMethod.D3, "1,2|3|4,5"));
        // Each pair of filled positions multiplies its counts: 2×1 + 2×1 + 1×1 = 5.
        assertEquals(5, count(LotteryType.JXSSC, PlayMethod.RX2, "1,2|3|-|-|4"));
        // Sums 0 and 27 each have exactly one digit triple.
        assertEquals(2, count(LotteryType.JXSSC, PlayMethod.H3, "0,27"));
        assertRejected(LotteryType.JXSSC, PlayMethod.D5, "1|2|3|4|10");
    }

    @Test
    public void threeDigitGames() {
        assertEquals(4, count(LotteryType.FC3D, PlayMethod.PLFS, "1,2|3|4,5"));
        // A digit sum of 1 is met only by 001, 010 and 100.
        assertEquals(3, count(LotteryType.PL3, PlayMethod.PLHZ, "1"));
        assertEquals(1, count(LotteryType.PL3, PlayMethod.PLZX, "5,0,8"));
        assertRejected(LotteryType.PL3, PlayMethod.PLZX, "5,0");
        // 3 pairs from the three non-fixed numbers, times the 6 orderings of each three-digit set,
        // gives 18.
        assertEquals(18, count(LotteryType.FC3D, PlayMethod.PLDT, "1#2,3,4"));
    }

    @Test
    public void doubleColourBall() {
        assertEquals(7, count(LotteryType.SSQ, PlayMethod.DS, "01,02,03,04,05,06,07|01"));
        // C(5,4) = 5 red sets, times 2 blue balls, gives 10.
        assertEquals(10, count(LotteryType.SSQ, PlayMethod.DT, "01,02#03,04,05,06,07|01,02"));
        // 34 lies above the red range.
        assertRejected(LotteryType.SSQ, PlayMethod.DS, "01,02,03,04,05,34|01");
    }

    @Test
    public void superLottoWithDanOnOneSide() {
        // C(6,5) × C(3,2) = 6 × 3 = 18.
        assertEquals(18, count(LotteryType.DLT, PlayMethod.DS, "01,02,03,04,05,06|01,02,03"));
        // The fixed 01 plus 4 of 5 gives 5, times 3 back pairs, gives 15.
        assertEquals(15, count(LotteryType.DLT, PlayMethod.DT, "01#02,03,04,05,06|01,02,03"));
        // 6 front sets times 2 back pairs (01 with 02 or 03) gives 12.
        assertEquals(12, count(LotteryType.DLT, PlayMethod.DT, "01,02,03,04,05,06|01#02,03"));
    }

    @Test
    public void sevenNumberGames() {
        assertEquals(8, count(LotteryType.QLC, PlayMethod.DS, "01,02,03,04,05,06,07,08"));
        // Only the fourth and seventh positions hold two digits: 2 × 2 = 4.
        assertEquals(4, count(LotteryType.QXC, PlayMethod.DS, "1|2|3|4,5|6|7|8,9"));
        assertEquals(4, count(LotteryType.PL5, PlayMethod.DS, "1|2,3|4|5|6,7"));
        assertRejected(LotteryType.QXC, PlayMethod.DS, "1|2|3|4|5|6|10");
    }

    @Test
    public void happyTen() {
        assertEquals(6, count(LotteryType.GDKLSF, PlayMethod.X5RX, "01,02,03,04,05,06"));
        assertEquals(3, count(LotteryType.GDKLSF, PlayMethod.X2LP, "01,02|01,03"));
        assertEquals(2, count(LotteryType.GDKLSF, PlayMethod.X1ST, "01,02"));
    }

    @Test
    public void fastThree() {
        assertEquals(2, count(LotteryType.JSK3, PlayMethod.K3HZ, "4,5"));
        // 11 with 1 would make a triple and is not counted, leaving 11+3, 22+1 and 22+3.
        assertEquals(3, count(LotteryType.JSK3, PlayMethod.K3ETDX, "11,22#1,3"));
        // C(4,3) = 4.
        assertEquals(4, count(LotteryType.JSK3, PlayMethod.K3SBT, "1,2,3,4"));
        assertRejected(LotteryType.JSK3, PlayMethod.K3THDX, "123");
    }

    @Test
    public void blankContentIsRefused() {
        try {
            count(LotteryType.SSQ, PlayMethod.DS, " ");
            fail();
        } catch (Exception e) {
            // Blank content gets its own message, not the 格式不正确 prefix.
            assertEquals("方案内容必须填写", e.getMessage());
        }
    }

    @Test
    public void machinePicksAreSingleValidBets() {
        Object[][] cases = {{LotteryType.GD11X5, PlayMethod.Q2C}, {LotteryType.SD11Y, PlayMethod.Q3C},
                {LotteryType.JSK3, PlayMethod.K3HZ}, {LotteryType.GD11X5, PlayMethod.Q3P},
                {LotteryType.JXSSC, PlayMethod.D5}, {LotteryType.SSQ, PlayMethod.DS},
                {LotteryType.DLT, PlayMethod.DS}, {LotteryType.GDKLSF, PlayMethod.X3QP}};
        for (Object[] c : cases) {
            // 40 tickets per case. Each ticket's remark carries its content string, and every one
            // must count as exactly one bet.
            for (Object o : NumberPicker.generateTickets((LotteryType) c[0], (PlayMethod) c[1], 40)) {
                TicketOrder ticket = (TicketOrder) o;
                assertEquals(ticket.getRemark(), 1,
                        count((LotteryType) c[0], ticket.getPlayMethod(), ticket.getRemark()));
            }
        }
    }
}
