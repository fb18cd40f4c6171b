/*
 * Declares an empty public class with no fields or methods.
 */
package com.galbefen.KakuroBase;

public class tmp {
}
