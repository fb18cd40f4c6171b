/*
 * Abstract base for a grid cell that holds its row, column and a display name; the two-argument
 * constructor gives a placeholder name, and each subclass defines reset.
 */
package com.galbefen.KakuroBase;

public abstract class Cell
{
	protected String			m_name;
	protected int 				m_row;
	protected int 				m_col;
	
	public Cell(String name, int row, int col)
	{
		m_name = name;
		m_row = row;
		m_col = col;
	}

	public Cell(int row, int col)
	{
		this("<NoName>", row, col);
	}
	
	public int getRow() { return m_row; }
	
	public int getCol() { return m_col; }
	
	public String getName() { return m_name; }
	
	protected void setName(String name) { m_name = name; }
	
	abstract public void reset();
}
