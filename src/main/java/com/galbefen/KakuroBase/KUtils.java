package com.galbefen.KakuroBase;

import java.util.ArrayList;
import java.util.HashSet;

public class KUtils {

	/**
	 * Finds digit choices for a run summing to targetVal, one from each position's candidate list,
	 * with no digit repeated. With candidates [1,2,3],[1,2,3] and target 4 this gives [1,3],[3,1].
	 * With byCell set, each position gets the distinct digits seen there, in no kept order:
	 * [1,3],[1,3].
	 */
	public static ArrayList<ArrayList<Integer>> reducePossibilities(int targetVal, ArrayList<ArrayList<Integer>> allCells, boolean byCell)
	{
		ArrayList<ArrayList<Integer>> results = generatePermutations(targetVal, allCells);
		ArrayList<ArrayList<Integer>> newResults;

		if(byCell) {
			if(results.isEmpty()) {
				// there are no results - hand back the empty list
				newResults = results;
			} else {
				// Find unique numbers for each element.
				ArrayList<HashSet<Integer>> sets = new ArrayList<HashSet<Integer>>();
				// create empty sets
				for(int i=0; i<results.get(0).size(); i++) {
					sets.add(new HashSet<Integer>());
				}
				// fill in the sets with values found in the results
				for(ArrayList<Integer> r : results) {
					int index=0;
					for(Integer v : r) {
						// add value to the i'th set
						sets.get(index).add(v);
						index++;
					}
				}
				// Now convert each set to its own ArrayList
				// Technically these arrays are not permutations since the results in each 
				// element are the unique values in the results array. Either way these sets
				// are the values that can be applied to each specific element
				newResults = new ArrayList<ArrayList<Integer>>();
				for(HashSet<Integer> s : sets) {
					ArrayList<Integer> res = new ArrayList<Integer>();
					for(Integer v : s) {
						res.add(v);
					}
					newResults.add(res);
				}
			}
		} else {
			newResults = results;
		}
		return newResults;
	} 
	
	
	
	/**
	 * Cartesian product taking one value from each list in order: [[1,2],[3]] gives [1,3],[2,3].
	 * An empty inner list yields no entries. An empty outer list throws IndexOutOfBoundsException.
	 */
	public static ArrayList<ArrayList<Integer>> generateCombinations(
			ArrayList<ArrayList<Integer>> in)
	{
		ArrayList<ArrayList<Integer>> out;
		ArrayList<Integer> current;

		out = new ArrayList<ArrayList<Integer>>();
		current = new ArrayList<Integer>();
		recComb(in, out, current, 0);
		return out;
	}

	/**
	 * The candidate lists are modified during recursion and restored before return.
	 */
	public static ArrayList<ArrayList<Integer>> generatePermutations(int totalVal, ArrayList<ArrayList<Integer>> possibilities)
	{
		ArrayList<ArrayList<Integer>> out;
		ArrayList<Integer> current;
		
		out = new ArrayList<ArrayList<Integer>>();
		current = new ArrayList<Integer>();
		recPermutations(totalVal, out, current, 0, possibilities);
		return out;
	}
	
	private static void recPermutations(int targetVal, ArrayList<ArrayList<Integer>> resultsArray, ArrayList<Integer> currentArray, 
			int currentTotal,ArrayList<ArrayList<Integer>> remainderArray)
	{
		// Only proceed if remainder array has elements
		if(!remainderArray.isEmpty()) {
			// Process this array
			if(remainderArray.size() == 1) {
				// This is last array, search it until we find a value that completes the sum
				ArrayList<Integer> thisArray = remainderArray.get(0);
				for(Integer val : thisArray) {
					// A digit already chosen is skipped, because no digit may repeat within one
					// choice.
					if(!currentArray.contains(val)) {
						// check if this complete us
						if(val+currentTotal == targetVal) {
							// Last value - complete this entry
							currentArray.add(val);
							// NewArray is a fresh list to add to the results array
							ArrayList<Integer> newArray = (ArrayList<Integer>)currentArray.clone();
							resultsArray.add(newArray);
							// We are done for now
							currentArray.remove(currentArray.size()-1);
							// Only one value can equal the remaining amount, so any later match is
							// a duplicate entry.
							break;
						}
					}
				}
			} else {
				// more than one array remaining, get the next one (at index 0)
				ArrayList<Integer> thisArray = remainderArray.remove(0);
				// process it
				for(Integer val : thisArray) {
					if(!currentArray.contains(val)) {
						int newCurrentVal = currentTotal+val;
						
						// Strictly less, because with positive candidates a middle cell reaching
						// the target leaves nothing for the cells after it.
						if(newCurrentVal < targetVal) {
							// this value gets added to current array, then recurse to go deeper
							currentArray.add(val);
							recPermutations(targetVal, resultsArray,currentArray,newCurrentVal,remainderArray);
							// OK - done there - remove it from the array, then process the next one.
							currentArray.remove(currentArray.size()-1);
						}
					}
				}
				// finished that array - restore it and back up a level
				remainderArray.add(0,thisArray);
			}
		}
	} // recPermutations
	
	/**
	 * Digits 1 to 9 in ascending order. Each call builds a new list, so callers may modify it.
	 */
	public static ArrayList<Integer> genUnrestricted() {
		ArrayList<Integer> al = new ArrayList<Integer>();
		al.add(1);
		al.add(2);
		al.add(3);
		al.add(4);
		al.add(5);
		al.add(6);
		al.add(7);
		al.add(8);
		al.add(9);
		return al;
	}
	/**
	 * Digits 1 to 9 not in the input, ascending: [2,5] gives [1,3,4,6,7,8,9]. Input values outside
	 * 1 to 9 have no effect.
	 */
	public static ArrayList<Integer> genNotIn(ArrayList<Integer> in) {
		ArrayList<Integer> vals = new ArrayList<Integer>();
		ArrayList<Integer> base = genUnrestricted();
		for(Integer b : base) {
			boolean found = false;
			for(Integer v : in) {
				if(b == v) {
					found = true;
				}
			}
			if(found == false) {
				vals.add(b);
			}
		}
		return vals;
	}
	/**
	 * This is the recursive method to do the heavy lifting 
	 */
	private static void recComb(ArrayList<ArrayList<Integer>> in, ArrayList<ArrayList<Integer>> out, ArrayList<Integer> current, int level) {
		ArrayList<Integer> myList;
	
			myList = in.get(level);
			for (Integer val: myList)
			{
				// Each value at level 0 starts a new combination.
				if(level == 0) {
					// Reset the current list at first level
					current.clear();
				}
				// Remove any values beyond the current level (this happens after creating an entry on the last level, 
				// making room for the new combination)
				while(current.size()>level)
					current.remove(level);
				// Add current candidate
				current.add(val);
				if(in.size()==level+1) {
					// This is last array, and we have an entry added
					ArrayList<Integer> cpy = (ArrayList<Integer>)current.clone();
					out.add(cpy);
				} else {
					// not the last, recurse, processing this array's contents
					recComb(in,out,current, level + 1);
				}
			}
		
	}
}
