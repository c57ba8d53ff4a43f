/*
 * Validates a line item's tax rate and returns a ValidationResult that carries an error string
 * resource when it fails.
 */
package validation

import app.settings.ui.NumberFormatUtil
import app.validation.ValidationResult
import com.zoho.invoicegenerator.R
import java.math.BigDecimal

/**
 * Checks an optional tax rate field of a line item: blank passes; otherwise it must be a number
 * from -100 to 100, the range the app's other tax rates keep.
 */
fun validateTaxRate(rate: String?): ValidationResult = when {
    rate.isNullOrBlank() -> ValidationResult(true)
    !NumberFormatUtil.isNonZeroNumber(rate, false) -> ValidationResult(false, R.string.tax_invalid_value)
    // This checks the magnitude only: -100 and 100 pass, while -100.5 and 150 fail.
    BigDecimal(rate).abs() > BigDecimal(100) -> ValidationResult(false, R.string.tax_errormsg_percent)
    else -> ValidationResult(true)
}
