/*
 * Callback interface that Puzzle.generateOutput drives cell by cell and row by row, plus
 * output-file handling.
 */
package com.galbefen.KakuroBase;

public interface IPuzzleWriter
{
	void writeSummaryCell(SummaryCell sc);

	void writeValueCell(ValueCell vc);

	void endOfRow(int row);

	void endOfPuzzle();
	
	void generate(Puzzle puz);
	
	void openOutputFile(String fileName);
	
	void closeOutputFile();
}
