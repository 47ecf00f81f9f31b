/*
 * Counts how many single bets a lottery slip string stands for, given its LotteryType and
 * PlayMethod, and throws when the content is malformed. The public countBets turns the lottery
 * type into a case number through the lazily built gameOrdinals table. It then counts inline or
 * passes the content to a per-family helper, which turns the play type into its own case number
 * through playOrdinals. Within content, ',' separates codes, '|' separates positions or halves,
 * '#' splits dan codes from tuo codes, and '~' marks range groups. Most counts are products of
 * per-position choices or combination(n, k), while sum and span plays enumerate digit tuples. The
 * two static lookup arrays are the only state shared between calls.
 */
package com.jalraro.common.bet;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.solrinex.app.util.MathUtil;

import java.util.HashSet;
import java.util.Set;

import lombok.SneakyThrows;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Declared final and holds only static members, so it is used through the static countBets entry
 * point.
 */
public final class BetCounter {

    /**
     * Cache from LotteryType ordinal to the case number that countBets switches on; it stays null
     * until gameOrdinals first runs.
     */
    private static int[] gameOrdinals;
    /**
     * Cache from PlayMethod ordinal to the case number that the helpers switch on; it stays null
     * until playOrdinals first runs, and an entry left at 0 matches no case label.
     */
    private static int[] playOrdinals;

    /**
     * Counts a positional slip of at least five '|'-separated groups as the product of each
     * group's number of choices. Example: "1,2|3|4|5,6,7|8" gives 2*1*1*3*1 = 6. With fewer than
     * five groups it returns 0 without validating anything.
     */
    private static int countGroupedBets5(String content) throws Exception {
        int count = 0;
        String[] groups = content.split("\\|");
        // Turning '|' into ',' and splitting on runs of non-digits makes every code its own token,
        // so one check covers all groups at once.
        String[] digits = content.replace("|", ",").split("\\D+");
        if (groups.length >= 5) {
            // Each token must be exactly one digit, so a code such as "12", or a leading separator
            // that yields an empty first token, makes the whole content invalid.
            if (!allMatch(digits, "(^[0-9]$)"))
                throw new Exception("格式不正确,内容为:" + content);
            count = 1;
            for (String group : groups) {
                // Each group must pass the StringUtils.isBlank check before its choices are counted.
                if (StringUtils.isBlank(group))
                    throw new Exception("格式不正确,内容为:" + content);
                // A group multiplies the count only when a comma appears after its first
                // character; a group holding a single code leaves the product unchanged.
                if (group.indexOf(",") > 0)
                    count *= group.split(",").length;
            }
        }
        return count;
    }

    /**
     * Counts the range format used by count11x5Bets. Each '|' group is "codes~k" and contributes
     * C(number of codes, k), and the groups multiply. Example: "01,02,03~2|04,05~1" gives
     * C(3,2)*C(2,1) = 6.
     */
    private static int countBets(String content) throws Exception {
        String[] groups = content.split("\\|");
        int count = 1;
        for (String group : groups) {
            String[] parts = group.split("~");
            // A group without exactly one '~' rejects the whole slip; a k that is not numeric
            // makes Integer.parseInt throw NumberFormatException.
            if (parts.length != 2)
                throw new Exception("至少选择一注");
            count *= combination(parts[0].split(",").length, Integer.parseInt(parts[1]));
        }
        return count;
    }

    // Number of ways to choose k out of n, or 0 when the arguments are out of range.
    private static int combination(int n, int k) {
        if ((k > n) || (k < 0) || (n < 0))
            return 0;
        // Computes n! / k! / (n-k)! with MathUtil, passing 5 as the second argument of each
        // divide, and converts the quotient with intValue. Example: C(5,2) = 120 / 2 / 6 = 10.
        return MathUtil.factorial(n).divide(MathUtil.factorial(k), 5).divide(MathUtil.factorial(n - k), 5).intValue();
    }

    /**
     * Applies the same rule as countGroupedBets5 but needs at least seven groups, and fewer
     * returns 0. Example: "1|2|3|4,5|6|7|8,9" gives 1*1*1*2*1*1*2 = 4.
     */
    private static int countGroupedBets7(String content) throws Exception {
        int count = 0;
        String[] groups = content.split("\\|");
        String[] digits = content.replace("|", ",").split("\\D+");
        if (groups.length >= 7) {
            if (!allMatch(digits, "(^[0-9]$)"))
                throw new Exception("格式不正确,内容为:" + content);
            count = 1;
            for (String group : groups) {
                // A blank interior group, such as the middle of "1||3", rejects the slip. Trailing
                // empty groups are dropped by split and only lower the group count.
                if (StringUtils.isBlank(group))
                    throw new Exception("格式不正确,内容为:" + content);
                if (group.indexOf(",") > 0)
                    count *= group.split(",").length;
            }
        }
        return count;
    }

    // True when every value matches the pattern and no value occurs twice.
    private static boolean allDistinctMatch(String[] values, String regex) {
        Set<String> matched = new HashSet<>();
        for (String value : values) {
            if (value.matches(regex))
                matched.add(value);
        }
        // The set drops values that fail the pattern and collapses repeats, so its size equals the
        // array length only when every value matched exactly once. Example: ["01","01"] leaves a
        // set of size 1 against a length of 2, so the result is false; an empty array gives true.
        return matched.size() == values.length;
    }

