/*
 * Holds two shared z0.e_2 instances, each built with a fixed key, a singleton p_2 and false;
 * EmptyLambda does nothing beyond possibly calling composer.x(), while TitleDialogContent loads
 * the transaction_number_dialog_title string and title_text_size dimension and passes them to
 * LineSpacedText.
 */
package app.invoice.ui2;

import app.core.lang.c0_2;
import com.zoho.invoicegenerator.R;
import ph.p_2;

public final class ComposableSingletons3 {
    public static final z0.e_2 skippableContent = new z0.e_2(-199913026, EmptyLambda.instance, false);
    public static final z0.e_2 titleDialogContent = new z0.e_2(1259167185, TitleDialogContent.instance, false);

    public static final class EmptyLambda implements p_2 {
        public static final EmptyLambda instance = new EmptyLambda();

        @Override
        public final Object k(Object composerObj, Object changedObj) {
            androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
            // The mask 0xb ignores bit 2, so changed values 2 and 6 both match and call
            // composer.x() when composer.t() is true, while 3 does not.
            if ((((Number) changedObj).intValue() & 0xb) == 2 && composer.t()) {
                composer.x();
            }
            return c0_2.a;
        }
    }

    public static final class TitleDialogContent implements p_2 {
        public static final TitleDialogContent instance = new TitleDialogContent();

        @Override
        public final Object k(Object composerObj, Object changedObj) {
            androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
            if ((((Number) changedObj).intValue() & 0xb) == 2 && composer.t()) {
                composer.x();
            } else {
                String title = i2.f_2.b(R.string.transaction_number_dialog_title, composer);
                long titleSize = k1.z1_2.a(R.dimen.title_text_size, composer);
                // Only the title and a z2.q_2 wrapping titleSize are given; the other slots hold
                // null or zero.
                TextComponentsKt.LineSpacedText(title, null, null, 0L, new z2.q_2(titleSize), 0L, 0, null, composer, 0, 238);
            }
            return c0_2.a;
        }
    }
}
