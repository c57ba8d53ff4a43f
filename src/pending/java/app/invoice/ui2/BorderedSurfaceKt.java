/*
 * BorderedSurface packs a flag slot per argument into i, swaps in defaults for arguments marked in
 * changedDefault, then passes a modifier built from modifier0 and shape, plus color, border and
 * content wrapped in CardContent2, to p0.d1_2.a. After current.Y(), a non-null result stores in
 * its d field an OutlinedCardContent holding the final argument values, and that object calls
 * BorderedSurface again.
 */
package app.invoice.ui2;

import com.zoho.invoicegenerator.R;
import ph.a_2;

public final class BorderedSurfaceKt {
    public static final void BorderedSurface(androidx.compose.ui.e_2 modifier0, a_2 onClick, long color, k1.k2_2 shape, float elevation, boolean enabled, v.x_2 border, z0.e_2 content, androidx.compose.runtime.k_2 composer, int changed, int changedDefault) {
        androidx.compose.runtime.p_2 current = composer.q(-2134617821);
        // Collect the changed-state bits of each argument to decide whether the group can be skipped.
        int defaultModifier = changedDefault & 1;
        int i;
        // Each argument has a bit slot in i: a set changedDefault bit writes a fixed pattern,
        // otherwise a composer query picks one of two values, so modifier gets 6, 4 or 2.
        if (defaultModifier != 0) {
            i = changed | 6;
        } else {
            i = changed | (current.M(modifier0) ? 4 : 2);
        }
        int defaultOnClick = changedDefault & 2;
        if (defaultOnClick != 0) {
            i |= 0x30;
        } else {
            i |= current.m(onClick) ? 0x20 : 0x10;
        }
        int defaultColor = changedDefault & 4;
        if (defaultColor != 0) {
            i |= 0x180;
        } else {
            i |= current.k(color) ? 0x100 : 0x80;
        }
        if ((changedDefault & 8) == 0 && current.M(shape)) {
            i |= 0x800;
        } else {
            i |= 0x400;
        }
        i |= 0x2000;
        // The enabled query runs only when defaultEnabled is 0 and the caller left the 0x70000
        // bits of changed empty.
        int defaultEnabled = changedDefault & 0x20;
        if (defaultEnabled != 0) {
            i |= 0x32000;
        } else if ((changed & 0x70000) == 0) {
            i |= current.d(enabled) ? 0x20000 : 0x10000;
        }
        if ((changedDefault & 0x40) == 0 && current.M(border)) {
            i |= 0x100000;
        } else {
            i |= 0x80000;
        }
        // When the masked bits match a fixed pattern and current.t() is true, only current.x()
        // runs and no defaults, modifier or p0.d1_2.a call are produced.
        if ((i & 0x16db6db) == 4793490 && current.t()) {
            current.x();
        } else {
            current.w0();
            // Bit 0 of changed, which OutlinedCardContent always sets, keeps the passed arguments
            // unless current.d0() is true; then only bits are cleared, elevation's always and
            // shape's or border's when those were defaulted.
            if ((changed & 1) != 0 && !current.d0()) {
                current.x();
                if ((changedDefault & 8) != 0) {
                    i &= ~0x1c00;
                }
                i = (changedDefault & 0x40) != 0 ? i & ~0x38e000 : i & ~0xe000;
            } else {
                if (defaultModifier != 0) {
                    modifier0 = androidx.compose.ui.e_2.a_2.a;
                }
                if (defaultOnClick != 0) {
                    onClick = new EmptyCallbackB();
                }
                if (defaultColor != 0) {
                    color = k1.h1_2.h;
                }
                if ((changedDefault & 8) != 0) {
                    g0.a_2 themeShape = ((p0.f6_2) current.O(p0.h6_2.a)).c;
                    i &= ~0x1c00;
                    shape = themeShape;
                }
                // elevation is overwritten from the padding_0dp dimension every time this branch
                // runs, whatever the caller passed.
                elevation = a7.w0_2.c(R.dimen.padding_0dp, current);
                i &= ~0xe000;
                if (defaultEnabled != 0) {
                    enabled = true;
                }
                if ((changedDefault & 0x40) != 0) {
                    border = l2.d_2.a(a7.w0_2.c(R.dimen.common_border_width, current), ((p0.e1_2) current.O(p0.h1_2.a)).p);
                    i &= ~0x38e000;
                }
            }
            current.X();
            androidx.compose.ui.e_2 clipped = androidx.compose.foundation.lazy.layout.q1_2.b(androidx.compose.foundation.layout.f_2.d(modifier0, 1.0f), shape);
            androidx.compose.ui.e_2 surfaceModifier = enabled ? androidx.compose.foundation.b_2.c(clipped, false, null, onClick, 7) : clipped;
            p0.a1_2 colors = i1.j_2.c(62, elevation);
            // Shifting by 6 moves color's slot to the low bits and border's to 0xe000: a queried
            // color with 0x100 gives 0x100 >> 6 = 4, and border's 0x100000 gives 0x4000.
            int shifted = i >> 6;
            p0.d1_2.a(surfaceModifier, null, i1.j_2.b(color, current, shifted & 0xe), colors, border, z0.f_2.c(1408282225, new CardContent2(content), current), current, shifted & 0xe000 | 0x30000, 2);
        }
        androidx.compose.runtime.u2_2 end = current.Y();
        if (end != null) {
            end.d = new OutlinedCardContent(modifier0, onClick, color, shape, elevation, enabled, border, content, changed, changedDefault);
        }
    }
}
