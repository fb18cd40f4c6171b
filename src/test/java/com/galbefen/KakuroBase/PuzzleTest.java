/*
 * Tests Puzzle's reading, saving and checking on one small grid. puzzleOne builds that grid
 * through readPuzzle, and the other test classes share it with cell and written. written returns a
 * puzzle's writePuzzle bytes, and comparing two such arrays tells whether two puzzles hold the
 * same grid.
 */
package com.galbefen.KakuroBase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class PuzzleTest
{
    /** The grid S S S / S 1 3 / S 2 1 in writePuzzle's byte layout. */
    static Puzzle puzzleOne()
    {
        // Every test in the package and the expected text in ASCIIPuzzleWriterTest depend on this
        // grid, so any change to these bytes breaks them.
        byte[] bytes = {3, 3, 5, 0, 0, 0, 1, 0, 2, 1, 0, 2, 0,
                        4, 1, 1, 1, 1, 2, 3, 2, 1, 2, 2, 2, 1};
        Puzzle puz = new Puzzle();
        puz.readPuzzle(new ByteArrayInputStream(bytes));
        return puz;
    }

    static ValueCell cell(Puzzle puz, int row, int col)
    {
        // The cast throws ClassCastException on a clue position, so callers pass only value-cell
        // coordinates.
        return (ValueCell) puz.getCell(row, col);
    }

    static byte[] written(Puzzle puz)
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        puz.writePuzzle(os);
        return os.toByteArray();
    }

    @Test
    public void readPuzzleLinksTheRunsAndSumsTheClues()
    {
        Puzzle puz = puzzleOne();
        // (0,1) heads the down run of column 1 and (1,0) the across run of row 1; a clue with no
        // run in a direction reports a sum of 0.
        SummaryCell down = (SummaryCell) puz.getCell(0, 1);
        SummaryCell across = (SummaryCell) puz.getCell(1, 0);
        assertEquals(Arrays.asList(cell(puz, 1, 1), cell(puz, 2, 1)), down.getVerticalCells());
        assertEquals(3, down.getVerticalSum());
        assertEquals(0, down.getHorizontalSum());
        assertEquals(Arrays.asList(cell(puz, 1, 1), cell(puz, 1, 2)), across.getHorizontalCells());
        assertEquals(4, across.getHorizontalSum());
        assertEquals(3, cell(puz, 1, 2).getVal());
    }

    @Test
    public void restorePuzzleKeepsValuesGuessesAndPossibles() throws Exception
    {
        Puzzle puz = puzzleOne();
        cell(puz, 1, 1).setGuess(1);
        cell(puz, 1, 2).setPossibleValues(new ArrayList<Integer>(Arrays.asList(2, 3)));
        // An empty possibles list is included so the save and restore round trip is checked to
        // keep it empty.
        cell(puz, 2, 2).setPossibleValues(new ArrayList<Integer>());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        puz.savePuzzle(saved);

        Puzzle restored = new Puzzle();
        restored.restorePuzzle(new ByteArrayInputStream(saved.toByteArray()));
        // restorePuzzle must rebuild the grid as well as each cell's guess and possibles, so both
        // are compared.
        assertArrayEquals(written(puz), written(restored));
        assertEquals(4, ((SummaryCell) restored.getCell(1, 0)).getHorizontalSum());
        for (ValueCell vc : puz.getValueCells())
        {
            ValueCell back = cell(restored, vc.getRow(), vc.getCol());
            assertEquals(vc.getGuess(), back.getGuess());
            assertEquals(vc.getPossibleValues(), back.getPossibleValues());
        }
    }

    @Test
    public void completeOnceEveryCellIsGuessedAndCorrectOnlyWithTheAnswers() throws Exception
    {
        Puzzle puz = puzzleOne();
        cell(puz, 1, 1).setGuess(1);
        cell(puz, 1, 2).setGuess(3);
        cell(puz, 2, 1).setGuess(2);
        // With (2,2) still unguessed, the puzzle is neither complete nor correct.
        assertFalse(puz.isComplete());
        assertFalse(puz.isCorrect());
        // Guessing 4 fills every cell, but (2,2)'s answer is 1, so the puzzle is complete yet not
        // correct.
        cell(puz, 2, 2).setGuess(4);
        assertTrue(puz.isComplete());
        assertFalse(puz.isCorrect());
        // The wrong guess is cleared first, so (2,2) holds no guess when 1 is set.
        cell(puz, 2, 2).unsetGuess();
        cell(puz, 2, 2).setGuess(1);
        assertTrue(puz.isCorrect());
    }
}
