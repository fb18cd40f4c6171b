/*
 * Reads a summary cell's vertical run: its cells, their count and the vertical sum. setCell must
 * run first, as m_cell starts null.
 */
package com.galbefen.KakuroBase;

import java.util.ArrayList;

class VerticalAccessor implements SummaryAccessor {
	SummaryCell m_cell;
	
	@Override
	public int getSize() {
		return m_cell.getVerticalCells().size();
	}
	
	@Override
	public int getSum() {
		return m_cell.getVerticalSum();
	}
	
	@Override
	public void setCell(SummaryCell c) {
		m_cell = c;
	}
	
	@Override
	public ArrayList<ValueCell> getCells() {
		return m_cell.getVerticalCells();
	}
}
