/*
 * Checks IssueNumbers.nextIssue, whose last argument is the number of issues per day or per year.
 * Daily games append a two-digit issue number to the date, while yearly games append a three-digit
 * one to the year. The last issue rolls over to the first issue of the next day or year.
 */
package com.jalraro.common.bet;

import static org.junit.Assert.assertEquals;

import com.solrinex.order.model.LotteryType;

import org.junit.Test;

public class IssueNumbersTest {

    @Test
    public void stepsInsideADay() {
        assertEquals("2026121606", IssueNumbers.nextIssue(LotteryType.GD11X5, "2026121605", 84));
    }

    @Test
    public void rollsOverToTheNextDay() {
        assertEquals("2027010101", IssueNumbers.nextIssue(LotteryType.JSK3, "2026123182", 82));
    }

    @Test
    public void yearlyGamesStepAndRollOverTheYear() {
        assertEquals("2026101", IssueNumbers.nextIssue(LotteryType.SSQ, "2026100", 153));
        assertEquals("2027001", IssueNumbers.nextIssue(LotteryType.DLT, "2026153", 153));
    }
}
