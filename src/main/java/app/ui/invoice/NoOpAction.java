/*
 * Zero-argument callback that does nothing but return the Unit singleton.
 */
package app.ui.invoice;

import kotlin.jvm.functions.Function0;
import app.core.lang.UnitObject;

public final class NoOpAction implements Function0 {

    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
