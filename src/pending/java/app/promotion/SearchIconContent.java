package app.promotion;

import app.invoice.ui2.ImageComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Slot body that draws the ic_search_icon drawable through ImageComponents.showImage. The image is
 * sized by the padding_30dp dimension read through a7.w0_2.c. Nothing is drawn when the second
 * argument masked with 11 equals 2 and composer.t() is true.
 */
public final class SearchIconContent implements Function2 {
    /**
     * Single shared instance, used by SearchIconComposables.searchIconLambda.
     */
    public static final SearchIconContent INSTANCE = new SearchIconContent();

    public SearchIconContent() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2) {
            if (composer.t()) {
                composer.x();
                return Unit.INSTANCE;
            }
        }
        float size = a7.w0_2.c(com.zoho.invoicegenerator.R.dimen.padding_30dp, composer);
        ImageComponents.showImage(androidx.compose.foundation.layout.f_2.i(androidx.compose.ui.e_2.a_2.a, size), com.zoho.invoicegenerator.R.drawable.ic_search_icon, null, null, composer, 0, 12);
        return Unit.INSTANCE;
    }
}
