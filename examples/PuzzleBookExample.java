import com.galbefen.KakuroBase.ASCIIPuzzleWriter;
import com.galbefen.KakuroBase.IPuzzleWriter;
import com.galbefen.KakuroBase.KUtils;
import com.galbefen.KakuroBase.KakuroPuzzleBook;
import com.galbefen.KakuroBase.Puzzle;
import com.galbefen.KakuroBase.SummaryCell;
import com.galbefen.KakuroBase.ValueCell;

import java.io.File;
import java.util.ArrayList;

/**
 * Example of the puzzle library's calls: reads the book named by the first argument, prints each
 * puzzle and the digits that each cell of each run can take, copies every puzzle into a new book
 * named by the second argument and lists that book's puzzles.
 */
public class PuzzleBookExample
{
    public static void main(String[] args) throws Exception
    {
        KakuroPuzzleBook book = new KakuroPuzzleBook(new File(args[0]));
        KakuroPuzzleBook copy = new KakuroPuzzleBook(args[1]);
        IPuzzleWriter writer = new ASCIIPuzzleWriter();
        copy.openForOutput();
        for (String name : book.getPuzzleNames())
        {
            Puzzle puz = book.getPuzzle(name);
            System.out.println(name);
            writer.generate(puz);
            for (SummaryCell sc : puz.getSummaryCells())
            {
                printRun(sc.getName() + " across", sc.getHorizontalSum(), sc.getHorizontalCells());
                printRun(sc.getName() + " down", sc.getVerticalSum(), sc.getVerticalCells());
            }
            System.out.println();
            copy.appendPuzzle(puz, name);
        }
        copy.closeForOutput();
        System.out.println("Puzzles in " + args[1] + ": " + new KakuroPuzzleBook(args[1]).getPuzzleNames());
    }

    private static void printRun(String run, int sum, ArrayList<ValueCell> cells)
    {
        if (cells.isEmpty())
            return;
        ArrayList<ArrayList<Integer>> digits = new ArrayList<ArrayList<Integer>>();
        for (int ii = 0; ii < cells.size(); ++ii)
            digits.add(KUtils.genUnrestricted());
        ArrayList<ArrayList<Integer>> byCell = KUtils.reducePossibilities(sum, digits, true);
        StringBuilder line = new StringBuilder(run + " sums to " + sum + ":");
        for (int ii = 0; ii < byCell.size(); ++ii)
            line.append(" ").append(cells.get(ii).getName()).append(byCell.get(ii));
        System.out.println(byCell.isEmpty() ? line + " no digits fit" : line);
    }
}
