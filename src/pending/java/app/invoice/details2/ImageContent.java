/*
 * Stores the arguments for one PagePreview call: the modifier, name, description, bitmap and
 * visibility. It replays them on every k invocation, using the k_2 cast from the first argument.
 */
package app.invoice.details2;

import android.graphics.Bitmap;

import androidx.compose.runtime.v2_2;

import app.core.lang.c0_2;

import ph.p_2;

public final class ImageContent implements p_2 {
    public final androidx.compose.ui.e_2 $modifier;
    public final String $name;
    public final String $description;
    public final Bitmap $bitmap;
    public final boolean $visible;

    public ImageContent(androidx.compose.ui.e_2 modifier, String name, String description, Bitmap bitmap, boolean visible, int i) {
        this.$modifier = modifier;
        this.$name = name;
        this.$description = description;
        this.$bitmap = bitmap;
        this.$visible = visible;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Number) obj2).intValue();
        // The flag is computed from the fixed 4097 alone, so PagePreview receives the same value
        // on every call, whatever the second argument is.
        int changed = v2_2.a(4097);
        InvoiceDetailsScreenKt.PagePreview(this.$modifier, this.$name, this.$description, this.$bitmap, this.$visible, composer, changed);
        return c0_2.a;
    }
}
