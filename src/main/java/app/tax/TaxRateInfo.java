package app.tax;

import java.io.Serializable;

/**
 * A tax rate of the guest invoice, kept by name in InvoiceSummary.taxRates.
 */
public final class TaxRateInfo implements Serializable {
}
