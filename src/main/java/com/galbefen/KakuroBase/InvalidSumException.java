/*
 * Checked exception for an invalid sum, carrying only an optional message.
 */
package com.galbefen.KakuroBase;

class InvalidSumException extends Exception
{
	private static final long serialVersionUID = 2L;

	InvalidSumException()									{}
	
	InvalidSumException(String s)							{ super(s);}
}
