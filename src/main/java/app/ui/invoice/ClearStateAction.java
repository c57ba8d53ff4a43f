/*
 * Callback that resets the captured Boolean state to false on every call, whatever it held before,
 * and returns the Unit singleton.
 */
package app.ui.invoice;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import app.core.lang.UnitObject;

public final class ClearStateAction implements Function0 {
    public final MutableState<Boolean> $isError$delegate;

    public ClearStateAction(MutableState<Boolean> mutableState) {
        this.$isError$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        this.$isError$delegate.setValue(Boolean.FALSE);
        return UnitObject.INSTANCE;
    }
}
