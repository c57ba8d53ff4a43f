/*
 * Draws a clickable minus icon whose click runs a DecrementQuantityAction for the stored item and
 * view model. Its size comes from the padding_30dp dimension, used for both arguments of f_2.a.
 * Its shape is the iconShape from LocalThemeShapes.
 */
package app.promotion;

import app.company.details.ItemDetailsScreenData;
import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import app.invoice.ui2.ImageComponents;
import app.ui.anim.ThemeShapes;
import app.ui.anim.ThemeShapesKt;
import app.ui.res.Dimensions;
import app.ui.shape.ThemeShape;
import com.zoho.invoicegenerator.R;
import ui.transaction.TransactionViewModel;

public final class MinusIconLambda implements ComposeFunction2 {
    /**
     * Captured only to build the click action; the icon's appearance does not depend on the item.
     */
    public final ItemDetailsScreenData itemDetails;
    public final TransactionViewModel viewModel;

    public MinusIconLambda(ItemDetailsScreenData itemDetailsScreenData, TransactionViewModel transactionViewModel) {
        this.itemDetails = itemDetailsScreenData;
        this.viewModel = transactionViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 kVar = (androidx.compose.runtime.k_2) obj;
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 11) != 2 || !kVar.t()) {
            float c = Dimensions.dimension(R.dimen.padding_0dp, kVar);
            ThemeShape shape = ((ThemeShapes) kVar.O(ThemeShapesKt.LocalThemeShapes)).iconShape;
            float c2 = Dimensions.dimension(R.dimen.padding_30dp, kVar);
            // A new DecrementQuantityAction is created on each render that is not skipped, always
            // holding the same item details and view model.
            ImageComponents.showClickableImageGrid(null, androidx.compose.foundation.layout.f_2.a(androidx.compose.ui.e_2.a_2.a, c2, Dimensions.dimension(R.dimen.padding_30dp, kVar)), R.drawable.ic_minus_icon, shape, c, null, new DecrementQuantityAction(this.itemDetails, this.viewModel), kVar, 0, 33);
        } else {
            kVar.x();
        }
        return UnitObject.INSTANCE;
    }
}