    @SneakyThrows
    public static int countBets(LotteryType lotteryType, PlayMethod playType, String content) {
        // Stays 0 for any case number that has no branch below, including lottery types with no
        // entry in the table.
        int count = 0;
        String[] frontNumbers = null;
        // Blank or null content is rejected before any parsing.
        if (StringUtils.isBlank(content))
            throw new Exception("方案内容必须填写");
        // The enum ordinal indexes the cached table, and the resulting number, not the enum
        // itself, selects the branch.
        switch (gameOrdinals()[lotteryType.ordinal()]) {
            case 1:
            case 2:
            case 3:
            case 24:
            case 25:
                count = count11x5Bets(playType, content);
                break;
            case 4:
                count = countSscBets(playType, content);
                break;
            case 7:
            case 8:
                count = countThreeDigitBets(playType, content);
                break;
            case 6:
                // Content is "front|back". Both halves are split on runs of non-digits, so a '#'
                // in the front half does not stop the range and duplicate check from covering dan
                // and tuo codes together.
                String[] ssqParts = content.split("\\|");
                frontNumbers = ssqParts[0].split("\\D+");
                // Front codes must be two-digit values 01 to 33 with no repeats, so a one-digit
                // code such as "7" fails.
                if (!allDistinctMatch(frontNumbers, "([0][1-9])|([1-2]\\d)|([3][0-3])"))
                    throw new Exception("格式不正确,内容为:" + content);
                String[] blueNumbers = ssqParts[1].split("\\D+");
                // Back codes must be two-digit values 01 to 16 with no repeats.
                if (!allDistinctMatch(blueNumbers, "([0][1-9])|([1][0-6])"))
                    throw new Exception("格式不正确,内容为:" + content);
                String[] danCodes;
                switch (playOrdinals()[playType.ordinal()]) {
                    case 34:
                        // For this play the front half must be "dan#tuo"; a half without exactly
                        // one '#' is rejected.
                        String[] ssqDanTuo = ssqParts[0].split("#");
                        if (ssqDanTuo.length != 2)
                            throw new Exception("胆码和拖码都必须选择");
                        danCodes = ssqDanTuo[0].split(",");
                        String[] tuoCodes = ssqDanTuo[1].split(",");
                        // The dan codes are already fixed, so only 6 minus the dan count are
                        // picked from the tuo codes, and the result is multiplied by the back
                        // codes. Example: "01,02#03,04,05,06,07|08" gives C(5,4)*1 = 5.
                        count = combination(tuoCodes.length, 6 - danCodes.length) * blueNumbers.length;
                        break;
                    default:
                        // Every 6-of-n front choice pairs with every back code. Example: seven
                        // front codes and two back codes give C(7,6)*2 = 14.
                        count = combination(frontNumbers.length, 6) * blueNumbers.length;
                }
                break;
            case 9:
                String[] dltParts = content.split("\\|");
                frontNumbers = dltParts[0].split("\\D+");
                // Front codes must be two-digit values 01 to 35 with no repeats.
                if (!allDistinctMatch(frontNumbers, "([0][1-9])|([1-2]\\d)|([3][0-5])"))
                    throw new Exception("格式不正确,内容为:" + content);
                String[] backNumbers = dltParts[1].split("\\D+");
                // Back codes must be two-digit values 01 to 12 with no repeats.
                if (!allDistinctMatch(backNumbers, "([0][1-9])|([1][0-2])"))
                    throw new Exception("格式不正确,内容为:" + content);
                switch (playOrdinals()[playType.ordinal()]) {
                    case 34:
                        // Each half is handled on its own, so either half may be plain or
                        // "dan#tuo"; a plain half is counted by its comma-separated codes.
                        String[] frontDanTuo = dltParts[0].split("#");
                        int frontCount;
                        if (frontDanTuo.length != 2) {
                            // For a plain front half, 5 codes are chosen from all listed codes.
                            frontCount = combination(dltParts[0].split(",").length, 5);
                        } else {
                            danCodes = frontDanTuo[0].split(",");
                            String[] frontTuo = frontDanTuo[1].split(",");
                            // For a dan-tuo front half, 5 minus the dan count are picked from the
                            // tuo codes. Example: "01#02,03,04,05,06" gives C(5,4) = 5.
                            frontCount = combination(frontTuo.length, 5 - danCodes.length);
                        }
                        int backCount;
                        String[] backDanTuo = dltParts[1].split("#");
                        if (backDanTuo.length != 2) {
                            backCount = combination(dltParts[1].split(",").length, 2);
                        } else {
                            danCodes = backDanTuo[0].split(",");
                            String[] backTuo = backDanTuo[1].split(",");
                            // For a dan-tuo back half, 2 minus the dan count are picked from the
                            // tuo codes, so one dan code and three tuo codes give C(3,1) = 3.
                            backCount = combination(backTuo.length, 2 - danCodes.length);
                        }
                        // When either half yields 0, count keeps its initial 0. Example:
                        // "01#02,03,04,05,06|07,08" gives 5 * C(2,2) = 5.
                        if (frontCount * backCount > 0)
                            count = frontCount * backCount;
                        break;
                    default:
                        // Example: six front codes and three back codes give C(6,5)*C(3,2) = 6*3 =
                        // 18.
                        count = combination(frontNumbers.length, 5) * combination(backNumbers.length, 2);
                }
                break;
            case 10:
                // Only the part before the first '|' is read. Its codes must be two-digit values
                // 01 to 30 with no repeats, and every 7-of-n choice is one bet, so eight codes
                // give 8.
                String[] qlcNumbers = content.split("\\|")[0].split("\\D+");
                if (!allDistinctMatch(qlcNumbers, "([0][1-9])|([1-2]\\d)|([3][0])"))
                    throw new Exception("格式不正确,内容为:" + content);
                count = combination(qlcNumbers.length, 7);
                break;
            case 11:
                // Slips of seven positional groups go to the grouped counter.
                count = countGroupedBets7(content);
                break;
            case 19:
                // Slips of five positional groups go to the grouped counter.
                count = countGroupedBets5(content);
                break;
            case 21:
                count = countKlsfBets(playType, content);
                break;
            case 15:
                // Case 15 reuses the same counter as the first branch of this switch.
                count = count11x5Bets(playType, content);
                break;
            case 26:
                // Cases 26, 16, 27 and 28 all use countK3Bets and differ only in which lottery
                // types map to them.
                count = countK3Bets(playType, content);
                break;
            case 16:
                count = countK3Bets(playType, content);
                break;
            case 27:
                count = countK3Bets(playType, content);
                break;
            case 28:
                count = countK3Bets(playType, content);
        }
        return count;
    }

