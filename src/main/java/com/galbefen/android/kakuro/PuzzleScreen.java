/*
 * Hosts the puzzle screen: it shows the title and the PuzzleView for the puzzle held in AKakuro,
 * wires the zoom buttons, loads an ad, and maps the options menu to save, reset, error checking
 * and answer display. Menu titles are rewritten on each opening from PuzzleView's static checking
 * and show-answers flags, so they name the action a tap will take. Every user action resets
 * m_backCount to zero.
 */
package com.galbefen.android.kakuro;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class PuzzleScreen extends Activity
{
    PuzzleView m_view;
    Button m_zoomInButton;
    Button m_zoomOutButton;
    int m_backCount;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Without a loaded puzzle there is nothing to show, so the activity closes before any
        // layout is set.
        if (AKakuro.m_puz == null)
        {
            finish();
            return;
        }
        setContentView(R.layout.puzzle);
        m_backCount = 0;
        TextView tv = (TextView) findViewById(R.id.PuzzleTitle);
        tv.setText(AKakuro.m_currentPuzzleName);
        m_view = (PuzzleView) findViewById(R.id.PuzzleView);
        m_view.setPuzzle(AKakuro.m_puz);
        m_zoomInButton = (Button) findViewById(R.id.zoom_in);
        m_zoomInButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                doZoomIn();
            }
        });
        
        m_zoomOutButton = (Button) findViewById(R.id.zoom_out);
        m_zoomOutButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                doZoomOut();
            }
        });
        
        AdView adView = (AdView) findViewById(R.id.puzzleAdView);
        AdRequest request = new AdRequest();
        adView.loadAd(request);
    }

    /**
     * Each zoom button stays enabled only while the view can still zoom that way.
     */
    private void fixZoomButtons()
    {
        if (m_view.canZoomIn())
            m_zoomInButton.setEnabled(true);
        else
            m_zoomInButton.setEnabled(false);
        
        if (m_view.canZoomOut())
            m_zoomOutButton.setEnabled(true);
        else
            m_zoomOutButton.setEnabled(false);
    }
    
    /**
     * Resets the back counter, zooms, then re-evaluates both buttons, since one step can move the
     * view away from one limit and onto the other.
     */
    protected void doZoomIn()
    {
        m_backCount = 0;
        m_view.zoomIn();
        fixZoomButtons();
    }

    protected void doZoomOut()
    {
        m_backCount = 0;
        m_view.zoomOut();
        fixZoomButtons();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.puzzle_menu, menu);
        return true;
    }
    
    /**
     * Runs each time the menu opens, so the titles reflect the flags set by the last toggle.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        m_backCount = 0;
        
        MenuItem errorItem = menu.findItem(R.id.check_puzzle);
        MenuItem answerItem = menu.findItem(R.id.toggle_answers);
 
        if (PuzzleView.m_checking)
            errorItem.setTitle(R.string.hide_errors);
        else
            errorItem.setTitle(R.string.show_errors);
  
        if (PuzzleView.m_showAnswers)
            answerItem.setTitle(R.string.hide_answers);
        else
            answerItem.setTitle(R.string.show_answers);
        
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handled items report true so the menu selection is consumed.
        boolean rv = true;
        switch (item.getItemId())
        {
        case R.id.save_puzzle:
            doSavePuzzle();
            break;
        case R.id.reset_puzzle:
            doReset();
            break;
        case R.id.check_puzzle:
            doToggleCheckPuzzle();
            break;
        case R.id.toggle_answers:
            doToggleAnswers();
            break;

        // Unknown items go to the framework, whose result is returned.
        default:
            rv = super.onOptionsItemSelected(item);
            break;
        }
        return rv;
    }
    
    private void doSavePuzzle()
    {
        m_backCount = 0;
        AKakuro.m_this.saveCurrentPuzzle();
    }

    private void doReset()
    {
        m_backCount = 0;
        if (m_view != null)
            m_view.resetPuzzle();
    }
    
    /**
     * A toast appears only when the toggle reports false, which this code treats as errors having
     * been found.
     */
    private void doToggleCheckPuzzle()
    {
        m_backCount = 0;
        if (m_view != null && !m_view.toggleCheckPuzzle())
        {
            Toast.makeText(this, R.string.errors_found, Toast.LENGTH_LONG).show();
        }
    }
    
    private void doToggleAnswers()
    {
        m_backCount = 0;
        if (m_view != null)
            m_view.toggleShowAnswers();
    }
}
