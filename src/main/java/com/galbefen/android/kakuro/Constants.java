/*
 * Holds shared string constants: the log tag, default file names for a saved puzzle and a puzzle
 * book, and the custom intent actions for viewing a puzzle and showing help.
 */
package com.galbefen.android.kakuro;

public class Constants
{
    public static final String LOGTAG = "AndroidKakuro";
    public static final String DEFAULT_SAVED_PUZZLE_FILENAME = "Puzzle.puz";
    public static final String INTENT_ACTION_VIEW_PUZZLE =
        "com.galbefen.android.VIEW_PUZZLE";
    public static final String INTENT_ACTION_SHOW_HELP =
        "com.galbefen.android.SHOW_HELP";
    public static final String DEFAULT_PUZZLE_BOOK_FILENAME = "PuzzleBook.kdat";
}
