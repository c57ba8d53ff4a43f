package app.model2;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One line of the guest invoice (InvoiceSummary.items).
 */
public final class LineItem implements Serializable {
    public BigDecimal amount;
}
