/*
 * Shows a text field bound to textState: k reads the current string and the padding_40dp
 * dimension, obtains a PrefixChangeHandler over the same state inside a composer.N/E group, and
 * passes all three to TextFields.TextFieldWithDefaults.
 */
package app.invoice.ui2;

import app.core.lang.c0_2;
import com.zoho.invoicegenerator.R;
import ph.p_2;

public final class ObservedTextContent implements p_2 {
    public final androidx.compose.runtime.y1_2<String> textState;
    public ObservedTextContent(androidx.compose.runtime.y1_2<String> textState) {
        this.textState = textState;
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        // Masking with 0xb ignores bit 2, so changed 6 matches like 2 and, with composer.t() true,
        // only composer.x() runs.
        if ((((Number) changedObj).intValue() & 0xb) == 2 && composer.t()) {
            composer.x();
        } else {
            androidx.compose.runtime.y1_2<String> state = this.textState;
            String value = state.getValue();
            float padding = a7.w0_2.c(R.dimen.padding_40dp, composer);
            composer.N(1054607209);
            // Remember the change handler so it is created only once.
            Object rememberedValue = composer.g();
            // A new PrefixChangeHandler is built and given to composer.F only when composer.g()
            // returns the k_2.a_2.a object.
            if (rememberedValue == androidx.compose.runtime.k_2.a_2.a) {
                rememberedValue = new PrefixChangeHandler(state);
                composer.F(rememberedValue);
            }
            ph.l_2 onValueChange = (ph.l_2) rememberedValue;
            composer.E();
            TextFields.TextFieldWithDefaults(null, value, onValueChange, false, null, null, null, 0L, false, 0L, null, 0, false, null, null, null, padding, null, false, false, false, false, null, null, null, 0L, 0.0f, false, null, false, false, composer, 384, 0, 0, 0, 2147418105);
        }
        return c0_2.a;
    }
}
