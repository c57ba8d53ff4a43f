/*
 * Holds one shared composable block whose body draws the logo header, sized square from the
 * padding_60dp dimension resource.
 */
package app.invoice.create;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.R;
import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import app.ui.compose.ComposableBlock;
import app.ui.invoice.LogoComposablesKt;
import app.ui.res.DimensionResourcesKt;

public final class ComposableSingletons {
    /**
     * Created once as a static field, so every user shares this block instance and no new one is
     * made on each composition.
     */
    public static final ComposableBlock composableLambda = new ComposableBlock(941067594, SpacerLambda.INSTANCE, false);

    public static final class SpacerLambda implements ComposeFunction2 {
        public static final SpacerLambda INSTANCE = new SpacerLambda();

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            // When the masked flags equal 2 and the composer is skipping, the body is skipped and
            // the header from the previous run stays in place.
            if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                float dpResource = DimensionResourcesKt.dimensionResource(R.dimen.padding_60dp, composer);
                LogoComposablesKt.LogoHeader(SizeKt.size(Modifier.Companion, dpResource), composer, 0);
            }
            return UnitObject.INSTANCE;
        }
    }
}
