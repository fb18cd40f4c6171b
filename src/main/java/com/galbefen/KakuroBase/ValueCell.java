/*
 * Holds a cell's confirmed value and a tentative guess, each with its own candidate list, and
 * keeps those lists consistent across the row and column reached through the two attached summary
 * cells. Setting a value or guess removes it from peers' candidates and reports clashes as one
 * InvalidValueException. Unsetting offers it back to every peer, which takes it only if nobody in
 * that peer's own row or column still holds it. The value -1 means none is set.
 */
package com.galbefen.KakuroBase;

import java.util.ArrayList;

public class ValueCell extends Cell {
	/**
	 * Starts at 0, not -1, until resetGuess runs, so a fresh cell reports guess 0.
	 */
	protected int m_guess;
	
	public ValueCell(int r, int c) {
		super(r, c);
		// Zero-padded name: for example, row 3, column 12 gives V0312.
		String name = String.format("V%02d%02d", r, c);
		setName(name);
		// -1 marks a cell without a value
		m_val = -1;
		m_availableValues = KUtils.genUnrestricted();
	}
	
	private SummaryCell m_vertSummaryCell;
	private SummaryCell m_horizSummaryCell;
	private ArrayList<Integer> m_availableValues;
	/**
	 * Starts null, so resetGuess or setPossibleValues must run before any possible-value method
	 * uses it.
	 */
	private ArrayList<Integer> m_possibleValues;
	private int m_val;
	
	public int getVal() {
		return m_val;
	}
	
	@Override
	public void reset() {
		resetVal();
	}
	
	public void resetVal() {
		m_val = -1;
		m_availableValues = KUtils.genUnrestricted();
	}
	
	public void resetGuess() {
		m_guess = -1;
		m_possibleValues = KUtils.genUnrestricted();
	}
	
	public int getGuess() {
		return m_guess;
	}
	
	/**
	 * Needs both summary cells attached. Every other peer loses val unless it already guesses
	 * val, and all conflicts are reported together.
	 */
	public void setGuess(int val) throws InvalidValueException {
		m_guess = val;
		
		String message = "";
		
		for (ValueCell c : m_horizSummaryCell.getHorizontalAccessor().getCells()) {
			if (c != this && c.getGuess() == val) {
				String s = String.format("%s (H).  %s already guessed to be %d.", getName(), c.getName(), val);
				message += s;
			}
			else if (c != this) {
				c.removePossibleValue(val);
			}
		}
		
		for (ValueCell c : m_vertSummaryCell.getVerticalAccessor().getCells()) {
			if (c != this && c.getGuess() == val) {
				String s = String.format("%s (V).  %s already guessed to be %d.", getName(), c.getName(), val);
				message += s;
			}
			else if (c != this) {
				c.removePossibleValue(val);
			}
		}
		
		if (message.length() > 0) {
			throw new InvalidValueException(message, getName());
		}
	}
	
	public void unsetGuess() {
		if (m_guess < 0) {
			return;
		}
		int val = m_guess;
		// Cleared first so this cell's own guess does not stop addPossibleValue from restoring
		// val.
		m_guess = -1;
		for (ValueCell c : m_horizSummaryCell.getHorizontalAccessor().getCells()) {
			c.addPossibleValue(val);
		}
		
		for (ValueCell c : m_vertSummaryCell.getVerticalAccessor().getCells()) {
			c.addPossibleValue(val);
		}
	}
	
	/**
	 * Returns the live list, unlike getAvailableValues, which hands out a copy.
	 */
	public ArrayList<Integer> getPossibleValues() {
		return m_possibleValues;
	}
	
	public void setPossibleValues(ArrayList<Integer> possibleValues) {
		m_possibleValues = (ArrayList<Integer>) possibleValues.clone();
	}
	
	/**
	 * Taking Integer makes remove drop the element equal to val rather than the one at index val;
	 * a cell whose value is set may end with no candidates without error.
	 */
	public void removePossibleValue(Integer val) throws InvalidValueException {
		m_possibleValues.remove(val);
		if (m_val < 0 && m_possibleValues.size() == 0) {
			String s = String.format("ValueCell %s removed possibility %d.  No more possible values", getName(), val);
			throw new InvalidValueException(s, getName());
		}
	}
	
