/*
 * Draws the customer's avatar from the captured invoice state. The photo URL and a display name
 * are read from the invoice's customer, and ContactAvatar is shown with a size based on the
 * padding_60dp resource. If the invoice details or the customer are missing, both values stay
 * null.
 */
package app.invoice.create;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.R;
import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import app.core.text.StringsKt;
import app.customer.CustomerDetails;
import app.invoice.InvoiceEditPageDetails;
import app.invoice.ui2.InvoiceCardsKt;
import app.ui.res.DimensionResourcesKt;

public final class ErrorMessageLambda implements ComposeFunction2 {
    public final AddEditInvoiceUiState state;

    public ErrorMessageLambda(AddEditInvoiceUiState addEditInvoiceUiState) {
        this.state = addEditInvoiceUiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AddEditInvoiceUiState uiState = this.state;
            InvoiceEditPageDetails details = uiState.invoiceDetails;
            String displayName = null;
            CustomerDetails customer;
            String photoUrl;
            // photoUrl is non-null only when the invoice details, the customer and the URL itself
            // are all present.
            if (details != null && (customer = details.customer) != null) {
                photoUrl = customer.photoUrl;
            } else {
                photoUrl = null;
            }
            if (details != null) {
                CustomerDetails currentCustomer = details.customer;
                if (currentCustomer != null) {
                    String companyName = currentCustomer.companyName;
                    // A null company name leaves displayName null and does not fall back to the
                    // contact name. The fallback applies only to a non-null blank name, for
                    // example three spaces, which is replaced by contactName.
                    if (companyName != null) {
                        // Fall back to the contact name when the company name is blank
                        displayName = StringsKt.isBlank(companyName) ? uiState.invoiceDetails.customer.contactName : companyName;
                    }
                }
            }
            // The dimension is resolved through the composer on each run, so it follows the
            // current resource configuration.
            float dpResource = DimensionResourcesKt.dimensionResource(R.dimen.padding_60dp, composer);
            InvoiceCardsKt.ContactAvatar(photoUrl, displayName, false,
                    SizeKt.sizeWithHeight(Modifier.Companion, dpResource, Float.NaN), composer, 384, 0);
        }
        return UnitObject.INSTANCE;
    }
}
