/*
 * Presents a summary cell's horizontal run through SummaryAccessor; setCell must be called before
 * any getter, since each getter reads the stored cell.
 */
package com.galbefen.KakuroBase;

import java.util.ArrayList;

class HorizontalAccessor implements SummaryAccessor
{
	SummaryCell			m_cell;

	@Override
	public ArrayList<ValueCell> getCells()
	{
		return m_cell.getHorizontalCells();
	}

	@Override
	public int getSize()
	{
		return m_cell.getHorizontalCells().size();
	}

	@Override
	public int getSum()
	{
		return m_cell.getHorizontalSum();
	}

	@Override
	public void setCell(SummaryCell c)
	{
		m_cell = c;
	}

}
