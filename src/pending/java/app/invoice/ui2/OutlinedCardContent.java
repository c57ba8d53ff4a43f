/*
 * Stores every argument of BorderedSurfaceKt.BorderedSurface as captured at its end, and k calls
 * it again with the composer it is given. Because BorderedSurface creates it after its defaults
 * step, the fields can hold filled-in defaults rather than the caller's values.
 */
package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.p_2;

public final class OutlinedCardContent implements p_2 {
    public final androidx.compose.ui.e_2 modifier;
    public final ph.a_2 onClick;
    public final long color;
    public final k1.k2_2 shape;
    public final float elevation;
    public final boolean enabled;
    public final v.x_2 border;
    public final z0.e_2 content;
    public final int changed;
    public final int changedDefault;
    public OutlinedCardContent(androidx.compose.ui.e_2 modifier, ph.a_2 onClick, long color, k1.k2_2 shape, float elevation, boolean enabled, v.x_2 border, z0.e_2 content, int changed, int changedDefault) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.color = color;
        this.shape = shape;
        this.elevation = elevation;
        this.enabled = enabled;
        this.border = border;
        this.content = content;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }
    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        // Setting bit 0 makes BorderedSurface keep these stored values instead of reapplying
        // defaults, unless current.d0() is true, while changedDefault goes back unchanged; changed
        // 0x30, for instance, becomes 0x31.
        int changedFlags = androidx.compose.runtime.v2_2.a(changed | 1);
        BorderedSurfaceKt.BorderedSurface(modifier, onClick, color, shape, elevation, enabled, border, content, composer, changedFlags, changedDefault);
        return c0_2.a;
    }
}
