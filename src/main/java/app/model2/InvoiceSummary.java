package app.model2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.tax.TaxRateInfo;
import model.InvoiceItem;

/**
 * Java serialization fails at runtime if any held InvoiceItem, PartyDetails or TaxRateInfo is not
 * Serializable.
 */
public final class InvoiceSummary implements Serializable {
    public String invoiceNumber;
    public String issueDate;
    public String dueDate;
    public String reference;
    public Integer statusCode;
    public String notes;
    public String terms;
    public String currency;
    public String currencySymbol;
    public String subject;
    public BigDecimal amount;
    public String customerNotes;
    public String termsAndConditions;
    /**
     * Both tax maps start null and keep insertion order once set.
     */
    public LinkedHashMap<String, TaxRateInfo> taxRates;
    public LinkedHashMap<String, BigDecimal> taxAmounts;

    /**
     * Created up front, so these are never null.
     */
    public final ArrayList<InvoiceItem> items = new ArrayList<>();
    public final PartyDetails sellerDetails = new PartyDetails();
    public final PartyDetails buyerDetails = new PartyDetails();
    public String subtotalLabel = "Subtotal";
    public String totalLabel = "Total";
    public String globalTaxLabel;
    public Integer currencyPosition;
    /**
     * The global tax rate of edition 0; the amounts below are formatted text.
     */
    public BigDecimal globalTax;
    public String globalTaxAmount;
    public String vatAmount;
    public String totalAmount;
}
