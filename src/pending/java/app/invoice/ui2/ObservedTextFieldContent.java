/*
 * Follows ObservedTextContent but adds an h0.y1_2 options object and uses a
 * NextNumberChangeHandler: k reads textState and padding_40dp, obtains the handler inside a
 * composer.N/E group, and passes value, handler, options and padding to
 * TextFields.TextFieldWithDefaults.
 */
package app.invoice.ui2;

import app.core.lang.c0_2;
import com.zoho.invoicegenerator.R;
import ph.p_2;

public final class ObservedTextFieldContent implements p_2 {
    public final androidx.compose.runtime.y1_2<String> textState;
    public ObservedTextFieldContent(androidx.compose.runtime.y1_2<String> textState) {
        this.textState = textState;
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        if ((((Number) changedObj).intValue() & 0xb) == 2 && composer.t()) {
            composer.x();
        } else {
            androidx.compose.runtime.y1_2<String> state = this.textState;
            String value = state.getValue();
            float padding = a7.w0_2.c(R.dimen.padding_40dp, composer);
            // A new h0.y1_2 is built on every pass through this branch, unlike the handler below,
            // which is built only when composer.g() returns k_2.a_2.a.
            h0.y1_2 options = new h0.y1_2(0, 3, 0, 123);
            composer.N(1054625645);
            // Remember the change handler so it is created only once.
            Object rememberedValue = composer.g();
            if (rememberedValue == androidx.compose.runtime.k_2.a_2.a) {
                rememberedValue = new NextNumberChangeHandler(state);
                composer.F(rememberedValue);
            }
            ph.l_2 onValueChange = (ph.l_2) rememberedValue;
            composer.E();
            // The options sit in the eleventh argument, and the extra flag 6 and the final mask
            // differ from those in ObservedTextContent's call.
            TextFields.TextFieldWithDefaults(null, value, onValueChange, false, null, null, null, 0L, false, 0L, options, 0, false, null, null, null, padding, null, false, false, false, false, null, null, null, 0L, 0.0f, false, null, false, false, composer, 384, 6, 0, 0, 2147417081);
        }
        return c0_2.a;
    }
}
