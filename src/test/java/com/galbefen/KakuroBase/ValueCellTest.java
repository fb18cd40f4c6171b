/*
 * Checks how a ValueCell's guess and answer affect the cells that share a run with it. A guess
 * removes its digit from those peers' possibles, clearing the guess gives it back, and a clashing
 * digit raises InvalidValueException naming the cells. Names are V plus two-digit row and column,
 * e.g. V0102 for (1,2).
 */
package com.galbefen.KakuroBase;

import static com.galbefen.KakuroBase.PuzzleTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ValueCellTest
{
    @Test
    public void guessOfADigitThatAPeerGuessedThrowsAndNamesTheCell() throws Exception
    {
        Puzzle puz = PuzzleTest.puzzleOne();
        // (1,2) shares row 1 and (2,1) shares column 1 with (1,1), so both lose 3; (2,2) shares
        // neither run and keeps it.
        cell(puz, 1, 1).setGuess(3);
        assertFalse(cell(puz, 1, 2).getPossibleValues().contains(3));
        assertFalse(cell(puz, 2, 1).getPossibleValues().contains(3));
        assertTrue(cell(puz, 2, 2).getPossibleValues().contains(3));
        try
        {
            cell(puz, 1, 2).setGuess(3);
            fail();
        }
        catch (InvalidValueException e)
        {
            // m_cell names the cell being set, and the message names the peer that already holds
            // the digit.
            assertEquals("V0102", e.m_cell);
            assertTrue(e.getMessage().contains("V0101 already guessed to be 3"));
        }
    }

    @Test
    public void guessOfTheOnlyPossibleDigitOfACellWithoutAValueIsTaken() throws Exception
    {
        Puzzle puz = PuzzleTest.puzzleOne();
        ValueCell vc = cell(puz, 2, 2);
        // With its answer unset and 4 as its only possible digit, the cell still takes 4 as a
        // guess, and that guess still removes 4 from its column peer (1,2).
        vc.unsetVal();
        vc.setPossibleValues(new ArrayList<Integer>(Arrays.asList(4)));
        vc.setGuess(4);
        assertEquals(4, vc.getGuess());
        assertFalse(cell(puz, 1, 2).getPossibleValues().contains(4));
    }

    @Test
    public void unsetGuessGivesTheDigitBackUnlessAPeerStillGuessesIt() throws Exception
    {
        Puzzle puz = PuzzleTest.puzzleOne();
        cell(puz, 1, 1).setGuess(3);
        // (2,2) shares no run with (1,1), so both may guess 3.
        cell(puz, 2, 2).setGuess(3);
        cell(puz, 2, 2).unsetGuess();
        assertTrue(cell(puz, 2, 2).getPossibleValues().contains(3));
        // Clearing (2,2) returns 3 to (2,2) but not to (1,2), because (1,2)'s row peer (1,1) still
        // guesses 3.
        assertFalse(cell(puz, 1, 2).getPossibleValues().contains(3));
        cell(puz, 1, 1).unsetGuess();
        assertTrue(cell(puz, 1, 2).getPossibleValues().contains(3));
        // -1 marks a cell with no guess.
        assertEquals(-1, cell(puz, 1, 1).getGuess());
    }

    @Test
    public void setValAndUnsetValKeepThePeersAvailableDigits() throws Exception
    {
        Puzzle puz = PuzzleTest.puzzleOne();
        ValueCell vc = cell(puz, 1, 1);
        vc.unsetVal();
        vc.setVal(5);
        assertFalse(cell(puz, 1, 2).getAvailableValues().contains(5));
        assertFalse(cell(puz, 2, 1).getAvailableValues().contains(5));
        assertTrue(cell(puz, 2, 2).getAvailableValues().contains(5));
        vc.unsetVal();
        // The freed 5 returns at the end of the list, so available values are not kept sorted.
        assertEquals(Arrays.asList(1, 2, 3, 4, 6, 7, 8, 9, 5), cell(puz, 1, 2).getAvailableValues());
        try
        {
            // 3 is the answer of (1,2), which shares row 1 with (1,1), so setVal refuses it.
            vc.setVal(3);
            fail();
        }
        catch (InvalidValueException e)
        {
            assertTrue(e.getMessage().contains("3 already assigned to V0102"));
        }
    }
}
