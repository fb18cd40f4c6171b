package com.galbefen.android.kakuro;

public final class R {
    public static final class array {
        public static final int numbernames=0x7f060001;
        public static final int numbers=0x7f060000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int titlescreen=0x7f020001;
    }
    public static final class id {
        public static final int MainPuzzleLayout=0x7f080004;
        public static final int MainPuzzleLayout2=0x7f080005;
        public static final int PuzzleTitle=0x7f080009;
        public static final int PuzzleView=0x7f08000b;
        public static final int TopRowPuzzleLayout=0x7f080007;
        public static final int check_puzzle=0x7f08002c;
        public static final int exit=0x7f080024;
        public static final int guessGroup=0x7f08000c;
        public static final int help=0x7f080026;
        public static final int help_view=0x7f080000;
        public static final int imageView1=0x7f080001;
        public static final int linearLayout1=0x7f080016;
        public static final int mainAdView=0x7f080003;
        public static final int open_book=0x7f080028;
        public static final int puzzleAdView=0x7f080006;
        public static final int rad1=0x7f08000d;
        public static final int rad2=0x7f08000e;
        public static final int rad3=0x7f08000f;
        public static final int rad4=0x7f080010;
        public static final int rad5=0x7f080011;
        public static final int rad6=0x7f080012;
        public static final int rad7=0x7f080013;
        public static final int rad8=0x7f080014;
        public static final int rad9=0x7f080015;
        public static final int rdbGp1=0x7f080020;
        public static final int readPuzzle=0x7f080023;
        public static final int reset_puzzle=0x7f08002b;
        public static final int resume_puzzle=0x7f080025;
        public static final int resume_puzzle_ip=0x7f080027;
        public static final int save_puzzle=0x7f08002a;
        public static final int setPossGridView=0x7f08001c;
        public static final int set_possibles_cancel=0x7f08001e;
        public static final int set_possibles_deselect_all=0x7f08001b;
        public static final int set_possibles_ok=0x7f08001d;
        public static final int set_possibles_select_all=0x7f08001a;
        public static final int set_value_cancel=0x7f080019;
        public static final int set_value_ok=0x7f080017;
        public static final int showPreferences=0x7f080029;
        public static final int sv_bottomButtonRow=0x7f080021;
        public static final int sv_gridView=0x7f08001f;
        public static final int sv_textView1=0x7f080022;
        public static final int textView1=0x7f080018;
        public static final int textView2=0x7f080002;
        public static final int toggle_answers=0x7f08002d;
        public static final int zoom_in=0x7f08000a;
        public static final int zoom_out=0x7f080008;
    }
    public static final class layout {
        public static final int help_layout=0x7f030000;
        public static final int main=0x7f030001;
        public static final int puzzle=0x7f030002;
        public static final int set_guess=0x7f030003;
        public static final int set_possible_values=0x7f030004;
        public static final int set_value=0x7f030005;
    }
    public static final class menu {
        public static final int main_menu=0x7f070000;
        public static final int puzzle_menu=0x7f070001;
    }
    public static final class string {
        public static final int app_name=0x7f050003;
        public static final int back_to_exit=0x7f050016;
        public static final int cancel=0x7f050007;
        public static final int clear_possibles=0x7f050018;
        public static final int deselect_all=0x7f05001b;
        public static final int errors_found=0x7f05000a;
        public static final int exit=0x7f050000;
        public static final int hello=0x7f050002;
        public static final int help=0x7f050015;
        public static final int hide_answers=0x7f050012;
        public static final int hide_errors=0x7f050010;
        public static final int nextPuzzleTitle=0x7f05002a;
        public static final int no=0x7f05002b;
        public static final int ok=0x7f050006;
        public static final int open_book=0x7f05001d;
        public static final int possInit=0x7f050021;
        public static final int puzzleComplete=0x7f050026;
        public static final int puzzleIncomplete=0x7f050028;
        public static final int puzzleSolved=0x7f050027;
        public static final int puzzle_name=0x7f050004;
        public static final int read_puzzle=0x7f050001;
        public static final int reset_puzzle=0x7f050009;
        public static final int resume_puzzle_ip_o=0x7f050017;
        public static final int resume_puzzle_o=0x7f05000e;
        public static final int resume_puzzle_q=0x7f05000d;
        public static final int saveAfterMove=0x7f050023;
        public static final int save_after_move=0x7f050024;
        public static final int save_after_move_summary=0x7f050025;
        public static final int save_puzzle=0x7f05000b;
        public static final int select_all=0x7f050019;
        public static final int select_book=0x7f05001e;
        public static final int select_none=0x7f05001a;
        public static final int select_puzzle=0x7f05000c;
        public static final int set_guess=0x7f050008;
        public static final int set_possible_values=0x7f050005;
        public static final int showPreferences=0x7f050022;
        public static final int show_answers=0x7f050011;
        public static final int show_errors=0x7f05000f;
        public static final int start_with_all_filled_summary=0x7f050020;
        public static final int start_with_poss_displayed=0x7f05001f;
        public static final int stillErrors=0x7f050029;
        public static final int userID=0x7f05001c;
        public static final int zoom_in=0x7f050014;
        public static final int zoom_out=0x7f050013;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
