/*
 * One-argument callback that flips the captured Boolean state, whatever argument it is given.
 */
package app.ui.invoice;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import app.core.lang.UnitObject;

public final class ToggleStateAction implements Function1 {
    public final MutableState<Boolean> $bottomEmptyErrorSheetVisible$delegate;

    public ToggleStateAction(MutableState<Boolean> mutableState) {
        this.$bottomEmptyErrorSheetVisible$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState<Boolean> state = this.$bottomEmptyErrorSheetVisible$delegate;
        // Reads, then writes the negation, so false becomes true and true becomes false; a null
        // value throws NullPointerException on unboxing.
        state.setValue(!(Boolean) state.getValue());
        return UnitObject.INSTANCE;
    }
}
