/*
 * Holds the date formats offered as preferences, one array per separator and per choice of
 * including weekday formats. The date pattern is the text before the bracket. Only the first six
 * entries of each array use the array's separator; the entries after them are identical across the
 * slash, dash and dot arrays. Because of this, an index picks the same field order in any array of
 * the same kind.
 */
package app.prefs;

// Each entry is a date pattern followed by a bracketed sample date, grouped by separator.
public final class DateFormatPatterns {
   /**
    * Fourteen entries, with a 2015 sample date. Indexes 9 and 10 are the two weekday formats (EEE
    * and EEEEEE). The entries from index 6 onward match the dash and dot arrays exactly.
    */
   public static final String[] SLASH_PATTERNS = new String[]{"MM/dd/yy [ 10/29/15 ]", "dd/MM/yy [ 29/10/15 ]", "yy/MM/dd [ 15/10/29 ]", "MM/dd/yyyy [ 10/29/2015 ]", "dd/MM/yyyy [ 29/10/2015 ]", "yyyy/MM/dd [ 2015/10/29 ]", "dd MMM yyyy [ 29 Oct 2015 ]", "dd MMMM yyyy [ 29 October 2015 ]", "MMMM dd, yyyy [ October 29, 2015 ]", "EEE, MMMM dd, yyyy [ Thu, October 29, 2015 ]", "EEEEEE, MMMM dd, yyyy [ Thursday, October 29, 2015 ]", "MMM dd, yyyy [Oct 29, 2015]", "yyyy MM dd [ 2015 10 29 ]", "yyyy年MM月dd日 [ 2015年10月29日 ]"};
   /**
    * Same order as the slash array, so index 3 here (MM-dd-yyyy) has the same field order as index
    * 3 there (MM/dd/yyyy).
    */
   public static final String[] DASH_PATTERNS = new String[]{"MM-dd-yy [ 10-29-15 ]", "dd-MM-yy [ 29-10-15 ]", "yy-MM-dd [ 15-10-29 ]", "MM-dd-yyyy [ 10-29-2015 ]", "dd-MM-yyyy [ 29-10-2015 ]", "yyyy-MM-dd [ 2015-10-29 ]", "dd MMM yyyy [ 29 Oct 2015 ]", "dd MMMM yyyy [ 29 October 2015 ]", "MMMM dd, yyyy [ October 29, 2015 ]", "EEE, MMMM dd, yyyy [ Thu, October 29, 2015 ]", "EEEEEE, MMMM dd, yyyy [ Thursday, October 29, 2015 ]", "MMM dd, yyyy [Oct 29, 2015]", "yyyy MM dd [ 2015 10 29 ]", "yyyy年MM月dd日 [ 2015年10月29日 ]"};
   /**
    * Same order as the slash array; only the first six entries use dots.
    */
   public static final String[] DOT_PATTERNS = new String[]{"MM.dd.yy [ 10.29.15 ]", "dd.MM.yy [ 29.10.15 ]", "yy.MM.dd [ 15.10.29 ]", "MM.dd.yyyy [ 10.29.2015 ]", "dd.MM.yyyy [ 29.10.2015 ]", "yyyy.MM.dd [ 2015.10.29 ]", "dd MMM yyyy [ 29 Oct 2015 ]", "dd MMMM yyyy [ 29 October 2015 ]", "MMMM dd, yyyy [ October 29, 2015 ]", "EEE, MMMM dd, yyyy [ Thu, October 29, 2015 ]", "EEEEEE, MMMM dd, yyyy [ Thursday, October 29, 2015 ]", "MMM dd, yyyy [Oct 29, 2015]", "yyyy MM dd [ 2015 10 29 ]", "yyyy年MM月dd日 [ 2015年10月29日 ]"};
   /**
    * Twelve entries, with a 2022 sample date. Indexes 0 to 8 match the weekday arrays. From index
    * 9 on, each entry sits two places earlier than in those arrays, because the two weekday
    * formats are dropped. For example, MMM dd, yyyy is index 9 here but index 11 in
    * SLASH_PATTERNS.
    */
   public static final String[] SLASH_PATTERNS_NO_WEEKDAY = new String[]{"MM/dd/yy [ 03/12/22 ]", "dd/MM/yy [ 12/03/22 ]", "yy/MM/dd [ 22/03/12 ]", "MM/dd/yyyy [ 03/12/2022 ]", "dd/MM/yyyy [ 12/03/2022 ]", "yyyy/MM/dd [ 2022/03/12 ]", "dd MMM yyyy [ 12 Mar 2022 ]", "dd MMMM yyyy [ 12 March 2022 ]", "MMMM dd, yyyy [ March 12, 2022 ]", "MMM dd, yyyy [Mar 12, 2022]", "yyyy MM dd [ 2022 03 12 ]", "yyyy年MM月dd日 [ 2022年03月12日 ]"};
   /**
    * Same order as SLASH_PATTERNS_NO_WEEKDAY, with dashes in the first six entries.
    */
   public static final String[] DASH_PATTERNS_NO_WEEKDAY = new String[]{"MM-dd-yy [ 03-12-22 ]", "dd-MM-yy [ 12-03-22 ]", "yy-MM-dd [ 22-03-12 ]", "MM-dd-yyyy [ 03-12-2022 ]", "dd-MM-yyyy [ 12-03-2022 ]", "yyyy-MM-dd [ 2022-03-12 ]", "dd MMM yyyy [ 12 Mar 2022 ]", "dd MMMM yyyy [ 12 March 2022 ]", "MMMM dd, yyyy [ March 12, 2022 ]", "MMM dd, yyyy [Mar 12, 2022]", "yyyy MM dd [ 2022 03 12 ]", "yyyy年MM月dd日 [ 2022年03月12日 ]"};
   /**
    * Same order as SLASH_PATTERNS_NO_WEEKDAY, with dots in the first six entries.
    */
   public static final String[] DOT_PATTERNS_NO_WEEKDAY = new String[]{"MM.dd.yy [ 03.12.22 ]", "dd.MM.yy [ 12.03.22 ]", "yy.MM.dd [ 22.03.12 ]", "MM.dd.yyyy [ 03.12.2022 ]", "dd.MM.yyyy [ 12.03.2022 ]", "yyyy.MM.dd [ 2022.03.12 ]", "dd MMM yyyy [ 12 Mar 2022 ]", "dd MMMM yyyy [ 12 March 2022 ]", "MMMM dd, yyyy [ March 12, 2022 ]", "MMM dd, yyyy [Mar 12, 2022]", "yyyy MM dd [ 2022 03 12 ]", "yyyy年MM月dd日 [ 2022年03月12日 ]"};
}
