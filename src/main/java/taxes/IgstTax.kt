/*
 * Serializable, with one nullable rate that stays null until set.
 */
package taxes

import java.io.Serializable
import java.math.BigDecimal

/**
 * The single tax of one line item in the Saudi and UAE editions: amount is the VAT rate in
 * percent.
 */
class IgstTax : Serializable {
    var amount: BigDecimal? = null
}
