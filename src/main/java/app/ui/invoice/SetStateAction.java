/*
 * Callback that writes the Boolean fixed at construction into the captured state each time it
 * runs, so repeated calls keep the same value rather than toggling it.
 */
package app.ui.invoice;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import app.core.lang.UnitObject;

public final class SetStateAction implements Function0 {
    public final boolean $value;
    public final MutableState<Boolean> $isError$delegate;

    public SetStateAction(boolean value, MutableState<Boolean> mutableState) {
        this.$value = value;
        this.$isError$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        this.$isError$delegate.setValue(this.$value);
        return UnitObject.INSTANCE;
    }
}
