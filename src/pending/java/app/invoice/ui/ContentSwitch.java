/*
 * Composable content lambda shared by two screens: its branch, fixed at construction, selects
 * either the invoice preview header or the promotion content, and it holds no other state.
 */
package app.invoice.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.functions.Function2;
import app.core.lang.UnitObject;
import app.promotion2.PromotionComposablesKt;

public final class ContentSwitch implements Function2 {

    public final int $branch;

    public ContentSwitch(int changed, int branch) {
        this.$branch = branch;
    }

    @Override
    public final Object invoke(Object obj, Object num) {

        int $branch = this.$branch;

        Composer composer = (Composer) obj;

        // The branch picks which composable this shared lambda class renders
        switch ($branch) {
            case 0:
                InvoicePreviewScreenKt.PreviewHeader(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return UnitObject.INSTANCE;
            // Every branch other than 0, such as 1 or 5, falls here; both paths pass flags from
            // updateChangedFlags(1) ahead of the composer.
            default:
                PromotionComposablesKt.PromotionContent(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return UnitObject.INSTANCE;
        }
    }
}
