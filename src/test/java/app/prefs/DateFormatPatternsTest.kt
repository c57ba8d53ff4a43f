/*
 * Compares the date format lists by the pattern in each entry, which is the text before its
 * bracketed sample. This keeps the index mapping of the start-up migration true.
 */
package app.prefs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DateFormatPatternsTest {
    /**
     * Cuts at the first '[', so "MMM dd, yyyy [Mar 12, 2022]" gives "MMM dd, yyyy". An entry
     * without '[' throws, since indexOf returns -1.
     */
    private fun pattern(entry: String) = entry.substring(0, entry.indexOf('[')).trim()

    // The start-up migration re-maps a stored format by index: 0..8 keep their place, the two
    // weekday formats (9, 10) are dropped, 11..13 move down by two.
    @Test fun migrationIndexesLandOnTheSamePatternInEachSeparatorList() {
        val lists = listOf(
            DateFormatPatterns.DOT_PATTERNS to DateFormatPatterns.DOT_PATTERNS_NO_WEEKDAY,
            DateFormatPatterns.SLASH_PATTERNS to DateFormatPatterns.SLASH_PATTERNS_NO_WEEKDAY,
            DateFormatPatterns.DASH_PATTERNS to DateFormatPatterns.DASH_PATTERNS_NO_WEEKDAY,
        )
        for ((before, after) in lists) {
            // Both lengths are asserted first so the index arithmetic below cannot run past either
            // list. Index 13 maps to after[11], the last entry.
            assertEquals(14, before.size)
            assertEquals(12, after.size)
            for (index in before.indices) {
                when (index) {
                    in 9..10 -> assertTrue(pattern(before[index]).startsWith("EEE"))
                    in 11..13 -> assertEquals(pattern(before[index]), pattern(after[index - 2]))
                    else -> assertEquals(pattern(before[index]), pattern(after[index]))
                }
            }
        }
    }

    @Test fun defaultFormatIsOneOfThePickableFormats() {
        // getDateFormatPattern's default, which the business details form offers as a choice.
        assertTrue(DateFormatPatterns.DOT_PATTERNS_NO_WEEKDAY.contains("MMM dd, yyyy [Mar 12, 2022]"))
    }
}
