/*
 * Holds a Kakuro grid as a two-dimensional array of cells plus separate lists of its summary and
 * value cells, and moves it to and from a compact byte stream. readPuzzle and restorePuzzle
 * rebuild the grid through init and the add methods. They then have each summary cell find its
 * runs through setup and compute its clue sums through finalize, so the grid must be fully placed
 * before that pass. writePuzzle stores only the layout and answers, while savePuzzle also stores
 * each cell's guess and candidates for restorePuzzle. generateOutput walks the grid for any
 * IPuzzleWriter, and isComplete and isCorrect check the guesses.
 */
package com.galbefen.KakuroBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Puzzle
{
    protected ArrayList<SummaryCell>		m_summaryCells;
    protected ArrayList<ValueCell>			m_valueCells;
    /**
     * Indexed [row][col]; positions where no cell was added stay null and are skipped by
     * generateOutput and by the walks in SummaryCell.setup.
     */
    protected Cell[][]						m_cells;
    protected int							m_rows;
    protected int							m_cols;

    
    public ArrayList<SummaryCell> getSummaryCells() 	{ return m_summaryCells; 	}
    public ArrayList<ValueCell> getValueCells() 		{ return m_valueCells; 		}
    public Cell getCell(int row, int col) 				{ return m_cells[row][col]; }
    public int getNumRows()								{ return m_rows; 			}
    public int getNumCols()								{ return m_cols; 			}

    /**
     * Null grid positions produce no writer call, so a writer sees only summary and value cells,
     * with endOfRow after each row and endOfPuzzle once at the end.
     */
    public void generateOutput(IPuzzleWriter pw)
    {
    	int row, col;
    	
    	for(row=0;row<getNumRows();row++)
    	{
    		for(col=0;col<getNumCols();col++)
    		{
    			Cell c = getCell(row,col);
    			if(c instanceof ValueCell)
    			{
    				ValueCell vc = (ValueCell)c;
    				pw.writeValueCell( vc );
    			}
    			else if(c instanceof SummaryCell)
    			{
    				SummaryCell sc = (SummaryCell)c;
    				pw.writeSummaryCell(sc);
    			}
    		}
    		pw.endOfRow(row);
    	}
    	pw.endOfPuzzle();
    }
    
    /**
     * Layout: rows, cols, summary count, row and col for each summary cell, value count, then row,
     * col and answer for each value cell. Each field is one byte, because write(int) keeps only
     * the low eight bits; for example 300 is written as 44.
     */
    public void writePuzzle(OutputStream os)
    {
    	try
		{
    		os.write(m_rows);
    		os.write(m_cols);
    		os.write(m_summaryCells.size());
			for(SummaryCell sc : m_summaryCells)
			{
				os.write(sc.m_row);
				os.write(sc.m_col);
			}
    		os.write(m_valueCells.size());
			for(ValueCell vc : m_valueCells)
			{
				os.write(vc.m_row);
				os.write(vc.m_col);
				os.write(vc.getVal());
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
    }

    /**
     * Same layout as writePuzzle, except that each value cell also carries its guess, its
     * candidate count and, only for counts 1 to 8, the candidates themselves; a list of 0 or 9
     * entries stores just the count.
     */
    public void savePuzzle(OutputStream os)
    {
    	try
		{
    		os.write(m_rows);
    		os.write(m_cols);
    		os.write(m_summaryCells.size());
			for(SummaryCell sc : m_summaryCells)
			{
				os.write(sc.m_row);
				os.write(sc.m_col);
			}
    		os.write(m_valueCells.size());
			for(ValueCell vc : m_valueCells)
			{
				os.write(vc.m_row);
				os.write(vc.m_col);
				// Current value:
				os.write(vc.getVal());
				// current guess:
				if(vc.getGuess()<0) {
					// A negative guess means none and is stored as 0; restorePuzzle maps 0 back to
					// -1.
					os.write(0);
				} else {
					os.write(vc.getGuess());
				}
				// number of possible values:
				ArrayList<Integer> poss = vc.getPossibleValues();
				os.write(poss.size());
				// All of the possible guesses:
				if(poss.size()>0 && poss.size()<9) {
					for(Integer possibleValue: poss) {
						os.write(possibleValue);
					}
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
    }

    /**
     * Reads the writePuzzle layout byte by byte. Any exception is printed and stops reading, but
     * the summary pass below still runs on the cells added so far.
     */
    public void readPuzzle(InputStream is)
    {
    	try
		{
    		int rows = is.read();
    		int cols = is.read();
    		
    		init(rows,cols);
    		
    		int numSummaryCells = is.read();
    		int i;
    		for(i=0;i<numSummaryCells;i++)
    		{
    			int row = is.read();
    			int col = is.read();
    			addSummaryCell(row,col);
    		}
    		int numValueCells = is.read();
    		for(i=0;i<numValueCells;i++)
    		{
    			int row = is.read();
    			int col = is.read();
    			int val = is.read();
    			ValueCell vc = addValueCell(row,col);
    			vc.setVal(val);
    			vc.resetGuess();
    		}
		}
    	catch(Exception e)
		{
    		e.printStackTrace();
		}
		// setup must come only after every cell is placed, since it walks the grid to find each
		// run; finalize then sums the stored answers.
		for(SummaryCell sc : m_summaryCells)
		{
			try {
				sc.setup(this);
				// Throws on a value below 1. The error is printed and the remaining
				// summary cells are still processed.
				sc.finalize();
			} catch (InvalidValueException e) {
				e.printStackTrace();
			}
		}
    }

    /**
     * Reads the savePuzzle layout. The stream has no markers, so fields must be read in exactly
     * the order they were written.
     */
    public void restorePuzzle(InputStream is)
    {
    	try
		{
    		int rows = is.read();
    		int cols = is.read();
    		
    		init(rows,cols);
    		
    		int numSummaryCells = is.read();
    		int i;
    		for(i=0;i<numSummaryCells;i++)
    		{
    			int row = is.read();
    			int col = is.read();
    			addSummaryCell(row,col);
    		}
    		// Reading the value cells:
    		int numValueCells = is.read();
    		for(i=0;i<numValueCells;i++)
    		{
    			int row = is.read();
    			int col = is.read();
    			// Cell's Value:
    			int val = is.read();
    			ValueCell vc = addValueCell(row,col);
    			vc.setVal(val);
    			// Reset the value's guess:
    			vc.resetGuess();
    			// This cell's Guess:
    			int guess = is.read();
    			if(guess == 0) {
    				guess = -1;
    			}
    			// Assigned after resetGuess, so the saved guess replaces whatever resetGuess set.
    			vc.m_guess = guess;
    			// Now the number of possible value, followed by each possible value:
    			int numPoss = is.read();
    			ArrayList<Integer> poss = new ArrayList<Integer>();
    			// A count of 9 keeps the nine digits that resetGuess set; 0 restores an empty list.
    			if(numPoss<9) {
    				for(int j=0;j<numPoss;j++) {
    					int pv = is.read();
    					poss.add(pv);
    				}
    				vc.setPossibleValues(poss);
    			}
    		}
		}
    	catch(Exception e)
		{
    		e.printStackTrace();
		}
		for(SummaryCell sc : m_summaryCells)
		{
			try {
				sc.setup(this);
				sc.finalize();
			} catch (InvalidValueException e) {
				e.printStackTrace();
			}
		}
    }

    /**
     * Replaces any earlier grid and cell lists, so reading into an existing Puzzle discards its
     * previous contents.
     */
    protected void init(int rows, int cols)
    {
        m_rows = rows;
        m_cols = cols;
        m_cells = new Cell[m_rows][m_cols];
        m_summaryCells = new ArrayList<SummaryCell>();
        m_valueCells = new ArrayList<ValueCell>();
    }
    
    /**
     * The cell is listed before its indices are checked, and the check only prints a message; an
     * index at or past the size then throws at the array store. Adding at an occupied position
     * replaces the grid entry, while the earlier cell stays in its list.
     */
    protected SummaryCell addSummaryCell(int row, int col)
    {
    	SummaryCell theCell;
    	theCell = new SummaryCell(row,col);
    	m_summaryCells.add(theCell);
    	if(row>=m_rows) {
    		String msg = String.format("Summary Cell %s: row: %d is >= numRows: %d", theCell.getName(), row, m_rows);
    		System.out.println(msg);
    	}
    	if(col>=m_cols) {
    		String msg = String.format("Summary Cell %s: col: %d is >= numCols: %d", theCell.getName(), col, m_cols);
    		System.out.println(msg);
    	}
    	m_cells[row][col] = theCell;
    	return theCell;
    }

    protected ValueCell addValueCell(int row, int col)
    {
    	ValueCell theCell;
    	theCell = new ValueCell(row,col);
    	m_valueCells.add(theCell);
    	if(row>=m_rows) {
    		String msg = String.format("Value Cell row: %d is >= numRows: %d", row, m_rows);
    		System.out.println(msg);
    	}
    	if(col>=m_cols) {
    		String msg = String.format("Value Cell col: %d is >= numCols: %d", col, m_cols);
    		System.out.println(msg);
    	}   	
    	m_cells[row][col] = theCell;
    	return theCell;
    }
    
    /**
     * A guess of 0 or below counts as empty, so this is true only when each value cell has a
     * positive guess; with no value cells it returns true.
     */
    public boolean isComplete() {
    	boolean rv = true;
		for(ValueCell vc : m_valueCells) {
			if(vc.getGuess() <= 0) {
				rv = false;
				break;
			}
		}
    	return rv;
    }
    
    /**
     * Stops at the first value cell whose guess differs from its answer; with no value cells it
     * returns true.
     */
    public boolean isCorrect() {
    	boolean rv = true;

		for(ValueCell vc : m_valueCells) {
			if(vc.getGuess() != vc.getVal()) {
				rv = false;
				break;
			}
		}
    	return rv;
    }
}
