/*
 * Clue cell that owns the run of value cells to its right and the run below it, and the sum of
 * each. setup, called once the whole grid is placed, collects each run by walking away from this
 * cell until the next summary cell or the grid edge. It also links each value cell back to this
 * cell. finalize then adds up the answers in each run to form the clues, and the two accessors
 * expose either run through SummaryAccessor.
 */
package com.galbefen.KakuroBase;

import java.util.ArrayList;

public class SummaryCell extends Cell
{
	private int 							m_horizontalSum;
	private int 							m_verticalSum;
	private ArrayList<ValueCell>			m_horizontalValueCells;
	private ArrayList<ValueCell>			m_verticalValueCells;

	public SummaryCell(int row, int col)
	{
		super(row, col);
		// For example, row 3 and column 12 give the name S0312.
		String name = String.format("S%02d%02d", row,col);
		setName(name);
		m_horizontalValueCells = new ArrayList<ValueCell>(9);
		m_verticalValueCells = new ArrayList<ValueCell>(9);
		reset();
	}
	
	public HorizontalAccessor getHorizontalAccessor() {
		HorizontalAccessor ha = new HorizontalAccessor();
		ha.setCell(this);
		return ha;
	}
	
	public VerticalAccessor getVerticalAccessor() {
		VerticalAccessor va = new VerticalAccessor();
		va.setCell(this);
		return va;
	}
		
	public void addHorizontalCell(ValueCell c)
	{
		m_horizontalValueCells.add(c);
	}

	public void addVerticalCell(ValueCell c)
	{
		m_verticalValueCells.add(c);
	}
	
	public ArrayList<ValueCell> getHorizontalCells()
	{
		return m_horizontalValueCells;
	}
	
	public ArrayList<ValueCell> getVerticalCells()
	{
		return m_verticalValueCells;
	}

	public void reset()
	{
		// -1 marks a sum that finalize has not yet computed.
		m_horizontalSum = m_verticalSum = -1;
	}
	
	public int getHorizontalSum() { return m_horizontalSum; }

	public int getVerticalSum() { return m_verticalSum; }

	/**
	 * Appends without clearing the lists, so calling it twice lists each run cell twice. An empty
	 * grid position does not end a run: the walk skips it and keeps going.
	 */
	public void setup(Puzzle puz)
	{
		int row, col;
		
		// Vertical walk-down
		for(row=m_row+1;row<puz.m_rows;row++)
		{
			Cell c = puz.getCell(row, m_col);
			if(c instanceof ValueCell)
			{
				ValueCell vc = (ValueCell)c;
				m_verticalValueCells.add(vc);
				vc.setVerticalSummaryCell(this);
			}
			else if(c instanceof SummaryCell)
			{
				break;
			}
		}
		
		// Horizontal walk across
		for(col=m_col+1;col<puz.m_cols;col++)
		{
			Cell c = puz.getCell(m_row,col);
			if(c instanceof ValueCell)
			{
				ValueCell vc = (ValueCell)c;
				m_horizontalValueCells.add(vc);
				vc.setHorizontalSummaryCell(this);
			}
			else if(c instanceof SummaryCell)
			{
				break;
			}
		}
	}
	
	/**
	 * Example: a run holding the answers 1, 3 and 5 gives a sum of 9, and an empty run gives 0.
	 */
	public void finalize()
		throws InvalidValueException
	{
		m_horizontalSum = 0;
		m_verticalSum = 0;
		for(ValueCell vc : m_horizontalValueCells)
		{
			int val = vc.getVal();
			// A value below 1 throws, leaving the sums as counted so far.
			if(val < 1)
			{
				String s = String.format("Invalid value (%d) in ValueCell %s",val,vc.getName());
				throw new InvalidValueException(s,this.getName());
			}
			m_horizontalSum += val;
		}
		for(ValueCell vc : m_verticalValueCells)
		{
			int val = vc.getVal();
			if(val < 1)
			{
				String s = String.format("Invalid value (%d) in ValueCell %s",val,vc.getName());
				throw new InvalidValueException(s,this.getName());
			}
			m_verticalSum += val;
		}		
	}
}
