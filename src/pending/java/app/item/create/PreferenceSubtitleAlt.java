/*
 * Shows the currency symbol as padded, line-spaced text and dims it to 0.3 alpha while the rate is
 * missing or blank, as PreferenceSubtitle does. Here the symbol comes from the tax settings view
 * model's preference repository, and the branches pass different constants to N.
 */
package app.item.create;

import app.core.lang.UnitObject;
import app.invoice.ui2.TextComponentsKt;
import app.model.item.ItemDetails;
import com.zoho.invoicegenerator.R;
import dimens.DimenResources;
import functions.ComposeFunction2;
import graphics.Colors;
import text.StringChecks;
import theme.ColorLocals;
import theme.ThemeColors;

public final class PreferenceSubtitleAlt implements ComposeFunction2 {
    public PreferenceSubtitleAlt(AddEditItemUiState state, TaxSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.t()) {
            // The text is always the currency symbol, never the rate; the rate only picks the
            // colour.
            String subtitle = this.viewModel.preferenceRepo.getCurrencySymbol();
            float padding = DimenResources.dimenResource(R.dimen.padding_5dp, composer);
            androidx.compose.ui.e_2 modifier = androidx.compose.foundation.layout.e_2.e(androidx.compose.ui.e_2.a_2.a, padding);
            ItemDetails details = this.state.details;
            long textColor;
            String rate;
            // With null details the rate is null, which takes the blank branch just as a rate that
            // StringChecks.isBlank accepts does. For example, rate "5" keeps the full text colour,
            // while null or a blank rate gives the 0.3 alpha colour.
            if (details != null) {
                rate = details.rate;
            } else {
                rate = null;
            }

            boolean isRateBlank;

            if (rate != null && !StringChecks.isBlank(rate)) {
                isRateBlank = false;
            } else {
                isRateBlank = true;
            }

            // The subtitle is dimmed while no rate is entered.
            if (isRateBlank) {
                // Whichever branch runs, N is called once with that branch's constant, and the
                // shared E call follows. The constants differ from those in PreferenceSubtitle.
                composer.N(-812978047);
                textColor = Colors.withAlpha(0.3F, ((ThemeColors) composer.O(ColorLocals.localColors)).textColor);
            } else {
                composer.N(-812976456);
                textColor = ((ThemeColors) composer.O(ColorLocals.localColors)).textColor;
            }

            composer.E();
            TextComponentsKt.LineSpacedText(subtitle, modifier, null, textColor, null, 0L, 0, null, composer, 0, 244);
        } else {
            composer.x();
        }

        return UnitObject.INSTANCE;
    }


    public final TaxSettingsViewModel viewModel;
    public final AddEditItemUiState state;
}
