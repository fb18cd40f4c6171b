/*
 * Writes puzzleOne into a new book under two names and reads the book back. Names must come back
 * in append order. Each stored puzzle must write the same bytes as the original, whether the book
 * is opened from a File or from a path string.
 */
package com.galbefen.KakuroBase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KakuroPuzzleBookTest
{
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    @Test
    public void appendedPuzzlesReadBackInOrder() throws Exception
    {
        File file = new File(m_folder.getRoot(), "book.kdat");
        Puzzle puz = PuzzleTest.puzzleOne();
        KakuroPuzzleBook book = new KakuroPuzzleBook(file.getPath());
        book.openForOutput();
        book.appendPuzzle(puz, "Second");
        // Names are appended out of alphabetical order, so a sorted listing would fail the order
        // check.
        book.appendPuzzle(puz, "First");
        book.closeForOutput();

        KakuroPuzzleBook read = new KakuroPuzzleBook(file);
        assertEquals(Arrays.asList("Second", "First"), read.getPuzzleNames());
        assertArrayEquals(PuzzleTest.written(puz), PuzzleTest.written(read.getPuzzle("First")));
        assertArrayEquals(PuzzleTest.written(puz), PuzzleTest.written(read.getPuzzle("Second")));
        assertArrayEquals(PuzzleTest.written(puz),
                PuzzleTest.written(new KakuroPuzzleBook(file.getPath()).getPuzzle("Second")));
    }
}
