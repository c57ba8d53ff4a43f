/*
 * Checks NumberFormatUtil under changing default locales. Amounts always use a dot and two
 * decimals, zero checks depend on a flag, initials are upper-cased only for some English tags, and
 * entry checks depend on a sign flag. The default locale is shared JVM state, so it is saved at
 * construction and restored after each test.
 */
package app.settings.ui

import app.settings.ui.NumberFormatUtil.toUpperCaseLocale
import java.util.Locale
import app.settings.ui.NumberFormatUtil.toBigDecimalOrZero
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NumberFormatUtilTest {
    private val saved = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(saved)

    @Test
    fun amountsKeepTwoDecimalsAndADotInEveryLanguage() {
        for (locale in listOf(Locale.GERMANY, Locale.FRANCE, Locale("in"), Locale.US)) {
            Locale.setDefault(locale)
            // A German or French default would otherwise write a comma. String, Double and Int
            // inputs give 1234.50, 3.46 (rounded from 3.456) and 7.00.
            assertEquals("1234.50", NumberFormatUtil.formatNumber("1234.5"))
            assertEquals("3.46", NumberFormatUtil.formatNumber(3.456))
            assertEquals("7.00", NumberFormatUtil.formatNumber(7))
        }
        // Text that is not a number is returned unchanged rather than failing.
        assertEquals("abc", NumberFormatUtil.formatNumber("abc"))
    }

    @Test
    fun zeroIsValidUnlessTheFieldRejectsIt() {
        // The second argument decides whether zero is refused: "0" passes with false, and "0.00"
        // fails with true. Blank and null fail.
        assertTrue(NumberFormatUtil.isNonZeroNumber("0", false))
        assertFalse(NumberFormatUtil.isNonZeroNumber("0.00", true))
        assertFalse(NumberFormatUtil.isNonZeroNumber(" ", false))
        assertFalse(NumberFormatUtil.isNonZeroNumber(null, false))
    }

    @Test
    fun initialsAreUpperCasedOnlyForTheEnglishLanguages() {
        for (tag in listOf("en", "en-GB", "en-CA")) {
            Locale.setDefault(Locale.forLanguageTag(tag))
            assertEquals("AL", NumberFormatUtil.getInitials("ada lovelace"))
        }
        // Locale.US, although English, keeps the initials lower-case, as Germany does.
        for (locale in listOf(Locale.US, Locale.GERMANY)) {
            Locale.setDefault(locale)
            assertEquals("al", NumberFormatUtil.getInitials("ada lovelace"))
            assertEquals("x", "x".toUpperCaseLocale())
        }
    }

    @Test
    fun quantityAndRateFieldsRejectAMinusUnlessNegative() {
        assertFalse(NumberFormatUtil.checkIsValidEntry(3, "-1", false, true))
        assertTrue(NumberFormatUtil.checkIsValidEntry(3, "-", true, true))
        assertFalse(NumberFormatUtil.checkIsValidEntry(3, "1.5", false, false))
        assertTrue(NumberFormatUtil.checkIsValidEntry(9, "1.5", false, false))
    }

    @Test fun blankTextAndMissingAmounts() {
        assertFalse(" ".isNotBlankString())
        assertFalse((null as String?).isNotBlankString())
        assertTrue("INV-".isNotBlankString())
        assertEquals(BigDecimal.ZERO, "x".toBigDecimalOrZero())
        assertEquals(BigDecimal("2.5"), "2.5".toBigDecimalOrZero())
    }
}
