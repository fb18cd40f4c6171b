/*
 * Starts AKakuro under Robolectric and checks the first-run path. The default puzzle book must be
 * copied into the app's files directory and the ad view must be in the layout. The read-puzzle
 * menu item must then list the book's three puzzles in order.
 */
package com.galbefen.android.kakuro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the game in its host, Robolectric: the README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class AKakuroStartTest
{
    @Test
    public void startCopiesTheDefaultBookAndListsItsPuzzles()
    {
        AKakuro main = Robolectric.buildActivity(AKakuro.class).setup().get();
        assertTrue(new File(main.getFilesDir(), Constants.DEFAULT_PUZZLE_BOOK_FILENAME).exists());
        assertNotNull(main.findViewById(R.id.mainAdView));

        // The dialog lists puzzle names as stored, in book order.
        shadowOf(main).clickMenuItem(R.id.readPuzzle);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[] {"Puzzle 1", "Puzzle 2", "Puzzle 3"},
                shadowOf(dialog).getItems());
    }
}
