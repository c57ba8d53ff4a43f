/*
 * Composable lambda that emits no content of its own. Its only call is x(), made when the flags
 * masked with 0xb equal 2 and t() returns true.
 */
package app.settings2;

import androidx.compose.runtime.k_2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction2;

public final class EmptyContentLambda implements ComposeFunction2 {
    /**
     * Single shared instance, used by ComposableSingletons.
     */
    public static final EmptyContentLambda instance$1 = new EmptyContentLambda();
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        k_2 k_2Var = (k_2) obj;
        if ((((Number) obj2).intValue() & 0xb) != 2 || !k_2Var.t()) {
        } else {
            k_2Var.x();
        }
        return UnitObject.INSTANCE;
    }
}
