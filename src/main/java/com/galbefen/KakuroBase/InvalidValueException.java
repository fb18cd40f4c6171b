/*
 * Checked exception for a bad cell value; m_cell keeps the name passed in, which SummaryCell sets
 * to its own name.
 */
package com.galbefen.KakuroBase;

public class InvalidValueException extends Exception
{

	private static final long serialVersionUID = 1L;
	public String		m_cell;

	InvalidValueException()									{}
	
	public InvalidValueException(String s, String cell)
	{
		super(s);
		m_cell = cell;
	}
	
	
}
