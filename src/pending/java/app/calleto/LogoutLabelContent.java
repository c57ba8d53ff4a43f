/*
 * Composable content that shows the logout string through AppText at large_text_size.
 */
package app.calleto;

import app.invoice.ui2.TextComponentsKt;
import com.zoho.invoicegenerator.R;
import k1.z1_2;
import ph.p_2;

public final class LogoutLabelContent implements p_2 {
    public static final LogoutLabelContent INSTANCE = new LogoutLabelContent();

    @Override // ph.p_2
    public final Object k(Object composerObj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // When the bits of changed under 11 equal 2 and the composer is skipping, the group end is
        // jumped to and nothing is redrawn.
        if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The string and the size are resolved through the composer on each call that is not
            // skipped.
            String label = i2.f_2.b(R.string.logout, composer);
            long textSize = z1_2.a(R.dimen.large_text_size, composer);
            TextComponentsKt.AppText(label, null, null, 0L, new z2.q_2(textSize), 0L, 0, null, composer, 0, 238);
        }
        return ch.c0_2.a;
    }
}
