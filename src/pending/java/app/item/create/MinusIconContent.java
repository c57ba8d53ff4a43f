/*
 * Compose content that draws the minus drawable as a clickable image sized from the padding_30dp
 * dimension on both axes. It uses the theme's component shape and padding_0dp as the image
 * padding. A click runs a TaxRateRoundingAction holding this content's UI state and edit view
 * model. On the skip path it calls x and draws nothing.
 */
package app.item.create;

import app.core.lang.UnitObject;
import app.invoice.ui2.ImageComponents;
import app.ui.shape.CornerShape;
import com.zoho.invoicegenerator.R;
import dimens.DimenResources;
import functions.ComposeFunction2;
import theme.ShapeLocals;
import theme.ThemeShapes;

public final class MinusIconContent implements ComposeFunction2 {
    public MinusIconContent(AddEditItemUiState state, EditItemViewModel viewModel) {
       this.state = state;
       this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
       androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
       // Skip when nothing changed and the composer allows skipping.
       if ((((Number) changedArg).intValue() & 11) != 2 || !composer.t()) {
          float imagePadding = DimenResources.dimenResource(R.dimen.padding_0dp, composer);
          // The shape is the componentShape of the ThemeShapes read under ShapeLocals.localShapes,
          // so it follows the current theme.
          CornerShape shape = ((ThemeShapes) composer.O(ShapeLocals.localShapes)).componentShape;
          float width = DimenResources.dimenResource(R.dimen.padding_30dp, composer);
          float height = DimenResources.dimenResource(R.dimen.padding_30dp, composer);
          ImageComponents.showClickableImageGrid(
             null,
             androidx.compose.foundation.layout.f_2.a(androidx.compose.ui.e_2.a_2.a, width, height),
             R.drawable.ic_minus_icon,
             shape,
             imagePadding,
             null,
             new TaxRateRoundingAction(this.state, this.viewModel),
             composer,
             0,
             33
          );
       } else {
          composer.x();
       }

       return UnitObject.INSTANCE;
    }

    public final AddEditItemUiState state;
    public final EditItemViewModel viewModel;
}
