/*
 * Stateless slot body that shows the storage migration dialog content and passes 0 as its flags.
 * It draws nothing when the second argument masked with 11 equals 2 and composer.t() is true.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DefaultSlotContent implements Function2 {
    /**
     * Single shared instance, used by BottomSheetComposables.migrationDialogLambda.
     */
    public static final DefaultSlotContent INSTANCE = new DefaultSlotContent();

    public DefaultSlotContent() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2) {
            if (composer.t()) {
                composer.x();
                return Unit.INSTANCE;
            }
        }
        StorageMigrationSheet.MigrationDialogContent(0, composer);
        return Unit.INSTANCE;
    }
}
