/*
 * A plain Serializable holder: all rates and labels start null and taxType starts at 0. Callers
 * set each field on its own, and nothing here checks the fields against each other.
 */
package taxes

import java.io.Serializable
import java.math.BigDecimal

/**
 * India edition taxes of one line item, as rates in percent. With taxType 1 (IGST) the whole GST
 * rate is kept in cgst; any other type splits it into equal halves in cgst and sgst (taxType 2
 * names the second half UTGST). igst holds the cess rate.
 */
class TaxDetails : Serializable {
    var cgst: BigDecimal? = null
    var sgst: BigDecimal? = null
    var igst: BigDecimal? = null
    var hsn: String? = null
    var hsnLabel: String? = null
    var taxType: Int = 0
}