    /**
     * Counts bets for plays 61 to 70. The shape of the content picks the parse: '#' gives dan and
     * tuo lists, '|' gives positional sections, and anything else is a comma list whose length is
     * stored in count beforehand. Codes are not range-checked here, and no format exception is
     * thrown.
     */
    private static int countKlsfBets(PlayMethod playType, String content) {
        String[] sections = null;
        String[] danCodes = null;
        String[] tuoCodes = null;
        boolean danTuo = false;
        int count = 0;
        // '#' is tested before '|', so content that holds both is treated as dan-tuo.
        if (content.contains("#")) {
            String[] danTuoParts = content.split("#");
            danCodes = danTuoParts[0].split(",");
            tuoCodes = danTuoParts[1].split(",");
            danTuo = true;
        } else if (content.contains("|")) {
            // With '|' content count stays 0, so the choose-k cases below yield combination(0, k)
            // = 0 for it.
            sections = content.split("\\|");
        } else {
            // For a plain list, count starts as the number of codes and the choose-k cases turn it
            // into C(count, k).
            sections = content.split(",");
            count = sections.length;
        }
        switch (playOrdinals()[playType.ordinal()]) {
            case 63:
                if (danTuo) {
                    // Dan-tuo picks 2 minus the dan count from the tuo codes. Example:
                    // "01#02,03,04" gives C(3,1) = 3.
                    count = combination(tuoCodes.length, 2 - danCodes.length);
                } else {
                    // For a plain list this is C(count, 2), so four codes give 6.
                    count = combination(count, 2);
                }
                break;
            case 64:
                if (danTuo) {
                    count = combination(tuoCodes.length, 2 - danCodes.length);
                } else {
                    count = combination(count, 2);
                }
                break;
            case 65: {
                // Reads "first|second" content. Every first-second pair is a bet except pairs
                // where both sides hold the same code. Example: "01,02|02,03" gives 4 - 1 = 3.
                String[] firstCodes = sections[0].split(",");
                String[] secondCodes = sections[1].split(",");
                count = firstCodes.length * secondCodes.length;
                for (int i = 0; i < firstCodes.length; i++)
                    for (int j = 0; j < secondCodes.length; j++) {
                        if (firstCodes[i].equals(secondCodes[j]))
                            count--;
                    }
                break;
            }
            case 66:
                if (danTuo) {
                    count = combination(tuoCodes.length, 3 - danCodes.length);
                } else {
                    // For a plain list this is C(count, 3), so five codes give 10.
                    count = combination(count, 3);
                }
                break;
            case 67:
                if (danTuo) {
                    count = combination(tuoCodes.length, 3 - danCodes.length);
                } else {
                    count = combination(count, 3);
                }
                break;
            case 68: {
                String[] firstCodes = sections[0].split(",");
                String[] secondCodes = sections[1].split(",");
                String[] thirdCodes = sections[2].split(",");
                // Starts from the full product and subtracts every triple that repeats any code.
                // Example: "01|01,02|03" has 2 triples, and (01,01,03) repeats, so 1 remains.
                count = firstCodes.length * secondCodes.length * thirdCodes.length;
                for (int i = 0; i < firstCodes.length; i++)
                    for (int j = 0; j < secondCodes.length; j++)
                        for (int k = 0; k < thirdCodes.length; k++) {
                            String first = firstCodes[i];
                            String second = secondCodes[j];
                            String third = thirdCodes[k];
                            if ((first.equals(second)) || (first.equals(third)) || (third.equals(second)))
                                count--;
                        }
                break;
            }
            case 69:
                if (danTuo) {
                    count = combination(tuoCodes.length, 4 - danCodes.length);
                } else {
                    // For a plain list this is C(count, 4), so five codes give 5.
                    count = combination(count, 4);
                }
                break;
            // Cases 61 and 62 keep count as the parse left it: the number of codes for a plain
            // list, or 0 for '|' or '#' content.
            case 61:
            case 62:
                break;
            case 70:
                if (danTuo) {
                    count = combination(tuoCodes.length, 5 - danCodes.length);
                } else {
                    // For a plain list this is C(count, 5), so six codes give 6.
                    count = combination(count, 5);
                }
                break;
            default:
                // Play types whose number lies outside 61 to 70 count as 0 here.
                count = 0;
                break;
        }
        return count;
    }

