package app.settings.ui

import android.text.TextUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

object NumberFormatUtil {

    val decimalFormat: DecimalFormat

    init {
        // The cast relies on the US number instance being a DecimalFormat. With "0.00", output
        // always has two decimals, e.g. 3.456 becomes "3.46".
        decimalFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        decimalFormat.applyPattern("0.00")

        // Symbols come from the default locale, so the separator is forced to '.' to keep output
        // parseable.
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'
        decimalFormat.decimalFormatSymbols = symbols
    }

    /**
     * Returns false for blank, null or unparseable input. Zero counts as valid unless
     * shouldReturnInvalidIfZero is set.
     */
    fun isNonZeroNumber(value: Any?, shouldReturnInvalidIfZero: Boolean): Boolean {
        try {
            if (value is String && value.isBlank()) return false
            // A null value reaches the else branch as "null" and fails parsing.
            val num: BigDecimal = when (value) {
                is Double -> BigDecimal(value)
                is String -> BigDecimal(value)
                is Int -> BigDecimal(value)
                else -> BigDecimal(value.toString())
            }
            return if (shouldReturnInvalidIfZero) !(num.compareTo(BigDecimal.ZERO) == 0)
            else true
        } catch (nfe: NumberFormatException) {
        } catch (ex: NullPointerException) {
        }
        return false
    }

    fun checkIsValidEntry(
        editTextId: Int, input: String,
        isNegativeEditText: Boolean,
        isLinesAvailable: Boolean
    ): Boolean {
        val text = input.trim()

        // Fields 3 and 9 reject a leading minus unless they are negative fields.
        if ((editTextId == 3 || editTextId == 9)
            && !isNegativeEditText && text.startsWith("-")
        ) return false
        // Partial entries like "-" or "-." are accepted while the user is still typing.
        if (isNegativeEditText && text == "-" ||
            (isNegativeEditText && isLinesAvailable && text == "-.") ||
            text.isBlank()
        ) return true
        if (editTextId == 9)
            return text == "." || isNonZeroNumber(text, false)
        if (editTextId == 3 || editTextId == 9) {
            // Without lines, only digits are allowed after an optional leading minus.
            if (!isLinesAvailable) return TextUtils.isDigitsOnly(
                if (isNegativeEditText) text.removePrefix("-") else text
            )
            return text == "." || isNonZeroNumber(text, false)
        }
        return true
    }

    /**
     * Non-numeric input is returned unchanged, and null becomes "null".
     */
    fun formatNumber(value: Any?): String =
        if (isNonZeroNumber(value, false)) {
            when (value) {
                is String -> decimalFormat.format(value.toDouble())
                is Double -> decimalFormat.format(value)
                is Int -> decimalFormat.format(value.toDouble())
                else -> decimalFormat.format(value.toString().toDouble())
            }
        } else value.toString()

    /**
     * Splits on single spaces, so "ada lovelace" gives "AL". A double space leaves an empty second
     * token and only one initial.
     */
    fun getInitials(name: String?): String {
        return name?.trim()?.split(" ")?.let {
            var initial = ""
            if (it.isNotEmpty() && it[0].isNotEmpty()) {
                initial = it[0][0].toString()
                if (it.size > 1 && it[1].isNotEmpty()) {
                    initial += it[1][0]
                }
            }
            initial
        }?.toUpperCaseLocale() ?: ""
    }

    fun isNotBlankString(source: String?): Boolean = source != null && !source.isBlank()

    fun isNotEmptyCollection(list: Collection<*>?): Boolean = list != null && list.isNotEmpty()

    fun String?.toBigDecimalOrZero(): BigDecimal = this?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    fun String?.toUpperCaseLocale(): String? {
        val locale = Locale.getDefault()
        // Uppercases only when the default locale is exactly en, en_GB or en_CA. Other locales,
        // including en_US, come back unchanged.
        return if (locale.toString() == "en" ||locale.toString() == "en_GB"||locale.toString()=="en_CA")
            this?.uppercase(locale) else this
    }
}
