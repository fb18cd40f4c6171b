/*
 * Runs the main menu of a Kakuro game. On creation it copies a bundled puzzle book asset into
 * app-private storage, restores the last book and puzzle names from shared preferences, and builds
 * a list of puzzle books from that default file plus installed packages whose names start with a
 * fixed prefix. Menu items and dialogs select a puzzle from the current book, switch books by
 * copying the chosen one into local storage, or resume a saved or in-play puzzle. The chosen
 * Puzzle and its names are kept in static fields, set before the VIEW_PUZZLE intent is started.
 * Names are written back to preferences in onStop and after a puzzle is saved.
 */
package com.galbefen.android.kakuro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.galbefen.KakuroBase.KakuroPuzzleBook;
import com.galbefen.KakuroBase.Puzzle;
import com.galbefen.KakuroBase.ValueCell;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AKakuro extends Activity {
	
	/**
	 * onCreate sets INITIALIZED; the first onResume moves to ACTIVE and offers the saved puzzle
	 * once, and later resumes take the completed-puzzle branch instead.
	 */
	enum ActivityState { INITIALIZED, ACTIVE };
	
	/**
	 * Installed packages whose name begins with this prefix are listed as add-on books, and the
	 * rest of the package name becomes the book's display name.
	 */
	private static final String PKG_NAME = "com.galbefen.android.kakuro.pbook.";

	/**
	 * Store and keys read by readState and written by saveState; they hold only names, while the
	 * puzzle itself goes to a separate file.
	 */
	private static final String PREFS_NAME = "GalbeFenKakuroPrefs";
	private static final String PREFS_PBOOK_FIELD = "puzzleBookName";
	private static final String PREFS_PUZZLE_FIELD = "puzzleName";
	private static final String PREFS_NEXT_PUZZLE_FIELD = "nextPuzzleName";
	private static final String PREFS_SAVED_PUZZLE_FIELD = "savedPuzzleName";
	
	/**
	 * Ids passed to showDialog and removeDialog and switched on in onCreateDialog.
	 */
	private static final int DIALOG_GAMEOVER_ID = 1;
	private static final int DIALOG_RESUME_PUZZLE_ID = 2;
	private static final int DIALOG_OPEN_BOOK_ID = 3;
	private static final int DIALOG_NEXT_PUZZLE_ID = 4;
	
	/**
	 * Entry 0 is the default book when its local file exists, and add-on books follow in the order
	 * the package manager returns them; -1 means no current book was matched, and getPuzzleBook
	 * then falls back to 0.
	 */
	private ArrayList<PuzzleBookEntry> m_allBooks;
	private int m_currentPuzzleBookIndex = -1;
	
	/**
	 * Static so the values outlive this activity instance; m_this lets the next-puzzle dialog's
	 * handler call selectPuzzle.
	 */
	protected static AKakuro m_this;
	protected static Puzzle m_puz;
	protected static String m_currentPuzzleName;
	protected static String m_savedPuzzleName;
	protected static String m_nextPuzzleName;
	protected static String m_currentPuzzleBookName;
	protected static boolean m_initPossibilities;
	protected static boolean m_saveAfterEachMove;

	ActivityState m_state;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // The default book must exist on disk before getPuzzleBookList checks for it. readState
        // runs afterwards, so a stored book name replaces the path set by createInitialPuzzleBook,
        // and getPuzzleBookList then matches that name to set the current index.
        createInitialPuzzleBook();
        readState();
        getPuzzleBookList();
        m_this = this;
        m_state = ActivityState.INITIALIZED;
        
	    AdView adView = (AdView)findViewById(R.id.mainAdView);
	    AdRequest request = new AdRequest();
	    adView.loadAd(request);
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	// Persists the names each time the activity leaves the screen, so a process kill after
    	// this keeps them.
    	saveState();
    }
    
    protected void readState() {
    	// Restore preferences
    	SharedPreferences playState = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	// Empty strings stand for nothing stored and match no book, which leaves the current index
    	// at -1.
    	m_currentPuzzleBookName = playState.getString(PREFS_PBOOK_FIELD, "");
    	m_currentPuzzleName = playState.getString(PREFS_PUZZLE_FIELD, "");
    	m_savedPuzzleName = playState.getString(PREFS_SAVED_PUZZLE_FIELD, "");
    	m_nextPuzzleName = playState.getString(PREFS_NEXT_PUZZLE_FIELD, "");

    	SharedPreferences playPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	String possInitKey = getString(R.string.possInit);
    	String saveAfterMoveKey = getString(R.string.saveAfterMove);
    	// Possibilities start filled in and per-move saving starts off unless the user changed
    	// them in the preferences screen.
    	m_initPossibilities = playPreferences.getBoolean(possInitKey, true);
    	m_saveAfterEachMove = playPreferences.getBoolean(saveAfterMoveKey, false);
    }

    protected void saveState() {
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putString(PREFS_PBOOK_FIELD, m_currentPuzzleBookName);
    	editor.putString(PREFS_PUZZLE_FIELD, m_currentPuzzleName);
    	editor.putString(PREFS_SAVED_PUZZLE_FIELD, m_savedPuzzleName);
    	editor.putString(PREFS_NEXT_PUZZLE_FIELD, m_nextPuzzleName);
    	// commit writes synchronously, so the names are stored before the activity stops.
    	editor.commit();
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	// Offers the next puzzle only when returning from play with a puzzle that is both complete
    	// and correct.
    	if( (m_state == ActivityState.ACTIVE) && (m_puz != null) && (m_puz.isComplete()) && (m_puz.isCorrect())) {
    		removeDialog(DIALOG_NEXT_PUZZLE_ID);	// Built anew, so that it names the current next puzzle
    		if(m_nextPuzzleName != null)
    			showDialog(DIALOG_NEXT_PUZZLE_ID);
    	}
    	// True only on the first resume after onCreate, so the resume-saved-puzzle prompt appears
    	// once per creation.
    	if(m_state == ActivityState.INITIALIZED) {
    		m_state = ActivityState.ACTIVE;
    		if(hasSavedPuzzle()) {
    			showDialog(DIALOG_RESUME_PUZZLE_ID);
    		}
    	}
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.main_menu, menu);
    	return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	MenuItem item;
    	item = menu.findItem(R.id.resume_puzzle);
    	// Menu items are enabled from current state each time the menu opens, not only when it is
    	// inflated.
    	if(hasSavedPuzzle()) {
    		item.setEnabled(true);
    	} else {
    		item.setEnabled(false);
    	}
    	item = menu.findItem(R.id.resume_puzzle_ip);
    	if(hasInPlayPuzzle()) {
    		item.setEnabled(true);
    	} else {
    		item.setEnabled(false);
    	}
    	item = menu.findItem(R.id.open_book);
    	// Switching books only makes sense with at least two entries, so a single default book
    	// disables the item.
    	if(m_allBooks.size() > 1) {
    		item.setEnabled(true);
    	} else {
    		item.setEnabled(false);
    	}
    	return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rc = true;

        switch (item.getItemId()) {
           case R.id.readPuzzle: {
        	   showSelectPuzzleDialog();
        	   break;
           }
           case R.id.exit: {
        	   System.exit(0);
        	   break;
           }
           case R.id.resume_puzzle: {
        	   resumeSavedPuzzle();
        	   break;
           }
           case R.id.help: {
        	   showHelp();
   	    	   break;
           }
           case R.id.resume_puzzle_ip: {
        	   resumeInPlayPuzzle();
   	    	   break;
           }
           case R.id.open_book: {
        	   showOpenBookDialog();
        	   break;
           }
           case R.id.showPreferences: { 
        	   Intent prefsActivity = new Intent(getBaseContext(), KakuroPreferences.class); 
        	   startActivity(prefsActivity); 
        	   break; 
        	   } 
           default:
               rc = super.onOptionsItemSelected(item);
               break;
        }
        return rc;
   }

   // *** Puzzle Book Routines ********************************
   protected void createLocalPuzzleBook(InputStream is, String outFileName) {
	   String puzPath = getFilePath(outFileName);

	   File file = new File(puzPath);
	   if(file.exists())
		   return;	// Do NOT overwrite an existing one!
	   
	   FileOutputStream os;
	   try {
		   os = openFileOutput(outFileName, MODE_PRIVATE);
		   if(os == null)
			   return;
	   } catch (FileNotFoundException e) {
		   Log.e("createLocalPuzzleBook", e.getMessage());
		   Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		   return;
	   }
	   byte[] buffer = new byte[4096];
	   int bytesRead;
	   try {
		   // read returns -1 at end of stream, which ends the loop.
		   while((bytesRead = is.read(buffer)) > 0) {
			   os.write(buffer, 0, bytesRead);
		   }
		   is.close();
		   os.close();
	   } catch (IOException e) {
		   Log.e("createLocalPuzzleBook", e.getMessage());
		   Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		   // Removes the partly written file so that a later exists check does not treat it as a
		   // complete copy.
		   try {
			   os.close();
			   file.delete();
		   } catch (IOException e1) {
			   Toast.makeText(this, e1.getMessage(), Toast.LENGTH_LONG).show();
		   }
	   }
   }
   
   /**
    * Copies the bundled default book out of the assets on first run only and records its full path
    * as the current book name.
    */
   protected void createInitialPuzzleBook() {
	   final String fileName = "PuzzleBook.kdat";

	   String puzPath = getFilePath(fileName);

	   File file = new File(puzPath);
	   if(file.exists())
		   return;	// Do NOT overwrite an existing one!
	   
		AssetManager assets;
	   InputStream is;

	   try {
		   assets = getAssets();
		   is = assets.open(fileName);
		   if(is == null)
			   return;
	    } catch (IOException e) {
		   Log.e("createInitialPuzzleBook", e.getMessage());
		   Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		   return;
	    }
	   
	   // The copy is skipped inside createLocalPuzzleBook if the file appeared meanwhile.
	   createLocalPuzzleBook(is, fileName);	// Create local copy
	   try {
		   is.close();
	   } catch (IOException e) {
		   Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
	   }
	   m_currentPuzzleBookName = puzPath;
   }
   
   protected void getPuzzleBookList() {
	   // Rebuilt from scratch on each call so removed or newly installed book packages are
	   // reflected.
	   m_allBooks = new ArrayList<PuzzleBookEntry>();
	   
	   final String fileName = "PuzzleBook.kdat";
	   String path = getFilePath(fileName);
	   File file = new File(path);
	   if(file.exists()) {
		   PuzzleBookEntry entry = new PuzzleBookEntry();
		   entry.fileName = fileName;
		   entry.name = "Default";
	       // A file URI lets openPuzzleBook read the default book through the same ContentResolver
	       // path as add-on books.
	       String uriPath = "file://" + path;		// Set up for the query
		   entry.uri = uriPath;
		   m_allBooks.add(entry);
	   }
	   // The default book is matched by full path, as stored by createInitialPuzzleBook, while
	   // add-on books are matched by display name below.
	   if(path.equals(m_currentPuzzleBookName)) {
		   m_currentPuzzleBookIndex = 0;	// Set current index
	   }

	   // Starts at 1 because position 0 is taken by the default book.
	   int entryIndex = 1;
       List<ApplicationInfo> packages = getPackageManager().
                       			getInstalledApplications(PackageManager.GET_META_DATA);
       for(ApplicationInfo pkgInfo : packages) {
    	   String pkgName = pkgInfo.packageName;
    	   if(pkgName.startsWith(PKG_NAME)) {
    		   PuzzleBookEntry entry = new PuzzleBookEntry();
    		   // The package name is used as the content authority and the book file name as the
    		   // path.
    		   entry.uri = "content://" + pkgInfo.packageName + "/" + fileName;	// Set up for the query:
    		   // Example: a suffix of "hardPuzzles" gives "H" plus "ardpuzzles", so the entry is
    		   // named "Hardpuzzles" with file "Hardpuzzles.kdat".
    		   String name = pkgInfo.packageName.substring(PKG_NAME.length());
    		   String cap = name.toUpperCase().substring(0, 1);
    		   entry.name = cap + name.toLowerCase().substring(1);	// Make 1st cap only
    		   entry.fileName = entry.name + ".kdat";
    		   m_allBooks.add(entry);
    		   if(entry.name.equals(m_currentPuzzleBookName)) {
    			   m_currentPuzzleBookIndex = entryIndex;	// Set current index
    		   }
    		   ++entryIndex;
    	   }
       }
   }
   
   /**
    * Loads the named puzzle from the current book, finds its successor in book order, stores both
    * in the static fields and opens the puzzle view.
    */
   protected void selectPuzzle(String puzName) {
	   m_currentPuzzleName = puzName;		// Must be set here for first time puzzle start
	   KakuroPuzzleBook pbook = getPuzzleBook();
	   if(pbook == null) {
		   return;
	   }
	   Puzzle puz;
	   String nextName;
	   try {
		   nextName = null;
		   puz = pbook.getPuzzle(puzName);
		   ArrayList<String> puzzleNames = pbook.getPuzzleNames();
		   // Example: for names A, B, C, choosing B sets the next name to C; choosing C, or a name
		   // not in the list, leaves it null, so onResume offers no next puzzle.
		   for(int ii = 0; ii < puzzleNames.size(); ++ii) {
			   final String currName = puzzleNames.get(ii);
			   if(currName.equals(puzName)) {
				   if(ii < (puzzleNames.size()-1)) {
					   nextName = puzzleNames.get(ii+1);
					   break;
				   }
			   }
		   }
	   } catch (IOException e) {
		   Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		   return;
	   }
	   
	   // Check for Initial possibility setting
	   if(!m_initPossibilities) {
		   // Just clear initial possibilities
		   clearPossibilities(puz);
	   }
	   
	   // The static fields are set before the intent starts, so the view sees the new puzzle.
	   m_puz = puz;
	   m_currentPuzzleName = puzName;
	   m_nextPuzzleName = nextName;
	   Intent intent = new Intent("com.galbefen.android.VIEW_PUZZLE");
	   startActivity(intent);	    		 
   }
   
   /**
    * Gives every value cell the same empty list instance.
    */
   private void clearPossibilities(Puzzle puz) {
	   List<ValueCell> cells = puz.getValueCells();
	   ArrayList<Integer> none = new ArrayList<Integer>();
	   for(ValueCell vc : cells) {
		   vc.setPossibleValues(none);
	   }
   }
   
   /**
    * Makes the book at the given list position current by copying it into local storage, then
    * deletes the previous add-on book's local copy.
    */
   private void openPuzzleBook(int which) {
	   final PuzzleBookEntry entry = m_allBooks.get(which);
	   // Reselecting the open book only shows a message, so its local copy is never deleted out
	   // from under it.
	   if(which == m_currentPuzzleBookIndex) {
		   Toast.makeText(this.getApplicationContext(), entry.name + " already opened", Toast.LENGTH_SHORT).show();
		   return;
	   }
	   Uri bookURI = Uri.parse(entry.uri);
	   try {
		   InputStream is = getContentResolver().openInputStream(bookURI);
           if(is == null) {
            	Toast.makeText(this.getApplicationContext(),
                        "Unable to open " + entry.fileName, Toast.LENGTH_SHORT).show();
                return;
            }
           // A local file already present under this name is kept rather than replaced.
           this.createLocalPuzzleBook(is, entry.fileName);
           is.close();
           if(!new File(getFilePath(entry.fileName)).exists())
        	   return;	// The copy failed and has been reported; the open book stays
           Toast.makeText(this.getApplicationContext(),
                      entry.name, Toast.LENGTH_SHORT).show(); 
           
           // Index 0 is the default book, whose file is never deleted here; an add-on copy is
           // removed so opening that book again copies it fresh.
           if(m_currentPuzzleBookIndex > 0) {
        	   // Need to delete previous puzzle book file
        	   final PuzzleBookEntry oldEntry = m_allBooks.get(m_currentPuzzleBookIndex);
        	   final String oldPuzPath = getFilePath(oldEntry.fileName);
        	   File file = new File(oldPuzPath);
        	   if(file.exists()) {
        		   file.delete();
        	   }
           }
	   } catch (FileNotFoundException e) {
		   Toast.makeText(this.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		   return;
	   } catch (IOException e) {
		   Toast.makeText(this.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		   return;
	   }
       // Reached only after a successful copy; the display name is stored because
       // getPuzzleBookList matches add-on books by name.
       m_currentPuzzleBookIndex = which;	// Set current index
       m_currentPuzzleBookName = entry.name;
   }
   
   /**
    * Opens a new KakuroPuzzleBook on the local copy each call; an unset index is treated as the
    * first list entry.
    */
   protected KakuroPuzzleBook getPuzzleBook() {
	   if(m_currentPuzzleBookIndex < 0) {
		   m_currentPuzzleBookIndex = 0;
	   }
	   PuzzleBookEntry pbEntry = m_allBooks.get(m_currentPuzzleBookIndex);
	   String puzzlePath = getFilePath(pbEntry.fileName);
	   
	   KakuroPuzzleBook pbook = new KakuroPuzzleBook(puzzlePath);
	   return pbook;
   }
   
   /**
    * Builds the absolute path inside the app's private files directory, the same place
    * openFileOutput and openFileInput use.
    */
   protected String getFilePath(String fileName) {
	   File filesDir;

	   filesDir = getApplication().getFilesDir();
	   
	   String filesPath = filesDir.getAbsolutePath();	   
	   String puzzlePath = filesPath + "/" + fileName;
	   return puzzlePath;
   }
   
   /**
    * Writes the current puzzle to the single save file, replacing any earlier save, then records
    * its name and persists it; m_puz must already be set.
    */
   protected void saveCurrentPuzzle() {
	   final String appName = getString(R.string.app_name);
	   final String fileName = "Puzzle.puz";		// TODO: Move to Preference or Global
	   
	   FileOutputStream os;
	   try {
		   os = openFileOutput(fileName, MODE_PRIVATE);
		   if(os == null)
			   return;
	   } catch (FileNotFoundException e) {
		   Log.e(appName, e.getMessage());
		   Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		   return;
	   }
	   m_puz.savePuzzle(os);
	   m_savedPuzzleName = m_currentPuzzleName;
	   saveState();
	}
   
   protected void showOpenBookDialog() {
	   showDialog(DIALOG_OPEN_BOOK_ID);
   }
   
   protected void showSelectPuzzleDialog() {
	   Dialog dlg = createSelectPuzzleDialog();
	   if(dlg != null)
		   dlg.show();
   }
   
   /**
    * Reopens the puzzle view with the Puzzle already in memory, without reading from disk.
    */
   protected void resumeInPlayPuzzle() {
	   Intent intent = new Intent("com.galbefen.android.VIEW_PUZZLE");
	   startActivity(intent);	    		 
   }
   
   protected void showHelp() {
	   Intent intent = new Intent("com.galbefen.android.SHOW_HELP");
	   startActivity(intent);
   }
   
   /**
    * Reads the single save file into a new Puzzle and restores its name from the saved-puzzle
    * field before opening the view.
    */
   protected void resumeSavedPuzzle() {
	   final String appName = getString(R.string.app_name);
	   final String fileName = "Puzzle.puz";		// TODO: Move to Preference or Global

	   String puzPath = getFilePath(fileName);

	   File file = new File(puzPath);
	   if(!file.exists()) {
		   Toast.makeText(this, "Saved Puzzle does not exist!", Toast.LENGTH_LONG).show();
	   }
	   FileInputStream is = null; 
	   try {
		   is = openFileInput(fileName);
	    } catch (FileNotFoundException e) {
		   Log.e(appName, e.getMessage());
		   Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
	    }
	   m_puz = new Puzzle();
	   m_puz.restorePuzzle(is);
	   m_currentPuzzleName = m_savedPuzzleName;
	   Intent intent = new Intent("com.galbefen.android.VIEW_PUZZLE");
	   startActivity(intent);	    		 
   }
   
   /**
    * A puzzle counts as in play once selected or restored in this process, since m_puz is only in
    * memory.
    */
   private boolean hasInPlayPuzzle() {
	   return m_puz != null;
   }
   
   /**
    * Only one saved puzzle exists at a time, so the file's presence decides the answer.
    */
   private boolean hasSavedPuzzle() {
	   final String fileName = "Puzzle.puz";		// TODO: Move to Preference or Global
	   String puzPath = getFilePath(fileName);
	   File file = new File(puzPath);
	   return file.exists();
   }
   
   // ****** Dialog Functions *********************************
   
   Dialog createSelectPuzzleDialog() {
	   // Built fresh on each call, so the list always reflects the current book; returns null if
	   // the book's names cannot be read.
	   Dialog dialog;

	   AlertDialog.Builder builder = new AlertDialog.Builder(this);
	   KakuroPuzzleBook pbook = getPuzzleBook();
	   if(pbook == null)
		   return null;
	   final String[] puzzleItems;
	   ArrayList<String> puzzleNames;
	   try {
		   puzzleNames = pbook.getPuzzleNames();
	   } catch (IOException e) {
		   Toast.makeText(this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
           return null;
	   }
	   // Copied into an array because the listener indexes the same array to get the chosen name.
	   puzzleItems = new String[puzzleNames.size()];
	   int index = 0;
	   for(String name : puzzleNames) {
		   puzzleItems[index++] = name;
	   }
       builder.setTitle(R.string.select_puzzle);
       builder.setItems(puzzleItems, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int item) {
              dialog.dismiss();
              Toast.makeText(getApplicationContext(), puzzleItems[item], Toast.LENGTH_SHORT).show();
              selectPuzzle(puzzleItems[item]);
           }
        });
       dialog = builder.create();
       return dialog;
   }

   /**
    * Activity caches each managed dialog by id after its first build, so the book list is fixed at
    * that time, and the next-puzzle dialog is removed in onResume before showing so its message is
    * rebuilt.
    */
   @Override
   protected Dialog onCreateDialog(int id) {
      Dialog dialog;
      AlertDialog.Builder builder;
      
      builder = new AlertDialog.Builder(this);
      switch(id) {
         case DIALOG_OPEN_BOOK_ID: {
            // Names are kept in list order so the clicked position equals the m_allBooks index
            // that openPuzzleBook expects.
            final String[] bookNames = new String[m_allBooks.size()];
            int ii = 0;
            for(PuzzleBookEntry entry : m_allBooks) {
            	bookNames[ii++] = entry.name;
            }
            builder.setTitle(R.string.open_book);
            builder.setItems(bookNames, new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                   dialog.dismiss();
                   openPuzzleBook(which);
               }
            });
            dialog = builder.create();
            break;
         }
         case DIALOG_RESUME_PUZZLE_ID: {
            builder.setTitle(R.string.resume_puzzle_q);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  resumeSavedPuzzle();
               }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
               }
            });
            dialog = builder.create();
            break;
         }
         case DIALOG_NEXT_PUZZLE_ID: {
             // The message uses the next name at build time, while the click handler reads the
             // static field when clicked.
             String message = String.format("Continue with puzzle %s", m_nextPuzzleName);
            builder.setTitle(R.string.nextPuzzleTitle).setMessage(message)
                   .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            	   public void onClick(DialogInterface dialog, int id) {
                       dialog.dismiss();
                       // Goes through the static m_this reference to reach selectPuzzle.
                       m_this.selectPuzzle(m_nextPuzzleName);
            	   }
            })
            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int id) {
                  dialog.dismiss();
               }
            });
            dialog = builder.create();
            break;
         }
         case DIALOG_GAMEOVER_ID:
	         // TODO Fill in dialog body here
         default:
            dialog = null;
      }
      return dialog;
   }

}
