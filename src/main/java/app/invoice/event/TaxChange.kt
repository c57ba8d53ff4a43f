/*
 * Events that each carry one new tax value (an ID, an authority, an exemption or a taxable flag).
 */
package app.invoice.event

sealed class TaxChange {

    data class TaxChanged(val taxID: String?) : TaxChange()

    data class TaxAuthorityChanged(val taxAuthority: String?) : TaxChange()

    data class TaxExemptionChanged(val taxExemption: String?) : TaxChange()

    data class TaxableTypeChanged(val isTaxable: Boolean) : TaxChange()

}
