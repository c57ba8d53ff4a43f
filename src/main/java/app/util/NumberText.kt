package app.util

import java.math.BigDecimal

/** The text as a number; null, blank or unparseable text ("abc") counts as zero. */
fun toBigDecimalOrZero(text: String?): BigDecimal = text?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
