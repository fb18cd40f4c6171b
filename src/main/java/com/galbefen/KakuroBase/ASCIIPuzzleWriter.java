package com.galbefen.KakuroBase;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Writes a puzzle as a text grid with one "|"-separated field per cell. Output goes to standard
 * output until openOutputFile succeeds.
 */
public class ASCIIPuzzleWriter
	implements IPuzzleWriter
{
	private PrintStream 	m_out;
	private boolean			m_openedFile;
	
	public ASCIIPuzzleWriter()
	{
		super();
		m_out = System.out;
		m_openedFile = false;
	}
	
	@Override
	public void writeSummaryCell(SummaryCell sc)
	{
		int hTotal = sc.getHorizontalSum();
		int vTotal = sc.getVerticalSum();		
		// Vertical sum first, then horizontal, each at least two digits. Vertical 7 and horizontal
		// 12 print "|07\12". Unset sums print as "|-1\-1".
		String s = String.format("|%02d\\%02d", vTotal, hTotal);
		m_out.print(s);
	}

	@Override
	public void writeValueCell(ValueCell vc)
	{
		int value = vc.getVal();
		String s = String.format("|  %d  ", value);
		m_out.print(s);
	}

	@Override
	public void endOfRow(int row)
	{
		m_out.println("|");
	}

	@Override
	public void endOfPuzzle()
	{
		// Nothing to print
	}

	@Override
	public void generate(Puzzle puz)
	{
		puz.generateOutput(this);
		m_out.println();
		m_out.println();
	}
	
	@Override
	public void openOutputFile(String fileName)
	{
		FileOutputStream ofs;
		
		try
		{
			// Append mode, so later puzzles are added after existing file content.
			ofs = new FileOutputStream(fileName, true);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			// On failure the writer keeps its previous stream.
			return;
		}
		closeOutputFile();	// A file opened before is closed, not left open
		m_out = new PrintStream(ofs);
		m_openedFile = true;
	}
	
	@Override
	public void closeOutputFile()
	{
		// Only a stream opened here is closed, so System.out is never closed. Output then goes to
		// standard output again.
		if(m_openedFile)
		{
			m_out.close();
			m_out = System.out;
			m_openedFile = false;
		}
	}

}
