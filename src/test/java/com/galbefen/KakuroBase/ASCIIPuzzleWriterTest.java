/*
 * Checks that ASCIIPuzzleWriter prints puzzleOne's grid as pipe-separated rows, with clue cells as
 * down\across sums and value cells as their digit, followed by blank lines. It also checks that a
 * writer opened on an existing file appends rather than overwrites.
 */
package com.galbefen.KakuroBase;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ASCIIPuzzleWriterTest
{
    /**
     * %n gives the platform line separator, so the expected text matches on any system.
     */
    private static final String PUZZLE_ONE = String.format(
            "|00\\00|03\\00|04\\00|%n|00\\04|  1  |  3  |%n|00\\03|  2  |  1  |%n%n%n");

    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    @Test
    public void generatePrintsTheGridToStandardOutput()
    {
        PrintStream stdout = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        // Standard output is swapped for a buffer and restored in finally even if generate throws,
        // so later tests print normally.
        System.setOut(new PrintStream(text, true));
        try
        {
            new ASCIIPuzzleWriter().generate(PuzzleTest.puzzleOne());
        }
        finally
        {
            System.setOut(stdout);
        }
        assertEquals(PUZZLE_ONE, text.toString());
    }

    @Test
    public void openOutputFileAppendsToTheFile() throws Exception
    {
        File file = new File(m_folder.getRoot(), "puzzles.txt");
        // Two writers each open, write and close the same file; finding the grid twice proves the
        // second open appended.
        for (int ii = 0; ii < 2; ++ii)
        {
            ASCIIPuzzleWriter writer = new ASCIIPuzzleWriter();
            writer.openOutputFile(file.getPath());
            writer.generate(PuzzleTest.puzzleOne());
            writer.closeOutputFile();
        }
        assertEquals(PUZZLE_ONE + PUZZLE_ONE, new String(Files.readAllBytes(file.toPath())));
    }
}
