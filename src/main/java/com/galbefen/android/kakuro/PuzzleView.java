/*
 * Shows a Kakuro grid as a view built from one drawable field per puzzle cell, and passes taps to
 * the field under the finger. The constructor builds the fields from AKakuro.m_puz through
 * setPuzzle, then wires a touch listener that records where a press began. The click and
 * long-click listeners use that recorded point in getField to pick a field. Fields are stored row
 * by row, and onMeasure sizes the view as field size times columns and rows.
 */
package com.galbefen.android.kakuro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galbefen.KakuroBase.Cell;
import com.galbefen.KakuroBase.Puzzle;
import com.galbefen.KakuroBase.SummaryCell;
import com.galbefen.KakuroBase.ValueCell;

import java.util.ArrayList;

public class PuzzleView extends View {

  /**
   * Set by each constructor that runs outside the designer, so it points at the most recently
   * built view; the two flags below are static too, so they are shared by every instance.
   */
  static protected PuzzleView m_currentPuzzleView;
  static protected boolean m_showAnswers;
  static protected boolean m_checking;
  private int m_numRows;
  private int m_numCols;
  private ArrayList<BaseField> m_fields = new ArrayList<BaseField>();
  private int m_fieldWidth = 50;
  private int m_fieldHeight = 50;
  private float xCoord = 0;
  private float yCoord = 0;
  private boolean m_shownComplete;
  private boolean m_shownErrors;

  private void handleClick(View view)
  {
    // Click listeners get no coordinates, so this uses the point the touch listener saved on
    // ACTION_DOWN.
    BaseField f = getField(xCoord, yCoord);
    f.handleClick(getContext());
  }
  
  private boolean handleLongClick(View view)
  {
    BaseField f = getField(xCoord, yCoord);
    f.handleLongClick(getContext());
    return true;
  }
  
  public PuzzleView(Context context, AttributeSet attrs) {
    super(context, attrs);

    if (!isInEditMode()) {
      m_currentPuzzleView = this;
      m_shownComplete = false;
      m_shownErrors = false;

      // The puzzle must already be loaded here; the size is read before setPuzzle so the minimum
      // sizes below use it.
      Puzzle p = AKakuro.m_puz;
      m_numCols = p.getNumCols();
      m_numRows = p.getNumRows();
      setPuzzle(p);

      setMinimumHeight(m_fieldHeight * m_numRows);
      setMinimumWidth(m_fieldWidth * m_numCols);

      setOnTouchListener(new OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
          if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Get the touch coordinates
            xCoord = event.getX();
            yCoord = event.getY();
          }
          // Returning false leaves the event unconsumed, so the click and long-click listeners
          // still fire.
          return false;
        }
      });
      
      setOnClickListener(new OnClickListener() {
        public void onClick(View view) {
          handleClick(view);
        }
      });
      
      setOnLongClickListener(new OnLongClickListener() {
        public boolean onLongClick(View view) {
          return handleLongClick(view);
        }
      });
    }
  }

  public void setPuzzle(Puzzle p) {
    m_numCols = p.getNumCols();
    m_numRows = p.getNumRows();
    m_fields.clear();
    // One entry is added per cell, null for a cell of neither kind, so list index row * m_numCols
    // + col always matches the grid position that getField computes.
    for (int row = 0; row < m_numRows; row++)
      for (int col = 0; col < m_numCols; col++) {
        Cell c = p.getCell(row, col);
        BaseField f = null;
        if (c instanceof SummaryCell) {
          SummaryCell sc = (SummaryCell) c;
          f = new SummaryField(sc, m_fieldWidth, m_fieldHeight);
        } else if (c instanceof ValueCell) {
          ValueCell vc = (ValueCell) c;
          f = new AnswerField(vc, m_fieldWidth, m_fieldHeight);
        }
        m_fields.add(f);
      }
  }

  public void resetPuzzle() {
    for (BaseField f : m_fields) {
      f.reset();
    }
    invalidate();
  }

  /**
   * Every field gets the new flag even after one reports false, because there is no early exit;
   * the result is false if any field returned false.
   */
  public boolean toggleCheckPuzzle() {
    boolean allGood = true;
    m_checking = !m_checking;
    for (BaseField f : m_fields) {
      if (!f.setCheckAnswers(m_checking)) {
        allGood = false;
      }
      // invalidateDrawable accepts a Drawable, so each field is a Drawable.
      invalidateDrawable(f);
    }
    invalidate();
    return allGood;
  }
  
  public void toggleShowAnswers() {
    m_showAnswers = !m_showAnswers;
    invalidate();
  }
  
  /**
   * Field width moves in steps of 10 from 50, so zooming stays between 30 and 100 pixels.
   */
  public boolean canZoomIn() {
    return (m_fieldWidth < 100);
  }

  public boolean canZoomOut() {
    return (m_fieldWidth > 30);
  }

  /**
   * No limit is checked here; canZoomIn tells whether a step is allowed, and requestLayout makes
   * onMeasure apply the new size.
   */
  public void zoomIn() {
    m_fieldWidth += 10;
    m_fieldHeight += 10;

    for (BaseField f : m_fields) {
      f.setWidth(m_fieldWidth);
      f.setHeight(m_fieldHeight);
    }
    requestLayout();
  }

  public void zoomOut() {
    m_fieldWidth -= 10;
    m_fieldHeight -= 10;

    for (BaseField f : m_fields) {
      f.setWidth(m_fieldWidth);
      f.setHeight(m_fieldHeight);
    }
    requestLayout();
  }

  BaseField getField(float x, float y) {
    // Determine which field was clicked
    int row = (int) Math.floor(y / m_fieldHeight);
    int col = (int) Math.floor(x / m_fieldWidth);
    int index = m_numCols * row + col;
    BaseField f = m_fields.get(index);
    return f;
  }

  protected void onDraw(Canvas canvas) {
    // Skip the custom drawing in the visual designer
    // (it assumes AKakuro.m_puz is valid)
    if (!isInEditMode()) {
      for (BaseField f: m_fields)
        if (f != null)
          f.draw(canvas);

      // The reset flags make each dialog appear once per completion; editing the puzzle into an
      // incomplete state lets it appear again after the next completion.
      if (AKakuro.m_puz.isComplete()) {
        if (AKakuro.m_puz.isCorrect() && !m_shownComplete) {
          new AlertDialog.Builder(getContext())
              .setTitle(R.string.puzzleComplete)
              .setMessage(R.string.puzzleSolved)
              .setPositiveButton(R.string.ok,
                  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                      dialog.dismiss();
                    }
                  }).create().show();
          m_shownComplete = true;
        } else if (!AKakuro.m_puz.isCorrect() && !m_shownErrors) {
          new AlertDialog.Builder(getContext())
          .setTitle(R.string.puzzleIncomplete)
          .setMessage(R.string.stillErrors)
          .setPositiveButton(R.string.ok,
              new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                  dialog.dismiss();
                }
              }).create().show();
          m_shownErrors = true;
        }
      } else {
        m_shownComplete = false;
        m_shownErrors = false;
      }
    } // not in edit mode
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The requested specs are ignored; the view always asks for exactly the grid size.
    setMeasuredDimension(m_fieldWidth * m_numCols, m_fieldHeight * m_numRows);
  }
  
}