    /**
     * Counts bets for three-digit plays 35 to 50. Sum and span plays enumerate digits directly.
     * List plays first check that each code is a distinct single digit and then combine.
     */
    private static int countThreeDigitBets(PlayMethod playType, String content) throws Exception {
        // Starts at 1 so that case 41, which only validates, returns one bet.
        int count = 1;
        String[] parts;
        String[] danTuoParts;
        String[] danCodes;
        String[] tuoCodes;
        switch (playOrdinals()[playType.ordinal()]) {
            case 38:
                // Counts ordered digit triples 000 to 999 whose digits add up to the sum. Example:
                // sum 1 gives 3 (001, 010, 100). Sums outside 0 to 27 give 0, and non-numeric
                // content makes parseInt throw.
                int sum = Integer.parseInt(content);
                count = 0;
                for (int x = 0; x < 10; x++)
                    for (int y = 0; y < 10; y++)
                        for (int z = 0; z < 10; z++)
                            if (x + y + z == sum)
                                count++;
                break;
            case 39:
                // Counts ordered triples whose largest digit minus smallest digit equals the span,
                // so span 0 gives the 10 triples of equal digits.
                int span = Integer.parseInt(content);
                count = 0;
                for (int x = 0; x < 10; x++)
                    for (int y = 0; y < 10; y++)
                        for (int z = 0; z < 10; z++)
                            if (Math.max(x, Math.max(y, z)) - Math.min(x, Math.min(y, z)) == span)
                                count++;
                break;
            case 37:
                parts = content.split(",");
                if (!allDistinctMatch(parts, "\\d"))
                    throw new Exception("格式不正确,内容为:" + content);
                // Each set of three distinct digits is counted in all 6 orders. Example: four
                // digits give C(4,3)*6 = 24.
                count = combination(parts.length, 3) * 6;
                break;
            case 35:
            case 36:
                // Needs exactly three positions separated by '|', each listing distinct single
                // digits, and the positions multiply. Example: "1,2|3|4,5,6" gives 2*1*3 = 6.
                parts = content.split("\\|");
                if (parts.length != 3)
                    throw new Exception("格式不正确,内容为:" + content);
                String[] hundreds = parts[0].split(",");
                if (!allDistinctMatch(hundreds, "\\d"))
                    throw new Exception("格式不正确,内容为:" + content);
                String[] tens = parts[1].split(",");
                if (!allDistinctMatch(tens, "\\d"))
                    throw new Exception("格式不正确,内容为:" + content);
                String[] units = parts[2].split(",");
                if (!allDistinctMatch(units, "\\d"))
                    throw new Exception("格式不正确,内容为:" + content);
                count = hundreds.length * tens.length * units.length;
                break;
            case 40:
                // Splitting on every non-digit checks dan and tuo digits together, so a digit that
                // appears in both halves fails the distinct check.
                parts = content.split("\\D");
                if (!allDistinctMatch(parts, "\\d"))
                    throw new Exception("格式不正确,内容为:" + content);
                danTuoParts = content.split("#");
                danCodes = danTuoParts[0].split(",");
                tuoCodes = danTuoParts[1].split(",");
                // Dan digits are fixed, so 3 minus the dan count come from the tuo digits, and
                // each resulting set counts in 6 orders. Example: "1#2,3,4" gives C(3,2)*6 = 18.
                count = combination(tuoCodes.length, 3 - danCodes.length) * 6;
                break;
            case 41:
                // Only the exact shape "d,d,d" is accepted, and the count keeps its initial 1.
                if (!content.matches("\\d,\\d,\\d"))
                    throw new Exception("格式不正确,内容为:" + content);
                break;
            case 42:
                // First adds unordered pairs of distinct digits where doubling one of them reaches
                // the sum, then adds sets of three distinct digits with that sum. Example: sum 3
                // gives the pair (0,3) with 0 doubled, plus (0,1,2), so 2.
                int groupSum = Integer.parseInt(content);
                count = 0;
                for (int x = 0; x < 10; x++) {
                    for (int y = x + 1; y < 10; y++)
                        if ((y * 2 + x == groupSum) || (x * 2 + y == groupSum))
                            count++;
                }
                for (int x = 0; x < 10; x++) {
                    for (int y = x + 1; y < 10; y++)
                        for (int z = y + 1; z < 10; z++)
                            if (x + y + z == groupSum)
                                count++;
                }
                break;
            case 43:
                parts = content.split(",");
                if (!allDistinctMatch(parts, "\\d"))
                    throw new Exception("格式不正确,内容为:" + content);
                // Each pair of distinct digits forms two bets, one for each digit doubled.
                // Example: three digits give C(3,2)*2 = 6.
                count = combination(parts.length, 2) * 2;
                break;
            case 44:
                // Counts only the pair half of case 42, so sum 3 gives 1, from 0, 0 and 3.
                int group3Sum = Integer.parseInt(content);
                count = 0;
                for (int x = 0; x < 10; x++)
                    for (int y = x + 1; y < 10; y++)
                        if ((y * 2 + x == group3Sum) || (x * 2 + y == group3Sum))
                            count++;
                break;
            case 45:
                int group3Span = Integer.parseInt(content);
                count = 0;
                // Each pair of distinct digits with the given difference counts twice, once for
                // each digit doubled. Example: span 1 has 9 pairs, so 18; span 0 gives 0 because y
                // always exceeds x.
                for (int x = 0; x < 10; x++)
                    for (int y = x + 1; y < 10; y++)
                        if (y - x == group3Span)
                            count += 2;
                break;
            case 46:
                parts = content.split("\\D");
                if (!allDistinctMatch(parts, "\\d"))
                    throw new Exception("格式不正确,内容为:" + content);
                danTuoParts = content.split("#");
                danCodes = danTuoParts[0].split(",");
                tuoCodes = danTuoParts[1].split(",");
                // Unordered pair plays use 2 minus the dan count. Example: "1#2,3,4" gives
                // C(3,1)*2 = 6.
                count = combination(tuoCodes.length, 2 - danCodes.length) * 2;
                break;
            case 47:
                parts = content.split(",");
                if (!allDistinctMatch(parts, "\\d"))
                    throw new Exception("格式不正确,内容为:" + content);
                // Sets of three distinct digits are unordered, so five digits give 10.
                count = combination(parts.length, 3);
                break;
            case 48:
                // Counts unordered distinct triples with the sum; sum 3 gives only (0,1,2), so 1.
                int group6Sum = Integer.parseInt(content);
                count = 0;
                for (int x = 0; x < 10; x++) {
                    for (int y = x + 1; y < 10; y++)
                        for (int z = y + 1; z < 10; z++)
                            if (x + y + z == group6Sum)
                                count++;
                }
                break;
            case 49:
                // Counts triples x<y<z whose outer digits differ by the span. Span 2 allows x from
                // 0 to 7, each with one middle digit, so 8.
                int group6Span = Integer.parseInt(content);
                count = 0;
                for (int x = 0; x < 10; x++) {
                    for (int y = x + 1; y < 10; y++)
                        for (int z = y + 1; z < 10; z++)
                            if (z - x == group6Span)
                                count++;
                }
                break;
            case 50:
                parts = content.split("\\D");
                if (!allDistinctMatch(parts, "\\d"))
                    throw new Exception("格式不正确,内容为:" + content);
                danTuoParts = content.split("#");
                danCodes = danTuoParts[0].split(",");
                tuoCodes = danTuoParts[1].split(",");
                // Unordered, so no factor is applied. Example: "1#2,3,4" gives C(3,2) = 3.
                count = combination(tuoCodes.length, 3 - danCodes.length);
                break;
            default:
                // Play types whose number lies outside 35 to 50 count as 0 here.
                count = 0;
                break;
        }
        return count;
    }

