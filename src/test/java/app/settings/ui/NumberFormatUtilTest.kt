package app.settings.ui

import android.app.Application
import app.settings.ui.NumberFormatUtil.toBigDecimalOrZero
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NumberFormatUtilTest {
    @Test fun amountsAreValidatedAsNumbersWithZeroRejectedOnlyOnRequest() {
        assertTrue(NumberFormatUtil.isNonZeroNumber("12.5", false))
        assertTrue(NumberFormatUtil.isNonZeroNumber("0", false))
        assertFalse(NumberFormatUtil.isNonZeroNumber("0.00", true))
        assertFalse(NumberFormatUtil.isNonZeroNumber("1,5", false))
        assertFalse(NumberFormatUtil.isNonZeroNumber("  ", false))
        assertFalse(NumberFormatUtil.isNonZeroNumber(null, false))
    }

    @Test fun amountsAreFormattedWithTwoDecimalsAndADotWhateverTheLocale() {
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals("3.46", NumberFormatUtil.formatNumber("3.456"))
            assertEquals("18.00", NumberFormatUtil.formatNumber(18))
            assertEquals("abc", NumberFormatUtil.formatNumber("abc"))
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test fun blankTextAndMissingAmounts() {
        assertFalse(" ".isNotBlankString())
        assertFalse((null as String?).isNotBlankString())
        assertTrue("INV-".isNotBlankString())
        assertEquals(BigDecimal.ZERO, "x".toBigDecimalOrZero())
        assertEquals(BigDecimal("2.5"), "2.5".toBigDecimalOrZero())
    }
}
