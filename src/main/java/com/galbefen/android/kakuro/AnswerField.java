/*
 * Draws one entry cell of a Kakuro grid and handles taps on it, acting as the Drawable for a
 * ValueCell. A short tap opens a dialog of nine checkboxes for editing the cell's pencil-mark
 * possibles. A long tap clears an existing guess or opens a radio-button dialog for entering one.
 * Both dialogs first copy the cell's possibles into m_currentPossibleValues, which the checkbox
 * listeners and the guess dialog read and write; only the OK buttons push results back to the
 * ValueCell, redraw the current PuzzleView and, when the save-after-each-move flag is on, save the
 * puzzle. draw shows the solution, the guess or the possibles, in that order of priority.
 */
package com.galbefen.android.kakuro;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RadioButton;

import com.galbefen.KakuroBase.InvalidValueException;
import com.galbefen.KakuroBase.ValueCell;

import java.util.ArrayList;

public class AnswerField
extends BaseField
{
    /**
     * Puzzle model cell whose guess, solution and possibles this field shows and edits.
     */
    private ValueCell m_vc;
    
    /**
     * ARGB text colours: black for a guess, red for a guess that differs from the solution while
     * checking, cyan for revealed answers.
     */
    private int m_goodFGColor = 0xFF000000;
    private int m_badFGColor = 0xFFFF0000;
    private int m_ansFGColor = 0xFF00FFFF;
    private int m_currFGColor = m_goodFGColor;
    
    static final String[] m_allPossibleValues =     {"1", "2", "3",
                                            "4", "5", "6",
                                            "7", "8", "9"};
    int m_currPossibleIndex = 0;
    /**
     * Working copy of the possibles, with index 0 standing for 1 through index 8 for 9. It is
     * reloaded from the cell whenever a dialog opens, so edits left behind by a cancelled dialog
     * are discarded next time.
     */
    private boolean[] m_currentPossibleValues = {true, true, true,
                                                true, true, true,
                                                true, true, true};
    
    /**
     * Cell size comes from the caller; grid position comes from the cell's own row and column.
     */
    public AnswerField(ValueCell vc, int aWidth, int aHeight)
    {
        super(aWidth, aHeight, vc.getRow(), vc.getCol());
        m_vc = vc;
    }
    
    public void handleClick(Context c)
    {
        getNewPossibleList(c);
    }
    
    /**
     * A long tap acts as a toggle: a set guess (any value above 0) is cleared at once, otherwise
     * the guess dialog opens.
     */
    public void handleLongClick(Context c)
    {
        if (m_vc.getGuess() > 0)
            unsetGuess();
        else
            getGuess(c);
    }

    public void reset()
    {
        m_vc.resetGuess();
    }
    
    /**
     * Returns false, and turns the text red, only when error checking is on and a guess is set
     * that differs from the solution; in every other case the colour goes back to black and true
     * is returned.
     */
    public boolean setCheckAnswers(boolean set)
    {
        boolean rv = true;
        m_currFGColor = m_goodFGColor;
        if (PuzzleView.m_checking && m_vc.getGuess() > 0 &&
                m_vc.getGuess() != m_vc.getVal())
        {
            rv = false;
            m_currFGColor = m_badFGColor;
        }
        return rv;
    }
    
    /**
     * Stored as a checkbox tag so the shared click handler knows which of the nine values the box
     * stands for.
     */
    class PositionHolder
    {
        int position;
    }
    
    /**
     * Supplies the nine checkboxes of the possibles grid; item objects and ids are not used, and
     * only getView matters.
     */
    class PossibleAdapter
    extends BaseAdapter
    {
        int m_currPos;
        AnswerField m_fld;
        Context m_Context ;
        
        PossibleAdapter(Context c, AnswerField fld)
        {
            m_Context = c;
            m_fld = fld;
        }
        
        public int getCount()
        {
            return 9;
        }
        
        public Object getItem(int position)
        {
            return null;
        }
        
        public long getItemId(int position)
        {
            return 0;
        }
        
        /**
         * A new checkbox is labelled position+1 and takes its initial state from the working
         * array; a recycled view is returned unchanged, keeping the label and tag it was built
         * with.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            m_fld.m_currPossibleIndex = position;
            CheckBox cb;
            if (convertView == null)
            {
                cb = new CheckBox(m_Context);
                String lbl = Integer.toString(position+1);
                cb.setText(lbl);
                cb.setChecked(m_fld.m_currentPossibleValues[position]);
                PositionHolder hldr = new PositionHolder();
                hldr.position = position;
                cb.setTag(hldr);
                cb.setOnClickListener(new OnClickListener(){
                    public void onClick(View v)
                    {
                        setSelected(v);
                    }
                });
                
            }
            else
            {
                cb = (CheckBox) convertView;
            }
            return cb;
        }
    }
    
    /**
     * Copies a checkbox's state into the working array at the position kept in its tag; nothing
     * reaches the cell until OK runs updatePossibles.
     */
    void setSelected(View v)
    {
        CheckBox cb = (CheckBox) v;
        if (cb != null)
        {
            boolean isChecked = cb.isChecked();
            PositionHolder hldr = (PositionHolder) cb.getTag();
            m_currentPossibleValues[hldr.position] = isChecked;
        }
    }
    
    ToggleButtonGroupTableLayout m_tbl;
    
    /**
     * Seeds the working array from the cell, then shows the checkbox dialog. OK commits the array,
     * Cancel just closes the dialog, and Select all or Deselect all overwrite the array and attach
     * a fresh adapter so the grid's boxes are built again from the new values.
     */
    protected void getNewPossibleList(Context c)
    {
        initCurrentPossibleValues();
        final Dialog dlg = new Dialog(c);
        dlg.setContentView(R.layout.set_possible_values);
        dlg.setTitle(R.string.set_possible_values);
        
        Button okButton = (Button) dlg.findViewById(R.id.set_possibles_ok);
        Button cnclButton = (Button) dlg.findViewById(R.id.set_possibles_cancel);
        Button selAllButton = (Button) dlg.findViewById(R.id.set_possibles_select_all);
        Button deselAllButton = (Button) dlg.findViewById(R.id.set_possibles_deselect_all);
        final GridView gv = (GridView) dlg.findViewById(R.id.setPossGridView);
        gv.setAdapter(new PossibleAdapter(c, this));
        
         okButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View view)
            {
                updatePossibles();
                dlg.dismiss();
            }});
        
        cnclButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View view)
            {
                dlg.dismiss();
            }});
        
        selAllButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View view)
            {
                initCurrentPossibleValues(true);
                gv.setAdapter(new PossibleAdapter(c, AnswerField.this));
                gv.invalidate();
            }
        }); 
        
        deselAllButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View view)
            {
                initCurrentPossibleValues(false);
                gv.setAdapter(new PossibleAdapter(c, AnswerField.this));
                gv.invalidate();
            }
        }); 
        
        dlg.show();
    }
    
    /**
     * Disabled buttons are greyed so only values still marked possible can be picked as a guess.
     */
    private void enableRadioButton(Dialog dlg, int id, boolean enabled)
    {
        RadioButton rb = (RadioButton) dlg.findViewById(id);
        rb.setEnabled(enabled);
        if (enabled)
            rb.setTextColor(Color.WHITE);
        else
            rb.setTextColor(Color.DKGRAY);
    }
    
    /**
     * Radio button n is enabled only when value n is in the cell's possibles, and with no
     * possibles set all nine are enabled. The table layout is kept in m_tbl so the OK handler can
     * read which button is checked.
     */
    protected void getGuess(Context c)
    {
        initCurrentPossibleValues();
        final Dialog dlg = new Dialog(c);
        dlg.setContentView(R.layout.set_guess);
        dlg.setTitle(R.string.set_guess);
        
        Button okButton = (Button) dlg.findViewById(R.id.set_value_ok);
        Button cnclButton = (Button) dlg.findViewById(R.id.set_value_cancel);
        m_tbl = (ToggleButtonGroupTableLayout) dlg.findViewById(R.id.guessGroup);

        enableRadioButton(dlg, R.id.rad1, m_currentPossibleValues[0]);
        enableRadioButton(dlg, R.id.rad2, m_currentPossibleValues[1]);
        enableRadioButton(dlg, R.id.rad3, m_currentPossibleValues[2]);
        enableRadioButton(dlg, R.id.rad4, m_currentPossibleValues[3]);
        enableRadioButton(dlg, R.id.rad5, m_currentPossibleValues[4]);
        enableRadioButton(dlg, R.id.rad6, m_currentPossibleValues[5]);
        enableRadioButton(dlg, R.id.rad7, m_currentPossibleValues[6]);
        enableRadioButton(dlg, R.id.rad8, m_currentPossibleValues[7]);
        enableRadioButton(dlg, R.id.rad9, m_currentPossibleValues[8]);
        
        okButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // A negative id means no button is checked, so the dialog closes without changing
                // the guess.
                int buttonID = m_tbl.getCheckedRadioButtonId();
                if (buttonID < 0) dlg.dismiss();
                else
                {
                    setUserGuess(buttonID);
                    dlg.dismiss();
                }
            }
        });
        
        cnclButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                dlg.dismiss();
            }
        });
        
        dlg.show();
    }
    
    /**
     * Saving happens only after the cell accepts the value; a rejected value skips the save.
     */
    private void setGuess(int guess)
    {
        try
        {
            m_vc.setGuess(guess);
            if (AKakuro.m_saveAfterEachMove)
                AKakuro.m_this.saveCurrentPuzzle();
        }
        catch (InvalidValueException e)
        {
            // Bad guess doesn't matter.  Let it go.
        }
    }
    
    private void unsetGuess()
    {
        m_vc.unsetGuess();
        PuzzleView.m_currentPuzzleView.invalidate();
    }
    
    /**
     * Maps a value 1..9 onto a 3x3 layout inside the cell at quarter steps. For example, 5 gives
     * column (4 % 3) = 1 and row floor(4/3) = 1, so x = left + width/4*2 and y = top + height/4*2,
     * the cell centre; 9 lands three quarters across and down.
     */
    private Point getPossiblePos(int val)
    {
        Point pt = new Point(0, 0);
        
        double xval = (val - 1.0) % 3.0;
        double yval = Math.floor((val - 1.0)/3.0);
        
        pt.x = (int)(m_width / 4.0 * (xval+1)) + m_left;
        pt.y = (int)(m_height / 4.0 * (yval+1)) + m_top;
        return pt;
    }
    
    private void drawPossibleValues(Canvas canvas, Paint paint)
    {        
        // A quarter of the cell height keeps the three rows of small digits apart.
        float textSize = (float) (m_height / 4.0);
        paint.setTextSize(textSize);
        
        ArrayList<Integer> poss = m_vc.getPossibleValues();
        
        for (Integer ii : poss)
        {
            String s = String.valueOf(ii);
            Point pt = getPossiblePos(ii);
            drawStringCenteredOnPoint(s, pt, canvas, paint);
        }  
    }
    
    private void initCurrentPossibleValues(boolean val)
    {
        for (int ii = 0; ii < 9; ++ii) m_currentPossibleValues[ii] = val;
    }
    
    /**
     * An empty possibles list is treated as all nine values possible. For example, possibles [2,
     * 5] set indices 1 and 4 true and leave the rest false. Values must be 1..9, or the index step
     * throws ArrayIndexOutOfBoundsException.
     */
    private void initCurrentPossibleValues()
    {
        for (int ii = 0; ii < 9; ++ii) m_currentPossibleValues[ii] = false;
        ArrayList<Integer> al = m_vc.getPossibleValues();
        if (al.size() > 0)
        {
            for (Integer ii : al)
                m_currentPossibleValues[ii-1] = true;
        }
        else
        {
            for (int ii = 0; ii < 9; ++ii) m_currentPossibleValues[ii] = true;
        }
    }
    
    /**
     * Rebuilds the list from the checked entries in ascending order. If every box was cleared, the
     * cell gets an empty list, which draws no pencil marks and reopens with all nine checked.
     */
    private void updatePossibles()
    {
        ArrayList<Integer> possVals = new ArrayList<Integer>();
        for (int ii = 0; ii < 9; ++ii)
        {
            if (m_currentPossibleValues[ii])
                possVals.add(ii+1);
        }
        m_vc.setPossibleValues(possVals);
        PuzzleView.m_currentPuzzleView.invalidate();
        if (AKakuro.m_saveAfterEachMove)
            AKakuro.m_this.saveCurrentPuzzle();
    }
    
    /**
     * Translates the checked radio button's resource id into its digit; an id outside the nine
     * leaves the value at 1. The puzzle view is redrawn whether or not the cell accepted the
     * guess.
     */
    private void setUserGuess(int id)
    {
        int theVal = 1;
        switch (id)
        {
        case R.id.rad1:
            theVal = 1;
            break;
        case R.id.rad2:
            theVal = 2;
            break;
        case R.id.rad3:
            theVal = 3;
            break;
        case R.id.rad4:
            theVal = 4;
            break;
        case R.id.rad5:
            theVal = 5;
            break;
        case R.id.rad6:
            theVal = 6;
            break;
        case R.id.rad7:
            theVal = 7;
            break;
        case R.id.rad8:
            theVal = 8;
            break;
        case R.id.rad9:
            theVal = 9;
            break;
        default:
            break;
        }
        setGuess(theVal);
        PuzzleView.m_currentPuzzleView.invalidate();
    }

    
    /**
     * Answers override guesses when shown. A guess is rechecked against the solution here so its
     * colour stays current on each draw, and with neither shown the possibles are drawn small.
     */
    @Override
    public void draw(Canvas canvas)
    {
        drawBackground(canvas);
        
        Paint paint = new Paint();
        paint.setARGB(m_bgA, 0, 0, 0);
        paint.setStrokeWidth(2.0f);
        paint.setStyle(Style.FILL);
        paint.setTextAlign(Align.LEFT);
        
        String s;
        
        
        if (PuzzleView.m_showAnswers)
        {
            s = String.valueOf(m_vc.getVal());
            float textSize = (float) (m_height / 2.0);
            paint.setColor(m_ansFGColor);
            paint.setTextSize(textSize);
            drawCenteredString(s, canvas, paint);
        }
        else if (m_vc.getGuess() > 0)
        {
            m_currFGColor = m_goodFGColor;
            if (PuzzleView.m_checking && m_vc.getGuess() != m_vc.getVal())
                m_currFGColor = m_badFGColor;
            s = String.valueOf(m_vc.getGuess());
            float textSize = (float) (m_height / 2.0);
            paint.setColor(m_currFGColor);
            paint.setTextSize(textSize);
            drawCenteredString(s, canvas, paint);
        }
        else
        {
            drawPossibleValues(canvas, paint);
        }
    }
    
    
    @Override
    public int getOpacity()
    {
        return PixelFormat.OPAQUE;
    }

    /**
     * Alpha feeds both the background fill and the base text paint.
     */
    @Override
    public void setAlpha(int alpha)
    {
        m_bgA = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
       
    }
}
