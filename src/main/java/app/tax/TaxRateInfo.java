/*
 * Both amounts start at BigDecimal.ZERO rather than null, so a rate with no lines yet reads as 0.
 */
package app.tax;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A VAT rate of the guest invoice, kept by rate in InvoiceSummary.taxRates: the amount of the
 * lines taxed at that rate and the VAT on them.
 */
public final class TaxRateInfo implements Serializable {
    public BigDecimal taxableAmount = BigDecimal.ZERO;
    public BigDecimal taxAmount = BigDecimal.ZERO;
}
