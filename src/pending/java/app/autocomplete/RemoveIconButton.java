/*
 * Draws a clickable minus icon through ImageComponents.showClickableImageGrid, padded by the
 * padding_15dp dimension on both axes and shaped by the theme's shape set. The click handler is a
 * DecrementQuantity over the title state and query handler. It is kept in the composer's
 * remembered slot, so recompositions reuse it until either input changes. Nothing is drawn when
 * the change bits and the composer allow skipping.
 */
package app.autocomplete;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.y1_2;

import androidx.compose.ui.Modifier;

import app.core.lang.UnitObject;

import app.invoice.ui2.ImageComponents;

import app.ui.anim.LocalShapes;
import app.ui.anim.ShapeTheme;

import app.ui.shape.ShapeSet;

import com.zoho.invoicegenerator.R;

import functions.ComposeFunction0;
import functions.ComposeFunction2;

import resources.DimensionResources;

public final class RemoveIconButton implements ComposeFunction2 {
   public final QueryTextHandler viewModel;
   public final y1_2<String> titleState;

   public RemoveIconButton(y1_2<String> titleState, QueryTextHandler viewModel) {
      this.titleState = titleState;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer $composer = (Composer)composerArg;
      Number it = (Number)changedArg;
      // Skip when nothing changed and the composer allows skipping.
      if ((it.intValue() & 11) != 2 || !$composer.getSkipping()) {
         float iconPadding = DimensionResources.dimensionResource(R.dimen.padding_0dp, $composer);
         ShapeSet shape = ((ShapeTheme)$composer.consume(LocalShapes.Instance)).shape;
         float horizontalPadding = DimensionResources.dimensionResource(R.dimen.padding_15dp, $composer);
         float verticalPadding = DimensionResources.dimensionResource(R.dimen.padding_15dp, $composer);
         Modifier modifier = androidx.compose.foundation.layout.f_2.a(Modifier.Companion, horizontalPadding, verticalPadding);
         $composer.N(802460999);
         // Bitwise | instead of || makes both changed calls run, so each input's latest value is
         // recorded even when the first already reports a change.
         boolean changed = $composer.changed(this.titleState) | $composer.changed(this.viewModel);
         Object remembered = $composer.rememberedValue();
         // Empty marks the first composition; a new handler is built then or after an input
         // changes, otherwise the earlier instance is reused.
         if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = new DecrementQuantity(this.titleState, this.viewModel);
            $composer.updateRememberedValue(remembered);
         }

         ComposeFunction0 onClick = (ComposeFunction0)remembered;
         $composer.E();
         ImageComponents.showClickableImageGrid((String)null, modifier, R.drawable.ic_minus_icon, shape, iconPadding, (Modifier)null, onClick, $composer, 0, 33);
      } else {
         $composer.skipToGroupEnd();
      }

      return UnitObject.INSTANCE;
   }
}
