/*
 * Stateless p_2 whose k calls AppDialogsKt.showAnalyticsConsentDialog with v2_2.a(1) and the given
 * composer, then returns c0_2.a; the second argument is only cast-checked as an Integer.
 */
package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.p_2;

public final class ApplyContent implements p_2 {
    public ApplyContent() {
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        AppDialogsKt.showAnalyticsConsentDialog(androidx.compose.runtime.v2_2.a(1), composer);
        return c0_2.a;
    }
}
