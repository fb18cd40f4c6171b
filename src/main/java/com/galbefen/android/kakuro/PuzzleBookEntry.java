/*
 * Plain holder for a puzzle's display name, file name and URI.
 */
package com.galbefen.android.kakuro;

class PuzzleBookEntry
{
    public String name;
    public String fileName;
    public String uri;
}
