/*
 * Draws a clue cell of the grid: a grey square split by a diagonal, with the row sum in the upper
 * right triangle and the column sum in the lower left. Clearing, checking and taps do nothing
 * here, and checking always reports success.
 */
package com.galbefen.android.kakuro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;

import com.galbefen.KakuroBase.SummaryCell;

public class SummaryField extends BaseField {
  SummaryCell m_cell;
  int m_hSum;
  int m_vSum;

  public SummaryField(SummaryCell cell, int pixelWidth, int pixelHeight) {
    super(pixelWidth, pixelHeight, cell.getRow(), cell.getCol());
    m_hSum = cell.getHorizontalSum();
    m_vSum = cell.getVerticalSum();
    m_bgR = 175;
    m_bgG = 175;
    m_bgB = 175;
  }

  @Override
  public void reset() {
    // Nothing to reset here.
  }

  @Override
  public boolean setCheckAnswers(boolean set) {
    // Summary fields are always "correct".
    return true;
  }

  @Override
  public void handleClick(Context context) {
  }

  @Override
  public void handleLongClick(Context context) {
  }

  @Override
  public void draw(Canvas canvas) {
    drawBackground(canvas);

    Paint paint = new Paint();
    // The line and digits use the field's alpha, so setAlpha changes them as well as the
    // background.
    paint.setARGB(m_bgA, 0, 0, 0);
    paint.setStrokeWidth(2);
    paint.setStyle(Paint.Style.FILL);
    float textSize = (float) (m_height / 4.0);
    paint.setTextSize(textSize);

    canvas.drawLine(m_left, m_top, m_right, m_bottom, paint);

    // A sum of zero or less is not drawn, leaving that triangle empty.
    if (m_hSum > 0) {
      // Draw the horizontal sum up and to
      // the right.
      String sum = String.valueOf(m_hSum);
      Point pt = new Point(0, 0);
      // For a 50-pixel square the row sum centres about 14 pixels left of the right edge and 16
      // below the top; text size is a quarter of the height, 12.5.
      pt.x = (int) (m_right - m_width / 3.5);
      pt.y = (int) (m_top + m_height / 3.0);
      drawStringCenteredOnPoint(sum, pt, canvas, paint);
    }

    if (m_vSum > 0) {
      String sum = String.valueOf(m_vSum);
      Point pt = new Point(0, 0);
      pt.x = (int) (m_left + m_width / 3.0);
      // Mirrors the row sum: about 16 pixels right of the left edge and 14 above the bottom for a
      // 50-pixel square.
      pt.y = (int) (m_bottom - m_height / 3.5);
      drawStringCenteredOnPoint(sum, pt, canvas, paint);
    }
  }

  @Override
  public int getOpacity() {
    return PixelFormat.OPAQUE;
  }

  @Override
  public void setAlpha(int alpha) {
    m_bgA = alpha;

  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    // nothing to do
  }

}
