/*
 * Composable content lambda that draws the loading spinner with the captured modifier, background
 * color, progress, visibility and stroke width.
 */
package app.invoice.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.functions.Function2;
import app.core.lang.UnitObject;

public final class ImageContent implements Function2 {
    public final Modifier $modifier;
    public final long $bgColor;
    public final float $progress;
    public final boolean $visible;
    public final int $size;
    public final int $strokeWidth;

    public ImageContent(Modifier modifier, long bgColor, float progress, boolean visible, int size, int strokeWidth) {
        this.$modifier = modifier;
        this.$bgColor = bgColor;
        this.$progress = progress;
        this.$visible = visible;
        this.$size = size;
        this.$strokeWidth = strokeWidth;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        // The captured $size is OR'd with 1 before flag conversion; for example, a $size of 6
        // becomes 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$size | 1);
        // The stroke width goes after the flags as the last argument, so the argument order here
        // must follow LoadingSpinner's parameter list.
        InvoiceLoadingKt.LoadingSpinner(this.$modifier, this.$bgColor, this.$progress, this.$visible, composer, changed, this.$strokeWidth);
        return UnitObject.INSTANCE;
    }
}
