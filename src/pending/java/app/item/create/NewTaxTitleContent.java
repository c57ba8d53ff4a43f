/*
 * Shows the new_tax string as line-spaced text whose size comes from the title_text_size
 * dimension. On the skip path it calls x and draws nothing. The class has no state, so a single
 * INSTANCE is shared, and TaxComposables wraps that instance.
 */
package app.item.create;

import app.core.lang.UnitObject;
import app.invoice.ui2.TextComponentsKt;
import com.zoho.invoicegenerator.R;
import functions.ComposeFunction2;
import graphics.TextUnits;
import strings.StringResources;
import units.FontSize;

public final class NewTaxTitleContent implements ComposeFunction2 {
   /**
    * With no fields to vary, one shared instance serves every use.
    */
   public static final NewTaxTitleContent INSTANCE = new NewTaxTitleContent();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
      // Skip when nothing changed and the composer allows skipping.
      if ((((Number) changedArg).intValue() & 11) != 2 || !composer.t()) {
         String title = StringResources.stringResource(R.string.new_tax, composer);
         // The size resolves to a long and is wrapped in FontSize; the text and this size are the
         // only non-default values passed.
         long titleSize = TextUnits.textSizeResource(R.dimen.title_text_size, composer);
         TextComponentsKt.LineSpacedText(
            title,
            null,
            null,
            0L,
            new FontSize(titleSize),
            0L,
            0,
            null,
            composer,
            0,
            238
         );
      } else {
         composer.x();
      }

      return UnitObject.INSTANCE;
   }
}
