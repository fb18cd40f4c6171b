/*
 * Plays AKakuro and its screens as a player would, under Robolectric. Helpers turn menu picks,
 * dialog clicks and grid taps into calls on the activities, then drain the main looper so posted
 * work has run before anything is checked. Game state lives in static fields of AKakuro and
 * PuzzleView, which clearGameState resets before each test. Files in the app's files directory
 * (saved puzzle, opened book, preferences) decide what a second startMain sees. Grid positions are
 * (row, col), with clue cells in row 0 and column 0.
 */
package com.galbefen.android.kakuro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.Menu;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galbefen.KakuroBase.KakuroPuzzleBook;
import com.galbefen.KakuroBase.SummaryCell;
import com.galbefen.KakuroBase.ValueCell;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each job played from AKakuro: menus, dialogs and taps on the grid, with intents resolved to
 * their activities through the manifest. Puzzle 1 of the default book holds 1 3 / 2 1.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest
{
    /**
     * Package name of the fake second app; the content URI built from it is where that app's book
     * is served.
     */
    private static final String EASY_PACKAGE = "com.galbefen.android.kakuro.pbook.easy";

    /**
     * Kept so tests can pause, resume and stop the main activity.
     */
    private ActivityController<AKakuro> m_mainController;
    private AKakuro m_main;

    @Before
    public void clearGameState()
    {
        // These statics outlive any activity, so without this reset a puzzle or display mode from
        // an earlier test would carry over.
        AKakuro.m_puz = null;
        PuzzleView.m_checking = false;
        PuzzleView.m_showAnswers = false;
    }

    private AKakuro startMain()
    {
        // setup runs create, start and resume; idle then runs whatever those posted, such as the
        // offer to resume a saved puzzle.
        m_mainController = Robolectric.buildActivity(AKakuro.class).setup();
        m_main = m_mainController.get();
        idle();
        return m_main;
    }

    private static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The options menu as the window builds and prepares it when the player opens it. */
    private static Menu openMenu(Activity activity)
    {
        // create and prepare are both called because the tests read items' enabled states and
        // titles as they stand when the player opens the menu.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    private static void choose(Activity activity, int itemId)
    {
        // A fresh menu is built for each pick, so the choice sees the activity's state at that
        // moment.
        activity.onOptionsItemSelected(openMenu(activity).findItem(itemId));
        idle();
    }

    /** Starts the activity that the main screen's last intent resolves to through the manifest. */
    private Activity nextScreen() throws Exception
    {
        // The intent is resolved through the manifest, not its component name; if no declared
        // activity matches, resolveActivity gives null and the next line throws.
        Intent intent = shadowOf(m_main).getNextStartedActivity();
        ResolveInfo info = m_main.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> type =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // The screen is built with that intent, so getIntent in the new activity returns it.
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    private static AlertDialog latestAlert()
    {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private PuzzleScreen readPuzzle(int index) throws Exception
    {
        choose(m_main, R.id.readPuzzle);
        // index is the 0-based position in the list of names, so 0 opens Puzzle 1.
        shadowOf(latestAlert()).clickOnItem(index);
        return (PuzzleScreen) nextScreen();
    }

    private static PuzzleView grid(PuzzleScreen screen)
    {
        return screen.findViewById(R.id.PuzzleView);
    }

    private static String title(PuzzleScreen screen)
    {
        return ((TextView) screen.findViewById(R.id.PuzzleTitle)).getText().toString();
    }

    private static Dialog tap(PuzzleView grid, int row, int col, boolean longPress)
    {
        // Cells are 50 pixels square at the starting zoom, so (row, col) maps to that cell's
        // centre, with x from the column and y from the row.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                col * 50 + 25, row * 50 + 25, 0);
        // The touch only records where the finger went down; the click that follows then acts on
        // that cell, a plain click opening the possibles dialog and a long click the guess dialog.
        shadowOf(grid).getOnTouchListener().onTouch(grid, down);
        if (longPress)
            grid.performLongClick();
        else
            grid.performClick();
        idle();
        // Returns the newest dialog, which is an earlier one if the tap opened none, as when a
        // long tap clears a guess.
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id)
    {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static void press(AlertDialog dialog, int which)
    {
        dialog.getButton(which).performClick();
        idle();
    }

    private static void guess(PuzzleView grid, int row, int col, int radioId)
    {
        // The radio id picks the digit, e.g. R.id.rad1 for 1, and OK applies it.
        Dialog dialog = tap(grid, row, col, true);
        click(dialog, radioId);
        click(dialog, R.id.set_value_ok);
    }

    private static ValueCell cell(int row, int col)
    {
        return (ValueCell) AKakuro.m_puz.getCell(row, col);
    }

    private static void solve() throws Exception
    {
        // Guesses each cell's answer directly on the model, bypassing the dialogs.
        for (ValueCell vc : AKakuro.m_puz.getValueCells())
            vc.setGuess(vc.getVal());
    }

    private static int checkedBoxes(GridView boxes)
    {
        int checked = 0;
        for (int ii = 0; ii < boxes.getChildCount(); ++ii)
            if (((CheckBox) boxes.getChildAt(ii)).isChecked())
                ++checked;
        return checked;
    }

    /** The text that one frame of the grid draws in the given colour. */
    private static List<String> drawnText(PuzzleView grid, int color)
    {
        List<String> texts = new ArrayList<String>();
        // The Canvas subclass records each drawText whose paint has the given colour, so tests
        // read what the grid drew: answers in cyan, wrong guesses in red.
        grid.draw(new Canvas()
        {
            @Override
            public void drawText(String text, float x, float y, Paint paint)
            {
                if (paint.getColor() == color)
                    texts.add(text);
            }
        });
        // Drawing can post work such as the solved or still-errors alert, so the looper is drained
        // before returning.
        idle();
        return texts;
    }

    private String string(int id)
    {
        return m_main.getString(id);
    }

    /** Another installed app, serving a book whose one puzzle is the default book's Puzzle 1. */
    private static void installEasyBook() throws Exception
    {
        // Registering the package with the PackageManager lets the open-book list find it; the
        // book's bytes come from the content resolver at the URI below.
        PackageInfo info = new PackageInfo();
        info.packageName = EASY_PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = EASY_PACKAGE;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(info);

        // The book is written to a temp file, read into memory for the resolver, then deleted, so
        // only the in-memory stream remains.
        File bookFile = File.createTempFile("easy", ".kdat");
        KakuroPuzzleBook book = new KakuroPuzzleBook(bookFile.getPath());
        book.openForOutput();
        // The path is relative to the working directory, so these tests must run from the project
        // root.
        book.appendPuzzle(new KakuroPuzzleBook("src/main/assets/PuzzleBook.kdat")
                .getPuzzle("Puzzle 1"), "Easy 1");
        book.closeForOutput();
        shadowOf(app.getContentResolver()).registerInputStream(
                Uri.parse("content://" + EASY_PACKAGE + "/PuzzleBook.kdat"),
                new ByteArrayInputStream(Files.readAllBytes(bookFile.toPath())));
        bookFile.delete();
    }

    private CharSequence[] listedPuzzles()
    {
        choose(m_main, R.id.readPuzzle);
        return shadowOf(latestAlert()).getItems();
    }

    @Test
    public void readPuzzleOpensTheChosenPuzzleWithItsClueSums() throws Exception
    {
        startMain();
        // Index 1 opens Puzzle 2, whose grid measures 200 pixels wide and must be wholly visible
        // on screen.
        PuzzleScreen screen = readPuzzle(1);
        assertEquals("Puzzle 2", title(screen));
        assertEquals(200, grid(screen).getMeasuredWidth());
        Rect shown = new Rect();
        assertTrue(grid(screen).getGlobalVisibleRect(shown));
        assertEquals(grid(screen).getWidth(), shown.width());
        assertEquals(grid(screen).getHeight(), shown.height());

        readPuzzle(2);
        // Index 2 opens Puzzle 3, whose clue at (1,3) heads a down run summing to 6.
        assertEquals(6, ((SummaryCell) AKakuro.m_puz.getCell(1, 3)).getVerticalSum());
    }

    @Test
    public void possibleDigitsDialogStoresExactlyTheCheckedDigits() throws Exception
    {
        startMain();
        PuzzleView grid = grid(readPuzzle(0));
        Dialog dialog = tap(grid, 1, 1, false);
        GridView boxes = dialog.findViewById(R.id.setPossGridView);
        // A fresh cell starts with all nine digits possible. The boxes are in digit order, so
        // clicking children 3 to 8 unchecks 4 to 9 and leaves 1, 2, 3.
        assertEquals(9, checkedBoxes(boxes));
        for (int ii = 3; ii < 9; ++ii)
            boxes.getChildAt(ii).performClick();
        click(dialog, R.id.set_possibles_ok);
        assertEquals(Arrays.asList(1, 2, 3), cell(1, 1).getPossibleValues());

        dialog = tap(grid, 1, 1, false);
        boxes = dialog.findViewById(R.id.setPossGridView);
        assertEquals(3, checkedBoxes(boxes));
        click(dialog, R.id.set_possibles_deselect_all);
        assertEquals(0, checkedBoxes(boxes));
        click(dialog, R.id.set_possibles_select_all);
        assertEquals(9, checkedBoxes(boxes));
        // Cancel discards the select-all, so the stored possibles stay 1, 2, 3.
        click(dialog, R.id.set_possibles_cancel);
        assertEquals(Arrays.asList(1, 2, 3), cell(1, 1).getPossibleValues());
    }

    @Test
    public void guessTakesTheDigitFromThePeersAndClearingGivesItBack() throws Exception
    {
        startMain();
        PuzzleView grid = grid(readPuzzle(0));
        Dialog dialog = tap(grid, 1, 1, true);
        click(dialog, R.id.rad2);
        // Checking rad1 after rad2 must uncheck rad2, so only one digit is picked at a time.
        click(dialog, R.id.rad1);
        assertFalse(((RadioButton) dialog.findViewById(R.id.rad2)).isChecked());
        click(dialog, R.id.set_value_ok);
        assertEquals(1, cell(1, 1).getGuess());
        assertFalse(cell(1, 2).getPossibleValues().contains(1));
        assertFalse(cell(2, 1).getPossibleValues().contains(1));

        dialog = tap(grid, 1, 2, true);
        // (1,2) shares row 1 with (1,1), so digit 1 is disabled there; OK without picking a digit
        // leaves (1,2) unguessed.
        assertFalse(dialog.findViewById(R.id.rad1).isEnabled());
        assertTrue(dialog.findViewById(R.id.rad3).isEnabled());
        click(dialog, R.id.set_value_ok);
        assertEquals(-1, cell(1, 2).getGuess());

        // A long tap on a cell that has a guess clears it and gives 1 back to (1,2).
        tap(grid, 1, 1, true);
        assertEquals(-1, cell(1, 1).getGuess());
        assertTrue(cell(1, 2).getPossibleValues().contains(1));
    }

    @Test
    public void zoomChangesTheCellsByTenPixelsUpToTheLimits() throws Exception
    {
        startMain();
        PuzzleScreen screen = readPuzzle(0);
        Button zoomIn = screen.findViewById(R.id.zoom_in);
        Button zoomOut = screen.findViewById(R.id.zoom_out);
        // One zoom-in step takes the 3-column grid from 50 to 60 pixels a cell. After five steps
        // in all, zoom-in is disabled. Seven steps out end at 30 pixels with zoom-out disabled and
        // zoom-in enabled again.
        zoomIn.performClick();
        idle();
        assertEquals(3 * 60, grid(screen).getWidth());
        for (int ii = 0; ii < 4; ++ii)
            zoomIn.performClick();
        assertFalse(zoomIn.isEnabled());
        for (int ii = 0; ii < 7; ++ii)
            zoomOut.performClick();
        idle();
        assertFalse(zoomOut.isEnabled());
        assertTrue(zoomIn.isEnabled());
        assertEquals(3 * 30, grid(screen).getWidth());
    }

    @Test
    public void savedPuzzleIsResumedWithItsGuessesAndPossibles() throws Exception
    {
        startMain();
        // Resume stays disabled until a puzzle has been saved.
        assertFalse(openMenu(m_main).findItem(R.id.resume_puzzle).isEnabled());
        PuzzleScreen screen = readPuzzle(0);
        guess(grid(screen), 1, 1, R.id.rad1);
        choose(screen, R.id.save_puzzle);
        assertTrue(openMenu(m_main).findItem(R.id.resume_puzzle).isEnabled());

        // Resuming reads the saved file into a new Puzzle object, so the guess and the possibles
        // it trimmed at (1,2) must come back from disk.
        Object played = AKakuro.m_puz;
        choose(m_main, R.id.resume_puzzle);
        assertEquals("Puzzle 1", title((PuzzleScreen) nextScreen()));
        assertNotSame(played, AKakuro.m_puz);
        assertEquals(1, cell(1, 1).getGuess());
        assertEquals(Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9), cell(1, 2).getPossibleValues());
    }

    @Test
    public void startWithASavedPuzzleOffersToResumeIt() throws Exception
    {
        startMain();
        PuzzleScreen screen = readPuzzle(0);
        guess(grid(screen), 1, 1, R.id.rad1);
        choose(screen, R.id.save_puzzle);
        // Dropping the in-memory puzzle makes the second start depend only on the saved file.
        AKakuro.m_puz = null;

        startMain();
        // The positive button of the start-up offer resumes the saved puzzle.
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Puzzle 1", title((PuzzleScreen) nextScreen()));
        assertEquals(1, cell(1, 1).getGuess());
    }

    @Test
    public void resetClearsEveryGuess() throws Exception
    {
        startMain();
        PuzzleScreen screen = readPuzzle(0);
        guess(grid(screen), 1, 1, R.id.rad1);
        guess(grid(screen), 2, 2, R.id.rad1);
        choose(screen, R.id.reset_puzzle);
        for (ValueCell vc : AKakuro.m_puz.getValueCells())
            assertEquals(-1, vc.getGuess());
    }

    @Test
    public void showErrorsReportsAWrongGuessAndTheMenuNamesTheOtherState() throws Exception
    {
        startMain();
        PuzzleScreen screen = readPuzzle(0);
        // 2 is wrong at (1,1), whose answer is 1.
        guess(grid(screen), 1, 1, R.id.rad2);
        assertEquals(string(R.string.show_errors),
                openMenu(screen).findItem(R.id.check_puzzle).getTitle());
        choose(screen, R.id.check_puzzle);
        assertEquals(string(R.string.errors_found), ShadowToast.getTextOfLatestToast());
        // While errors are shown, only the wrong guess is drawn in red, and the menu item switches
        // to hiding errors.
        assertEquals(Arrays.asList("2"), drawnText(grid(screen), Color.RED));
        assertEquals(string(R.string.hide_errors),
                openMenu(screen).findItem(R.id.check_puzzle).getTitle());

        ShadowToast.reset();
        // Choosing again hides errors with no toast and nothing drawn in red.
        choose(screen, R.id.check_puzzle);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(Arrays.asList(), drawnText(grid(screen), Color.RED));
    }

    @Test
    public void showAnswersTogglesTheAnswersOnTheGrid() throws Exception
    {
        startMain();
        PuzzleScreen screen = readPuzzle(0);
        assertEquals(Arrays.asList(), drawnText(grid(screen), Color.CYAN));
        choose(screen, R.id.toggle_answers);
        // Answers are drawn in cyan row by row, giving 1 3 then 2 1.
        assertEquals(Arrays.asList("1", "3", "2", "1"), drawnText(grid(screen), Color.CYAN));
        assertEquals(string(R.string.hide_answers),
                openMenu(screen).findItem(R.id.toggle_answers).getTitle());
        choose(screen, R.id.toggle_answers);
        assertEquals(Arrays.asList(), drawnText(grid(screen), Color.CYAN));
        assertEquals(string(R.string.show_answers),
                openMenu(screen).findItem(R.id.toggle_answers).getTitle());
    }

    @Test
    public void lastGuessShowsSolvedOrStillErrors() throws Exception
    {
        startMain();
        PuzzleView grid = grid(readPuzzle(0));
        guess(grid, 1, 1, R.id.rad1);
        guess(grid, 1, 2, R.id.rad3);
        guess(grid, 2, 1, R.id.rad2);
        guess(grid, 2, 2, R.id.rad1);
        // The solved alert comes out of drawing, so a frame is drawn before the alert is read.
        drawnText(grid, Color.BLACK);
        assertEquals(string(R.string.puzzleSolved), shadowOf(latestAlert()).getMessage());

        // A long tap clears (2,2) so the wrong 4 can be guessed; the full grid then reports
        // remaining errors.
        tap(grid, 2, 2, true);
        drawnText(grid, Color.BLACK);
        guess(grid, 2, 2, R.id.rad4);
        drawnText(grid, Color.BLACK);
        assertEquals(string(R.string.stillErrors), shadowOf(latestAlert()).getMessage());
    }

    @Test
    public void solvedPuzzleLeadsToTheCurrentNextPuzzle() throws Exception
    {
        startMain();
        readPuzzle(0);
        solve();
        // Pausing and resuming the main screen with the puzzle solved makes it offer the puzzle
        // after the current one.
        m_mainController.pause().resume();
        AlertDialog next = latestAlert();
        assertEquals("Continue with puzzle Puzzle 2", shadowOf(next).getMessage());
        press(next, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Puzzle 2", title((PuzzleScreen) nextScreen()));

        // The offer follows the current puzzle, so after solving Puzzle 2 it names Puzzle 3.
        solve();
        m_mainController.pause().resume();
        assertEquals("Continue with puzzle Puzzle 3", shadowOf(latestAlert()).getMessage());
    }

    @Test
    public void resumeInPlayReopensThePuzzleBeingPlayed() throws Exception
    {
        // Started without a loaded puzzle, PuzzleScreen finishes at once.
        assertTrue(Robolectric.buildActivity(PuzzleScreen.class).setup().get().isFinishing());
        startMain();
        // Resume-in-play is disabled before any puzzle is read and enabled once one has been
        // played.
        assertFalse(openMenu(m_main).findItem(R.id.resume_puzzle_ip).isEnabled());
        guess(grid(readPuzzle(0)), 1, 1, R.id.rad1);
        assertTrue(openMenu(m_main).findItem(R.id.resume_puzzle_ip).isEnabled());
        Object played = AKakuro.m_puz;
        choose(m_main, R.id.resume_puzzle_ip);
        assertEquals("Puzzle 1", title((PuzzleScreen) nextScreen()));
        // Unlike resume_puzzle, this reuses the same in-memory Puzzle object.
        assertSame(played, AKakuro.m_puz);
        assertEquals(1, cell(1, 1).getGuess());
    }

    @Test
    public void openBookCopiesAnotherBookAndReturnsToTheDefault() throws Exception
    {
        installEasyBook();
        startMain();
        assertTrue(openMenu(m_main).findItem(R.id.open_book).isEnabled());
        choose(m_main, R.id.open_book);
        AlertDialog books = latestAlert();
        // Default is the bundled book; Easy comes from the installed package.
        assertArrayEquals(new CharSequence[] {"Default", "Easy"}, shadowOf(books).getItems());
        shadowOf(books).clickOnItem(1);
        // Opening a book toasts its name, copies it to Easy.kdat in the files directory and lists
        // only its puzzles.
        assertEquals("Easy", ShadowToast.getTextOfLatestToast());
        File easy = new File(m_main.getFilesDir(), "Easy.kdat");
        assertTrue(easy.exists());
        assertArrayEquals(new CharSequence[] {"Easy 1"}, listedPuzzles());

        choose(m_main, R.id.open_book);
        shadowOf(latestAlert()).clickOnItem(1);
        // Picking the book already open only reports that it is open.
        assertEquals("Easy already opened", ShadowToast.getTextOfLatestToast());

        choose(m_main, R.id.open_book);
        shadowOf(latestAlert()).clickOnItem(0);
        assertEquals("Default", ShadowToast.getTextOfLatestToast());
        // Going back to Default deletes the copied file and lists the three default puzzles again.
        assertFalse(easy.exists());
        assertEquals(3, listedPuzzles().length);
    }

    @Test
    public void helpLoadsTheBundledPage() throws Exception
    {
        startMain();
        choose(m_main, R.id.help);
        HelpActivity help = (HelpActivity) nextScreen();
        WebView page = help.findViewById(R.id.help_view);
        assertEquals("file:///android_asset/www/index.html", shadowOf(page).getLastLoadedUrl());
        // open throws if the page is not among the assets, so this proves the loaded page exists.
        m_main.getAssets().open("www/index.html").close();
    }

    @Test
    public void preferencesTurnOffPossiblesAndSaveAfterEachMove() throws Exception
    {
        startMain();
        choose(m_main, R.id.showPreferences);
        KakuroPreferences settings = (KakuroPreferences) nextScreen();
        // Preference keys are string resources, so the lookups use the same strings the settings
        // screen declares.
        CheckBoxPreference possibles =
                (CheckBoxPreference) settings.findPreference(string(R.string.possInit));
        CheckBoxPreference saving =
                (CheckBoxPreference) settings.findPreference(string(R.string.saveAfterMove));
        // Defaults: possibles start filled and saving after each move is off.
        assertTrue(possibles.isChecked());
        assertFalse(saving.isChecked());
        possibles.setChecked(false);
        saving.setChecked(true);

        // A second start reads the changed preferences, so each cell of the read puzzle starts
        // with no possibles.
        startMain();
        PuzzleView grid = grid(readPuzzle(0));
        for (ValueCell vc : AKakuro.m_puz.getValueCells())
            assertTrue(vc.getPossibleValues().isEmpty());
        File saved = new File(m_main.getFilesDir(), Constants.DEFAULT_SAVED_PUZZLE_FILENAME);
        // A guess saves the puzzle. The file is then deleted to show that confirming the possibles
        // dialog saves again.
        guess(grid, 1, 1, R.id.rad1);
        assertTrue(saved.delete());
        Dialog dialog = tap(grid, 1, 2, false);
        click(dialog, R.id.set_possibles_ok);
        assertTrue(saved.exists());
    }

    @Test
    public void leavingTheMainScreenKeepsTheBookAndPuzzleNames() throws Exception
    {
        installEasyBook();
        startMain();
        choose(m_main, R.id.open_book);
        shadowOf(latestAlert()).clickOnItem(1);
        readPuzzle(0);
        // The names are cleared after stopping, so the next start must restore them from stored
        // state rather than memory.
        m_mainController.pause().stop();
        AKakuro.m_currentPuzzleName = null;
        AKakuro.m_currentPuzzleBookName = null;

        startMain();
        assertEquals("Easy 1", AKakuro.m_currentPuzzleName);
        // The Easy book stays open across the restart.
        assertArrayEquals(new CharSequence[] {"Easy 1"}, listedPuzzles());
    }
}
