/*
 * Shared base for the grid's cell drawables: it turns a row, column and cell size into pixel
 * bounds, paints the white bordered background and centres text. It also declares the tap, reset
 * and answer-check hooks each cell type must supply. setWidth and setHeight recompute the bounds
 * from the stored row and column.
 */
package com.galbefen.android.kakuro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class BaseField
extends Drawable
{
    protected int m_width;
    protected int m_height;
    
    protected int m_top;
    protected int m_bottom;
    protected int m_left;
    protected int m_right;
    
    protected int m_row;
    protected int m_col;
    
    protected int m_bgA;
    protected int m_bgR;
    protected int m_bgG;
    protected int m_bgB;
    
    /**
     * Bounds are inclusive: with height 40 and row 2, top is 80 and bottom 119, so neighbouring
     * cells never share a pixel row.
     */
    BaseField(int width, int height, int row, int col)
    {
        m_width = width;
        m_height = height;
        
        m_top = row * height;
        m_bottom = (row + 1) * height - 1;
        m_left = col * width;
        m_right = (col + 1) * width - 1;
        
        m_row = row;
        m_col = col;
        
        m_bgA = 255;
        m_bgR = 255;
        m_bgG = 255;
        m_bgB = 255;
    }
    
    public void setWidth(int width)
    {
        m_width = width;
        m_left = m_col * width;
        m_right = (m_col + 1) * width -1;
    }
    
    public void setHeight(int height)
    {
        m_height = height;
        
        m_top = m_row * height;
        m_bottom = (m_row + 1) * height - 1;
    }

    public Rect getRect()
    {
        Rect r = new Rect(m_left, m_top, m_right, m_bottom);
        return r;
    }
   
    /**
     * Fills the cell with the background ARGB, then draws a black outline along all four inclusive
     * edges.
     */
    protected void drawBackground(Canvas c)
    {
        Paint p = new Paint();
        p.setARGB(m_bgA, m_bgR, m_bgG, m_bgB);
        p.setStrokeWidth(2.0f);
        p.setStyle(Style.FILL);
        RectF border = new RectF(m_left, m_top, m_right, m_bottom);
        c.drawRect(border, p);
        
        p.setARGB(0xFF, 0, 0, 0);
        c.drawLine(m_left, m_top, m_right, m_top, p);
        c.drawLine(m_left, m_bottom, m_right, m_bottom, p);
        c.drawLine(m_left, m_top, m_left, m_bottom, p);
        c.drawLine(m_right, m_top, m_right, m_bottom, p);
    }
    
    /**
     * Starts from the cell centre and subtracts the centre of the text bounds. Those bounds are
     * measured from the baseline, with negative y above it, so the text ends up centred rather
     * than resting on the midpoint.
     */
    protected void drawCenteredString(String s, Canvas canvas, Paint paint)
    {
        Point pt = new Point(0, 0);
        pt.y = (int)(m_bottom - m_height / 2.0); 
        pt.x = (int)(m_left + m_width / 2.0);
        
        Rect bounds = new Rect();
        paint.getTextBounds(s, 0, s.length(), bounds);
        pt.y -= bounds.exactCenterY();
        pt.x -= bounds.exactCenterX();
        
        canvas.drawText(s, pt.x, pt.y, paint);
    }
    
    /**
     * Changes the caller's Point in place, so the point no longer holds the requested centre after
     * this call.
     */
    protected void drawStringCenteredOnPoint(String s, Point pt,
                                Canvas c, Paint p)
    {
        Rect bounds = new Rect();
        p.getTextBounds(s, 0, s.length(), bounds);
        pt.y -= bounds.exactCenterY();
        pt.x -= bounds.exactCenterX();
        c.drawText(s, pt.x, pt.y, p);
    }
    
    public abstract void handleClick(Context context);
    public abstract void handleLongClick(Context context);
    public abstract void reset();
    public abstract boolean setCheckAnswers(boolean set);
}
