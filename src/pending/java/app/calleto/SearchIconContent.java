/*
 * Composable content that draws ic_search_icon through showImage, with a modifier built from
 * padding_30dp, and skips when the changed flags allow it.
 */
package app.calleto;

import app.invoice.ui2.ImageComponents;
import com.zoho.invoicegenerator.R;
import ph.p_2;

public final class SearchIconContent implements p_2 {
    public static final SearchIconContent INSTANCE = new SearchIconContent();

    @Override // ph.p_2
    public final Object k(Object composerObj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The padding dimension is resolved through the composer on each call that is not
            // skipped, then passed with the base modifier to f_2.i.
            float padding = a7.w0_2.c(R.dimen.padding_30dp, composer);
            ImageComponents.showImage(androidx.compose.foundation.layout.f_2.i(androidx.compose.ui.e_2.a_2.a, padding), R.drawable.ic_search_icon, null, null, composer, 0, 12);
        }
        return ch.c0_2.a;
    }
}
