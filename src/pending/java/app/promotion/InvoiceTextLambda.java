/*
 * Renders the currency name of the current transaction as line-spaced text and dims it when the
 * item has no usable price. The currencyId comes from the view model's transaction state.
 * FeedbackHelper.getCurrencyName turns it into a name using the stored Context. The item details
 * affect only the text colour, never the text.
 */
package app.promotion;

import android.content.Context;
import app.company.details.ItemDetailsScreenData;
import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import app.invoice.ui2.TextComponentsKt;
import app.settings.ui.FeedbackHelper;
import app.ui.anim.ThemeColors;
import app.ui.anim.ThemeColorsKt;
import app.ui.color.ColorAlpha;
import app.ui.res.Dimensions;
import com.zoho.invoicegenerator.R;
import ui.transaction.TransactionViewModel;

public final class InvoiceTextLambda implements ComposeFunction2 {
    public final Context context;
    public final TransactionViewModel viewModel;
    public final ItemDetailsScreenData itemDetails;

    public InvoiceTextLambda(ItemDetailsScreenData itemDetailsScreenData, Context context, TransactionViewModel transactionViewModel) {
        this.context = context;
        this.viewModel = transactionViewModel;
        this.itemDetails = itemDetailsScreenData;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 kVar = (androidx.compose.runtime.k_2) obj;
        int intValue = ((Number) obj2).intValue();
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((intValue & 11) != 2 || !kVar.t()) {
            // currencyId is an Integer and may be null, and it goes to getCurrencyName unchanged.
            Integer num = this.viewModel.getTransactionState().currencyId;
            String currencyName = FeedbackHelper.getCurrencyName(this.context, num);
            // padding_5dp is resolved on each render that is not skipped and is used only to build
            // the text's modifier.
            float padding = Dimensions.dimension(R.dimen.padding_5dp, kVar);
            androidx.compose.ui.e_2 modifier = androidx.compose.foundation.layout.e_2.e(androidx.compose.ui.e_2.a_2.a, padding);
            String itemPrice = this.itemDetails.itemPrice;
            long textColor;
            // A missing or blank price shows the text faded
            if (itemPrice != null && !xh.o_2.B(itemPrice)) {
                kVar.N(576723993);
                textColor = ((ThemeColors) kVar.O(ThemeColorsKt.LocalThemeColors)).textColor;
            } else {
                kVar.N(576722402);
                // The theme textColor is passed through ColorAlpha.withAlpha with 0.3f, so the
                // dimmed colour still follows the current theme.
                textColor = ColorAlpha.withAlpha(0.3f, ((ThemeColors) kVar.O(ThemeColorsKt.LocalThemeColors)).textColor);
            }
            // This single kVar.E() follows whichever kVar.N call ran, so it must stay after both
            // branches.
            kVar.E();
            TextComponentsKt.LineSpacedText(currencyName, modifier, null, textColor, null, 0L, 0, null, kVar, 0, 244);
        } else {
            kVar.x();
        }
        return UnitObject.INSTANCE;
    }
}
