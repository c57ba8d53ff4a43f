/*
 * Slot body that never draws anything. At most it calls composer.x(), when the second argument
 * masked with 11 equals 2 and composer.t() is true.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptySlotContent implements Function2 {
    /**
     * Single shared instance, used by BottomSheetComposables.emptyLambda.
     */
    public static final EmptySlotContent INSTANCE = new EmptySlotContent();

    public EmptySlotContent() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2) {
            if (composer.t()) {
                composer.x();
            }
        }
        return Unit.INSTANCE;
    }
}