	public void addPossibleValue(int val) {
		// Val returns only if no cell in this row or column, this one included, still guesses it.
		boolean doAdd = true;

		for (ValueCell c : m_horizSummaryCell.getHorizontalAccessor().getCells()) {
			if (c.getGuess() == val) {
				doAdd = false;
			}
		}
		
		for (ValueCell c : m_vertSummaryCell.getVerticalAccessor().getCells()) {
			if (c.getGuess() == val) {
				doAdd = false;
			}
		}
		
		if (doAdd && !m_possibleValues.contains(val)) {
			m_possibleValues.add(val);
		}
	}
	
	public ArrayList<Integer> getAvailableValues() {
		return (ArrayList<Integer>) m_availableValues.clone();
	}
	
	public void setAvailableValues(ArrayList<Integer> availableValues) {
		m_availableValues = (ArrayList<Integer>) availableValues.clone();
	}
	
	public void removeAvailableValue(Integer val) throws InvalidValueException {
		m_availableValues.remove(val);
		if (m_val < 0 && m_availableValues.size() == 0) {
			String s = String.format("ValueCell %s removed %d.  No more available values", getName(), val);
			throw new InvalidValueException(s, getName());
		}
	}
	
	public void addAvailableValue(int val) {
		boolean doAdd = true;
		// Without both summary cells there are no peers to check, so nothing is added.
		if (m_horizSummaryCell == null || m_vertSummaryCell == null) {
			return;
		}

		for (ValueCell c : m_horizSummaryCell.getHorizontalAccessor().getCells()) {
			if (c.getVal() == val) {
				doAdd = false;
			}
		}
		
		for (ValueCell c : m_vertSummaryCell.getVerticalAccessor().getCells()) {
			if (c.getVal() == val) {
				doAdd = false;
			}
		}
		
		if (doAdd && !m_availableValues.contains(val)) {
			m_availableValues.add(val);
		}
	}
	
	public void unsetVal() {
		if (m_val < 0) {
			return;
		}
		int val = m_val;
		// Cleared first so addAvailableValue does not see this cell still holding val.
		m_val = -1;
		
		if (m_horizSummaryCell == null || m_vertSummaryCell == null) {
			return;
		}

		for (ValueCell c : m_horizSummaryCell.getHorizontalAccessor().getCells()) {
			c.addAvailableValue(val);
		}
		
		for (ValueCell c : m_vertSummaryCell.getVerticalAccessor().getCells()) {
			c.addAvailableValue(val);
		}
	}
	
	public void setVal(int val) throws InvalidValueException {
		m_val = val;
		
		// Without both summary cells only the value is stored; no peer is updated or checked.
		if (m_horizSummaryCell == null || m_vertSummaryCell == null) {
			return;
		}

		String message = "";
		
		for (ValueCell c : m_horizSummaryCell.getHorizontalAccessor().getCells()) {
			if (c != this && c.getVal() == val) {
				String s = String.format("%s (H).  %d already assigned to %s.", getName(), val, c.getName());
				message += s;
			}
			else {
				c.removeAvailableValue(val);
			}
		}
		
		for (ValueCell c : m_vertSummaryCell.getVerticalAccessor().getCells()) {
			if (c != this && c.getVal() == val) {
				String s = String.format("%s (V).  %d already assigned to %s.", getName(), val, c.getName());
				message += s;
			}
			else {
				c.removeAvailableValue(val);
			}
		}
		
		// Conflicts from row and column are joined into one exception, and the value stays set
		// even when it is thrown.
		if (message.length() > 0) {
			throw new InvalidValueException(message, getName());
		}
	}
	
	public void setHorizontalSummaryCell(SummaryCell cell) {
		m_horizSummaryCell = cell;
	}
	
	public void setVerticalSummaryCell(SummaryCell cell) {
		m_vertSummaryCell = cell;
	}
	
	/**
	 * Needs the horizontal summary cell attached.
	 */
	public HorizontalAccessor getRowOf() {
		return m_horizSummaryCell.getHorizontalAccessor();
	}
	
	public VerticalAccessor getColOf() {
		return m_vertSummaryCell.getVerticalAccessor();
	}
}
