/*
 * Pins down the KUtils digit helpers with small cases. reducePossibilities keeps only digits that
 * reach the sum without repeating a digit in the run, and returns an empty list when nothing fits.
 * generateCombinations takes one value from each list in order, and genNotIn gives the digits 1 to
 * 9 absent from a list.
 */
package com.galbefen.KakuroBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class KUtilsTest
{
    /**
     * Each list is copied into an ArrayList because the KUtils methods take
     * ArrayList<ArrayList<Integer>>, while Arrays.asList gives fixed-size lists.
     */
    private static ArrayList<ArrayList<Integer>> cells(List<Integer>... cells)
    {
        ArrayList<ArrayList<Integer>> all = new ArrayList<ArrayList<Integer>>();
        for (List<Integer> cell : cells)
            all.add(new ArrayList<Integer>(cell));
        return all;
    }

    @Test
    public void reducePossibilitiesRepeatsNoDigitWithinARun()
    {
        List<Integer> oneToThree = Arrays.asList(1, 2, 3);
        // Sum 4 from two cells of 1..3: 1+3 and 3+1 fit, while 2+2 is left out because a run
        // repeats no digit; the flag changes the shape of the result.
        assertEquals(Arrays.asList(Arrays.asList(1, 3), Arrays.asList(3, 1)),
                KUtils.reducePossibilities(4, cells(oneToThree, oneToThree), false));
        assertEquals(Arrays.asList(Arrays.asList(1, 3), Arrays.asList(1, 3)),
                KUtils.reducePossibilities(4, cells(oneToThree, oneToThree), true));
        // Sum 3 over two unrestricted cells leaves only 1+2, so each cell may be 1 or 2.
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(1, 2)),
                KUtils.reducePossibilities(3, cells(KUtils.genUnrestricted(), KUtils.genUnrestricted()), true));
    }

    @Test
    public void reducePossibilitiesOfASumThatNothingReachesIsEmpty()
    {
        assertTrue(KUtils.reducePossibilities(2, cells(Arrays.asList(1), Arrays.asList(1)), false).isEmpty());
        // 18 would need 9+9 in two cells, a repeated digit, so nothing remains.
        assertTrue(KUtils.reducePossibilities(18, cells(KUtils.genUnrestricted(), KUtils.genUnrestricted()), true).isEmpty());
    }

    @Test
    public void generateCombinationsTakesOneValueOfEachListInOrder()
    {
        assertEquals(Arrays.asList(Arrays.asList(1, 3), Arrays.asList(2, 3)),
                KUtils.generateCombinations(cells(Arrays.asList(1, 2), Arrays.asList(3))));
        // An empty list at one position means no combination exists at all.
        assertTrue(KUtils.generateCombinations(cells(Arrays.asList(1, 2), Arrays.<Integer>asList())).isEmpty());
    }

    @Test
    public void genNotInGivesTheOtherDigits()
    {
        assertEquals(Arrays.asList(1, 3, 4, 6, 7, 8, 9),
                KUtils.genNotIn(new ArrayList<Integer>(Arrays.asList(2, 5))));
    }
}
