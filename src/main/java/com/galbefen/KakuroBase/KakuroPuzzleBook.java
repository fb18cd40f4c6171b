/*
 * Reads and writes a set of puzzles kept as entries of a ZIP archive, one puzzle per entry in the
 * byte layout of Puzzle.writePuzzle and Puzzle.readPuzzle. The File constructor opens the archive
 * once and keeps it open for every read. The String constructor only records a path, so each read
 * opens and closes its own archive. Writing goes through openForOutput, then any number of
 * appendPuzzle calls, then closeForOutput.
 */
package com.galbefen.KakuroBase;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class KakuroPuzzleBook
{
	private ZipFile				m_puzzleBook;
	private String				m_puzzleBookPathName;
	private ZipOutputStream 	m_ofs;
	/**
	 * Index of the last appended entry: -1 before any, then raised by one on each appendPuzzle
	 * call.
	 */
	private int					m_maxEntry;
	
	/*
	 * This constructor is for puzzle book access of a ZIP file
	 */
	public KakuroPuzzleBook(File puzzleFile)
		throws IOException
	{
		m_ofs = null;
		m_maxEntry = -1;
		m_puzzleBook = new ZipFile(puzzleFile,ZipFile.OPEN_READ);
	}
	
	/*
	 * This constructor is for opening for output - creation and writing to
	 */
	public KakuroPuzzleBook(String puzzlePath)
	{
		m_ofs = null;
		m_maxEntry = -1;
		m_puzzleBookPathName = puzzlePath;
	}

	public ArrayList<String> getPuzzleNames() throws IOException
	{
		ZipFile zf;
		
		ArrayList<String> retVal = new ArrayList<String>();
		
		if(m_puzzleBook == null)
			zf = new ZipFile(m_puzzleBookPathName);
		else
			zf = m_puzzleBook;
		
		Enumeration<? extends ZipEntry> e = zf.entries();
		while(e.hasMoreElements())
		{
			ZipEntry ze = e.nextElement();
			String s = ze.getName();
			retVal.add(s);
		}
		if(zf != m_puzzleBook)	// The File constructor's archive stays open for later calls
			zf.close();
		return retVal;
	}
	
	public Puzzle getPuzzle(String puzzleName)
			throws IOException
	{
		ZipFile zf;
		
		if(m_puzzleBook == null)
			zf = new ZipFile(m_puzzleBookPathName);
		else
			zf = m_puzzleBook;
		
		ZipEntry ze = zf.getEntry(puzzleName);
		if(ze == null && zf != m_puzzleBook)
			zf.close();	// A missing name throws below, so the archive opened here is closed first
		BufferedInputStream is = new BufferedInputStream(zf.getInputStream(ze));
		Puzzle pz = new Puzzle();
		pz.readPuzzle(is);
		is.close();
		if(zf != m_puzzleBook)	// The File constructor's archive stays open for later calls
			zf.close();
		return pz;
	}
	
	public void openForOutput()
	{
		try
		{
			// FileOutputStream truncates an existing file, so opening for output replaces the
			// whole archive rather than adding to it.
			m_ofs = new ZipOutputStream(new FileOutputStream(m_puzzleBookPathName));
		}
		catch (FileNotFoundException e)
		{
			// If the first open fails, the file is created and opening is tried once more; if that
			// also fails, only a stack trace is printed and m_ofs stays null.
			File f = new File(m_puzzleBookPathName);
			try
            {
	            f.createNewFile();
	            m_ofs = new ZipOutputStream(new FileOutputStream(f));
            }
            catch (FileNotFoundException e1)
            {
	            e1.printStackTrace();
            }
            catch (IOException e1)
            {
	            e1.printStackTrace();
            }
		}
	}
	
	public void appendPuzzle(Puzzle pg, String entryName)
		throws IOException
	{
		// Each puzzle becomes its own entry, which the next putNextEntry or close ends; a name
		// already used in this stream makes putNextEntry throw ZipException.
		m_ofs.putNextEntry(new ZipEntry(entryName));
		pg.writePuzzle(m_ofs);
		m_maxEntry++;
	}
	
	public void closeForOutput()
	{
		try
        {
	        // Closing writes the ZIP directory, so the archive is complete only after this; m_ofs
	        // is then null, and more appends need openForOutput again.
	        m_ofs.close();
	        m_ofs = null;
        }
        catch (IOException e)
        {
	        e.printStackTrace();
        }
	}
	
}
