/*
 * Common view of one run of a summary cell: its cells, their count and its sum.
 */
package com.galbefen.KakuroBase;

import java.util.ArrayList;

public interface SummaryAccessor {

	int getSum();
	int getSize();
	void setCell(SummaryCell c);
	ArrayList<ValueCell> getCells();
}
