/*
 * Holds the arguments for LottieAnimationKt.LottieAnimation, namely a count, modifier, state,
 * shape, elevation and three flag ints, and k calls it again with the composer it receives.
 */
package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.p_2;

public final class StyledContent implements p_2 {
    public final int count;
    public final androidx.compose.ui.e_2 modifier;
    public final androidx.compose.runtime.y1_2 state;
    public final k1.h1_2 shape;
    public final float elevation;
    public final int changed;
    public final int changedB;
    public final int changedC;
    public StyledContent(int count, androidx.compose.ui.e_2 modifier, androidx.compose.runtime.y1_2 state, k1.h1_2 shape, float elevation, int changed, int changedB, int changedC) {
        this.count = count;
        this.modifier = modifier;
        this.state = state;
        this.shape = shape;
        this.elevation = elevation;
        this.changed = changed;
        this.changedB = changedB;
        this.changedC = changedC;
    }
    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        // The three ints take different positions: changed goes before the composer unmodified,
        // changedB gets bit 0 and goes after it, and changedC is last, so changedB 4 becomes 5.
        int changedFlags = androidx.compose.runtime.v2_2.a(changedB | 1);
        LottieAnimationKt.LottieAnimation(count, modifier, state, shape, elevation, changed, composer, changedFlags, changedC);
        return c0_2.a;
    }
}