    // Maps each play type to the case number used by the switch statements.
    private static int[] playOrdinals() {
        // Reads the field once into a local, so the null check and the return use the same array.
        int[] ordinals = playOrdinals;
        if (ordinals != null) {
            return ordinals;
        }
        // Has one slot per PlayMethod constant. Slots not set below stay 0, which no switch in
        // this class uses as a case label.
        ordinals = new int[PlayMethod.values().length];
        // A missing PlayMethod constant at run time only skips its own entry.
        try {
            // The helpers read these numbers by range: 1 to 12 in count11x5Bets, 13 to 31 in
            // countSscBets, 34 in countBets, 35 to 50 in countThreeDigitBets, 53 to 60 in
            // countK3Bets and 61 to 70 in countKlsfBets.
            ordinals[PlayMethod.B3.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.D1.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.D2.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.D3.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.D4.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.D5.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.DD.ordinal()] = 31;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.DS.ordinal()] = 32;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The number 34 selects the dan-tuo branches in the SSQ and DLT parts of countBets.
            ordinals[PlayMethod.DT.ordinal()] = 34;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.FS.ordinal()] = 33;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.H2.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.H3.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.K3EBT.ordinal()] = 59;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.K3ETDX.ordinal()] = 57;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.K3ETFX.ordinal()] = 56;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.K3HZ.ordinal()] = 53;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.K3SBT.ordinal()] = 58;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.K3SLH.ordinal()] = 60;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.K3THDX.ordinal()] = 55;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.K3THTX.ordinal()] = 54;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLBH.ordinal()] = 37;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLDS.ordinal()] = 35;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLDT.ordinal()] = 40;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLFS.ordinal()] = 36;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLHZ.ordinal()] = 38;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLKD.ordinal()] = 39;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLZ3DT.ordinal()] = 46;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLZ3FS.ordinal()] = 43;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLZ3HZ.ordinal()] = 44;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLZ3KD.ordinal()] = 45;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLZ6DT.ordinal()] = 50;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLZ6FS.ordinal()] = 47;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLZ6HZ.ordinal()] = 48;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLZ6KD.ordinal()] = 49;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLZX.ordinal()] = 41;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.PLZXHZ.ordinal()] = 42;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.Q1.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.Q2C.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.Q2P.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.Q3C.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.Q3P.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.R2.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.R3.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.R4.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.R5.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.R6.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.R7.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.R8.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.RX1.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.RX2.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.SF14.ordinal()] = 52;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.SFR9.ordinal()] = 51;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.T5.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.X1HT.ordinal()] = 62;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.X1ST.ordinal()] = 61;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.X2LC.ordinal()] = 64;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.X2LP.ordinal()] = 65;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.X2RX.ordinal()] = 63;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.X3QC.ordinal()] = 67;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.X3QP.ordinal()] = 68;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.X3RX.ordinal()] = 66;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.X4RX.ordinal()] = 69;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.X5RX.ordinal()] = 70;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.Z2.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.Z3.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.ZB3.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.ZB6.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.ZH2.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.ZH3.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PlayMethod.ZH6.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        // The field is written only after every slot is filled, so a call that finds it non-null
        // gets a complete table. Concurrent first calls may each build one, and both fill the same
        // values.
        playOrdinals = ordinals;
        return playOrdinals;
    }

    /**
     * Unlike allDistinctMatch, repeats are allowed. The first value that fails the pattern ends
     * the scan with false, and an empty array gives true.
     */
    private static boolean allMatch(String[] values, String regex) {
        for (String value : values) {
            if (!value.matches(regex))
                return false;
        }
        return true;
    }

    /**
     * Counts bets for plays 53 to 60. Most cases split on each single non-digit, so "1,,2" yields
     * an empty token that fails the range check.
     */
    private static int countK3Bets(PlayMethod playType, String content) throws Exception {
        int count = 0;
        // These fixed tables list the only accepted codes. The '*' in pairSingles is why case 56
        // splits on commas instead of using numbers.
        String[] triples = {"111", "222", "333", "444", "555", "666"};
        String[] pairSingles = {"11*", "22*", "33*", "44*", "55*", "66*"};
        String[] pairs = {"11", "22", "33", "44", "55", "66"};
        String[] numbers = content.split("\\D");
        switch (playOrdinals()[playType.ordinal()]) {
            case 53:
                // Sum values must be 3 to 18 with no repeats, and each value is one bet, so
                // "3,10,18" gives 3.
                if (!allDistinctMatch(numbers, "([3-9])|([1][0-8])"))
                    throw new Exception("格式不正确,内容为:" + content);
                count = numbers.length;
                break;
            case 54:
            case 60:
                // These plays count 1 whatever the content, and nothing is validated.
                count = 1;
                break;
            case 59:
                // Digits must be 1 to 6 with no repeats across dan and tuo together.
                if (!allDistinctMatch(numbers, "[1-6]"))
                    throw new Exception("格式不正确,内容为:" + content);
                if (content.contains("#")) {
                    String[] danTuoParts = content.split("#");
                    String[] danCodes = danTuoParts[0].split(",");
                    String[] tuoCodes = danTuoParts[1].split(",");
                    // Example: "1#2,3,4" gives C(3,1) = 3, and a plain "1,2,3" gives C(3,2) = 3.
                    count = combination(tuoCodes.length, 2 - danCodes.length);
                } else {
                    count = combination(numbers.length, 2);
                }
                break;
            case 57:
                // Content must be "pairs#singles"; both lists are read from the two sides of '#'.
                String[] sections = content.split("#");
                String[] pairCodes = sections[0].split(",");
                String[] singleCodes = sections[1].split(",");
                // Each pair code must satisfy the ArrayUtils.contains check against `pairs`. Singles must be
                // distinct 1-6.
                for (String pair : pairCodes) {
                    if (!ArrayUtils.contains(pairs, pair))
                        throw new Exception("格式不正确,内容为:" + content);
                }
                if (!allDistinctMatch(singleCodes, "[1-6]"))
                    throw new Exception("格式不正确,内容为:" + content);
                // Each pair-single combination is a bet unless the single repeats the pair's
                // digit, which the first character of the pair holds. Example: "11,22#1,3" gives
                // (11,3), (22,1) and (22,3), so 3.
                for (String pair : pairCodes) {
                    for (String single : singleCodes) {
                        if (!pair.substring(0, 1).equals(single))
                            count++;
                    }
                }
                break;
            case 58:
                if (!allDistinctMatch(numbers, "[1-6]"))
                    throw new Exception("格式不正确,内容为:" + content);
                if (content.contains("#")) {
                    String[] danTuoParts = content.split("#");
                    String[] danCodes = danTuoParts[0].split(",");
                    String[] tuoCodes = danTuoParts[1].split(",");
                    // Example: "1#2,3,4" gives C(3,2) = 3, and four plain digits give C(4,3) = 4.
                    count = combination(tuoCodes.length, 3 - danCodes.length);
                } else {
                    count = combination(numbers.length, 3);
                }
                break;
            case 55:
                // Each code must satisfy the ArrayUtils.contains check against `triples`, and each one is a bet.
                for (String number : numbers) {
                    if (!ArrayUtils.contains(triples, number))
                        throw new Exception("格式不正确,内容为:" + content);
                }
                // Each triple code is one bet, so "111,222" gives 2.
                count = numbers.length;
                break;
            case 56:
                // Each code must satisfy the ArrayUtils.contains check against `pairSingles`, and each one is a
                // bet.
                String[] pairSingleCodes = content.split(",");
                for (String code : pairSingleCodes) {
                    if (!ArrayUtils.contains(pairSingles, code))
                        throw new Exception("格式不正确,内容为:" + content);
                }
                count = pairSingleCodes.length;
                break;
        }
        // Play types without a case here, such as those outside 53 to 60, return 0.
        return count;
    }

    /**
     * Counts bets for plays 13 to 31. Content is validated first according to the play, then the
     * case number picks the rule: sum plays enumerate digit tuples, positional plays multiply
     * choices per '|' position, and group plays use combination.
     */
    private static int countSscBets(PlayMethod playType, String content) throws Exception {
        int count = 0;
        // RX1 and RX2 skip the character checks. They need exactly five '|' sections or get 0 at
        // once, which keeps the five index reads in cases 29 and 30 in range.
        if ((!playType.equals(PlayMethod.RX1)) && (!playType.equals(PlayMethod.RX2))) {
            // DD content is split on both '|' and ',' and every token must be one of the four
            // literal labels in the pattern. Other plays need each run of digits to be a single
            // digit, unless the play's label contains the literal in the check, which lets
            // multi-digit values such as 15 pass.
            if (playType.equals(PlayMethod.DD)) {
                if (!allMatch(content.split("[\\|,]"), "大|小|单|双"))
                    throw new Exception("格式不正确,内容为:" + content);
            } else if ((!allMatch(content.split("\\D+"), "\\d")) && (!playType.getLabel().contains("和值")))
                throw new Exception("格式不正确,内容为:" + content);
        } else if (content.split("\\|").length != 5)
            return count;
        String[] numbers;
        switch (playOrdinals()[playType.ordinal()]) {
            case 17:
                // Counts ordered triples for each chosen sum and adds them up. Example: "1,2"
                // gives 3 + 6 = 9.
                numbers = content.split(",");
                count = 0;
                for (int x = 0; x < 10; x++) {
                    for (int y = 0; y < 10; y++)
                        for (int z = 0; z < 10; z++) {
                            for (String number : numbers) {
                                if (x + y + z == Integer.parseInt(number))
                                    count++;
                            }
                        }
                }
                break;
            case 23:
                // Counts unordered distinct triples for each sum, so "3,6" gives 1 + 3 = 4.
                numbers = content.split(",");
                count = 0;
                for (int x = 0; x < 10; x++) {
                    for (int y = x + 1; y < 10; y++)
                        for (int z = y + 1; z < 10; z++) {
                            for (String number : numbers) {
                                if (x + y + z == Integer.parseInt(number))
                                    count++;
                            }
                        }
                }
                break;
            case 26:
                // Counts ordered pairs for each sum, so "1" gives 2 (01 and 10) and "0" gives 1.
                numbers = content.split(",");
                count = 0;
                for (int x = 0; x < 10; x++) {
                    for (int y = 0; y < 10; y++) {
                        for (String number : numbers) {
                            if (x + y == Integer.parseInt(number))
                                count++;
                        }
                    }
                }
                break;
            case 27:
                // y starts at x, so pairs are unordered and may repeat a digit. Example: "2" gives
                // (0,2) and (1,1), so 2.
                numbers = content.split(",");
                count = 0;
                for (int x = 0; x < 10; x++) {
                    for (int y = x; y < 10; y++) {
                        for (String number : numbers) {
                            if (x + y == Integer.parseInt(number))
                                count++;
                        }
                    }
                }
                break;
            case 25:
                numbers = content.split(",");
                // Exactly two numbers count as one bet. One number or more than six are rejected,
                // and three to six give C(n,2) + n, so three numbers give 3 + 3 = 6.
                if (numbers.length == 2) {
                    count = 1;
                } else {
                    if (numbers.length == 1)
                        throw new Exception("至少选择一注");
                    if (numbers.length > 6)
                        throw new Exception("选择的号码不要超过6个");
                    count = combination(numbers.length, 2) + numbers.length;
                }
                break;
            case 28:
                numbers = content.split(",");
                // One bet per listed number.
                count = numbers.length;
                break;
            case 22:
                numbers = content.split("\\,");
                // At most eight numbers are allowed; four give C(4,3) = 4.
                if (numbers.length > 8)
                    throw new Exception("选择的号码不要超过8个");
                count = combination(numbers.length, 3);
                break;
            // Putting default before later cases has no effect, because every label is tried first
            // and each case ends with break.
            default:
                break;
            case 21:
                // For each chosen sum, counts pairs of distinct digits where doubling either digit
                // reaches it, so "3" gives 1 (0,0,3).
                numbers = content.split(",");
                count = 0;
                for (int x = 0; x < 10; x++) {
                    for (int y = x + 1; y < 10; y++)
                        for (String number : numbers) {
                            int value = Integer.parseInt(number);
                            if ((y * 2 + x == value) || (x * 2 + y == value))
                                count++;
                        }
                }
                break;
            case 20:
                // Each pair of distinct numbers forms two bets, so three numbers give C(3,2)*2 =
                // 6.
                count = combination(content.split("\\,").length, 2) * 2;
                break;
            case 16: {
                // Exactly three positions are required, each passing the StringUtils.isBlank check. The count is
                // the product of the choices. For example, "1,2|3|4,5" gives 4.
                String[] positions = content.split("\\|");
                if (positions.length != 3)
                    throw new Exception("至少选择一注");
                for (String position : positions) {
                    if (StringUtils.isBlank(position))
                        throw new Exception("格式不正确,内容为:" + content);
                }
                count = positions[0].split(",").length * positions[1].split(",").length;
                count *= positions[2].split(",").length;
                break;
            }
            case 15: {
                // Needs four non-blank positions, which multiply, so "1,2|3|4|5,6" gives 4.
                // Trailing empty positions are dropped by split and fail the length check.
                String[] positions = content.split("\\|");
                if (positions.length != 4)
                    throw new Exception("至少选择一注");
                for (String position : positions) {
                    if (StringUtils.isBlank(position))
                        throw new Exception("格式不正确,内容为:" + content);
                }
                count = positions[0].split(",").length * positions[1].split(",").length;
                count *= positions[2].split(",").length;
                count *= positions[3].split(",").length;
                break;
            }
            case 14: {
                // Needs five non-blank positions, which multiply, so "1|2|3,4|5|6,7,8" gives 6.
                String[] positions = content.split("\\|");
                if (positions.length != 5)
                    throw new Exception("至少选择一注");
                for (String position : positions) {
                    if (StringUtils.isBlank(position))
                        throw new Exception("格式不正确,内容为:" + content);
                }
                count = positions[0].split(",").length * positions[1].split(",").length;
                count *= positions[2].split(",").length;
                count *= positions[3].split(",").length;
                count *= positions[4].split(",").length;
                break;
            }
            case 13: {
                // Uses the same five-position product as case 14.
                String[] positions = content.split("\\|");
                if (positions.length != 5)
                    throw new Exception("至少选择一注");
                for (String position : positions) {
                    if (StringUtils.isBlank(position))
                        throw new Exception("格式不正确,内容为:" + content);
                }
                count = positions[0].split(",").length * positions[1].split(",").length;
                count *= positions[2].split(",").length;
                count *= positions[3].split(",").length;
                count *= positions[4].split(",").length;
                break;
            }
            case 24: {
                // Two non-blank positions multiply, so "1,2|3,4,5" gives 6.
                String[] positions = content.split("\\|");
                if (positions.length != 2)
                    throw new Exception("至少选择一注");
                for (String position : positions) {
                    if (StringUtils.isBlank(position))
                        throw new Exception("格式不正确,内容为:" + content);
                }
                count = positions[0].split(",").length * positions[1].split(",").length;
                break;
            }
            case 29: {
                // "-" marks a position without a selection
                String[] positions = content.split("\\|");
                int first = positions[0].equals("-") ? 0 : positions[0].split(",").length;
                int second = positions[1].equals("-") ? 0 : positions[1].split(",").length;
                int third = positions[2].equals("-") ? 0 : positions[2].split(",").length;
                int fourth = positions[3].equals("-") ? 0 : positions[3].split(",").length;
                int fifth = positions[4].equals("-") ? 0 : positions[4].split(",").length;
                // Each chosen number in any position is one bet, so "1,2|-|-|3|-" gives 3.
                count = first + second + third + fourth + fifth;
                break;
            }
            case 30: {
                // Example: "1,2|3|-|-|4,5" gives 2*1 + 2*2 + 1*2 = 8.
                String[] positions = content.split("\\|");
                int first = positions[0].equals("-") ? 0 : positions[0].split(",").length;
                int second = positions[1].equals("-") ? 0 : positions[1].split(",").length;
                int third = positions[2].equals("-") ? 0 : positions[2].split(",").length;
                int fourth = positions[3].equals("-") ? 0 : positions[3].split(",").length;
                int fifth = positions[4].equals("-") ? 0 : positions[4].split(",").length;
                // one bet for each pair of numbers taken from two different positions
                count = first * second + first * third + first * fourth + first * fifth
                        + second * third + second * fourth + second * fifth
                        + third * fourth + third * fifth
                        + fourth * fifth;
                break;
            }
            case 31: {
                String[] positions = content.split("\\|");
                // Two positions multiply and blank positions are not checked here, so two labels
                // in the first and one in the second give 2.
                if (positions.length != 2)
                    throw new Exception("至少选择一注");
                count = positions[0].split(",").length * positions[1].split(",").length;
                break;
            }
        }
        return count;
    }

    /**
     * Counts bets for plays 1 to 12. Validation depends on the play and on the content. '#' then
     * switches most plays to dan-tuo, and for plays 3, 4, 5, 9 and 11, content with '~' goes to
     * countBets(String).
     */
    private static int count11x5Bets(PlayMethod playType, String content) throws Exception {
        int count = 0;
        // Splits on each single non-digit, so '|', ',', '#' and '~' all separate codes.
        String[] numbers = content.split("\\D");
        boolean rangeFormat = false;
        // Q3P and Q2P accept codes 01 to 11 without the distinct check, since the same code may
        // appear in different positions; cases 10 and 12 subtract such combinations.
        if ((playType.equals(PlayMethod.Q3P)) || (playType.equals(PlayMethod.Q2P))) {
            if (!allMatch(numbers, "([0][1-9])|([1][0-1])"))
                throw new Exception("格式不正确,内容为:" + content);
        } else if (content.contains("~")) {
            // Range content also accepts a lone digit 1 to 4, so the k after '~' passes; repeats
            // are not checked on this path.
            if (!allMatch(numbers, "([0][1-9])|([1][0-1]|[1-4])"))
                throw new Exception("格式不正确,内容为:" + content);
            rangeFormat = true;
        } else if (!allDistinctMatch(numbers, "([0][1-9])|([1][0-1])")) {
            throw new Exception("格式不正确,内容为:" + content);
        }
        String[] danCodes = null;
        String[] tuoCodes = null;
        boolean danTuo = false;
        // '#' is tested regardless of '~', and in cases with both branches dan-tuo wins.
        if (content.contains("#")) {
            String[] danTuoParts = content.split("#");
            danCodes = danTuoParts[0].split(",");
            tuoCodes = danTuoParts[1].split(",");
            danTuo = true;
        }
        switch (playOrdinals()[playType.ordinal()]) {
            case 1:
                // One bet per code.
                count = numbers.length;
                break;
            case 2:
                if (danTuo) {
                    // Example: "01#02,03,04" gives C(3,1) = 3, and three plain codes give C(3,2) =
                    // 3.
                    count = combination(tuoCodes.length, 2 - danCodes.length);
                } else {
                    count = combination(numbers.length, 2);
                }
                break;
            case 3:
                if (danTuo) {
                    count = combination(tuoCodes.length, 3 - danCodes.length);
                } else if (rangeFormat) {
                    // Example: "01,02,03,04~3" gives C(4,3) = 4.
                    count = countBets(content);
                } else {
                    count = combination(numbers.length, 3);
                }
                break;
            case 4:
                if (danTuo) {
                    count = combination(tuoCodes.length, 4 - danCodes.length);
                } else if (rangeFormat) {
                    count = countBets(content);
                } else {
                    count = combination(numbers.length, 4);
                }
                break;
            case 5:
                if (danTuo) {
                    // Example: "01,02#03,04,05,06" gives C(4,3) = 4.
                    count = combination(tuoCodes.length, 5 - danCodes.length);
                } else if (rangeFormat) {
                    count = countBets(content);
                } else {
                    count = combination(numbers.length, 5);
                }
                break;
            case 6:
                if (danTuo) {
                    count = combination(tuoCodes.length, 6 - danCodes.length);
                } else {
                    // Seven plain codes give C(7,6) = 7.
                    count = combination(numbers.length, 6);
                }
                break;
            case 7:
                if (danTuo) {
                    count = combination(tuoCodes.length, 7 - danCodes.length);
                } else {
                    count = combination(numbers.length, 7);
                }
                break;
            case 8:
                if (danTuo) {
                    count = combination(tuoCodes.length, 8 - danCodes.length);
                } else {
                    // Nine plain codes give C(9,8) = 9.
                    count = combination(numbers.length, 8);
                }
                break;
            case 9:
                if (danTuo) {
                    count = combination(tuoCodes.length, 2 - danCodes.length);
                } else if (rangeFormat) {
                    count = countBets(content);
                } else {
                    count = combination(numbers.length, 2);
                }
                break;
            case 10: {
                // Needs exactly two positions, otherwise count stays 0, and pairs of the same code
                // are removed. Example: "01,02|02,03" gives 3.
                String[] positions = content.split("\\|");
                if (positions.length == 2) {
                    String[] firstCodes = positions[0].split(",");
                    String[] secondCodes = positions[1].split(",");
                    count = firstCodes.length * secondCodes.length;
                    for (int i = 0; i < firstCodes.length; i++)
                        for (int j = 0; j < secondCodes.length; j++) {
                            if (firstCodes[i].equals(secondCodes[j]))
                                count--;
                        }
                }
                break;
            }
            case 11:
                if (danTuo) {
                    count = combination(tuoCodes.length, 3 - danCodes.length);
                } else if (rangeFormat) {
                    count = countBets(content);
                } else {
                    count = combination(numbers.length, 3);
                }
                break;
            case 12: {
                // Needs exactly three positions, and triples that repeat any code are removed, so
                // "01|01,02|03" gives 1.
                String[] positions = content.split("\\|");
                if (positions.length == 3) {
                    String[] firstCodes = positions[0].split(",");
                    String[] secondCodes = positions[1].split(",");
                    String[] thirdCodes = positions[2].split(",");
                    count = firstCodes.length * secondCodes.length * thirdCodes.length;
                    for (int i = 0; i < firstCodes.length; i++)
                        for (int j = 0; j < secondCodes.length; j++)
                            for (int k = 0; k < thirdCodes.length; k++) {
                                String first = firstCodes[i];
                                String second = secondCodes[j];
                                String third = thirdCodes[k];
                                if ((first.equals(second)) || (first.equals(third)) || (third.equals(second)))
                                    count--;
                            }
                }
                break;
            }
        }
        // Plays without a case here give 0.
        return count;
    }

    // Maps each lottery type to the case number used by the switch statements.
    private static int[] gameOrdinals() {
        int[] ordinals = gameOrdinals;
        if (ordinals != null) {
            return ordinals;
        }
        // Has one slot per LotteryType constant. An unset slot holds 0, which countBets has no
        // case for, so such a type counts 0 bets.
        ordinals = new int[LotteryType.values().length];
        // countBets branches on only some of the numbers assigned here. A type whose number has no
        // branch also falls through its switch and counts 0.
        try {
            ordinals[LotteryType.AH11X5.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.AHK3.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.BQC.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.CQ11X5.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.CQKLSF.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.CQSSC.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.DLT.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.FC3D.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.FJ11X5.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.GD11X5.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.GDKLSF.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.HBK3.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.JLK3.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.JQC.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.JS11X5.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.JSK3.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.JXDLC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.JXSSC.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.PL3.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.PL5.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.QLC.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.QXC.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.SCKL12.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.SD11Y.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.SDQYH.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.SFC.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.SH11X5.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[LotteryType.SSQ.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        // Publishes the table only after it is filled, in the same order as playOrdinals.
        gameOrdinals = ordinals;
        return gameOrdinals;
    }
}
