/*
 * Converts taxes between the network model, the entity and the screen model by passing all
 * thirteen fields by position in one shared order. The constructors are therefore order-sensitive:
 * adding or reordering a field in any of the three types means changing every call here.
 */
package app.mapper

import app.entity.TaxEntity
import app.entity.TaxExemptionEntity
import app.network.tax.NetworkTaxExemption
import app.network.tax.NetworkTax
import invoice.tax.Tax

/**
 * Maps taxes between the API's form, the Room table and the screens' model; the fields keep their
 * names in all three.
 */
object AddressMapper {
    fun toTax(entity: TaxEntity) = Tax(
        entity.taxID, entity.taxName, entity.taxPercentageFormatted, entity.taxPercentage, entity.taxTypeFormatted,
        entity.taxType, entity.taxAuthorityName, entity.isValueAdded, entity.taxSpecification, entity.taxSpecificType,
        entity.country, entity.deleted, entity.isDefaultTax
    )

    fun toTaxEntity(tax: NetworkTax) = TaxEntity(
        tax.taxID, tax.taxName, tax.taxPercentageFormatted, tax.taxPercentage, tax.taxTypeFormatted, tax.taxType,
        tax.taxAuthorityName, tax.isValueAdded, tax.taxSpecification, tax.taxSpecificType, tax.country, tax.deleted,
        tax.isDefaultTax
    )

    /**
     * A network tax reaches the screen model by way of the entity, so both steps rely on the same
     * field order.
     */
    fun toTaxModel(tax: NetworkTax) = toTax(toTaxEntity(tax))

    fun fromTax(tax: Tax) = TaxEntity(
        tax.taxID, tax.taxName, tax.taxPercentageFormatted, tax.taxPercentage, tax.taxTypeFormatted, tax.taxType,
        tax.taxAuthorityName, tax.isValueAdded, tax.taxSpecification, tax.taxSpecificType, tax.country, tax.deleted,
        tax.isDefaultTax
    )

    /**
     * Exemptions map straight to their entity, with no screen-model step.
     */
    fun mapTaxExemption(exemption: NetworkTaxExemption) =
        TaxExemptionEntity(exemption.taxExemptionId, exemption.taxExemptionName, exemption.type)
}
