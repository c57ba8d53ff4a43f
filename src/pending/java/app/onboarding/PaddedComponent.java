/*
 * Replays one OnboardingIntro call with the stored modifier and two ints. $$dirty feeds the flag
 * value, and $$default is passed through unchanged as the last argument.
 */
package app.onboarding;

import androidx.compose.runtime.v2_2;

import app.core.lang.c0_2;

import ph.p_2;

public final class PaddedComponent implements p_2 {
    public final int $$default;
    public final int $$dirty;
    public final androidx.compose.ui.e_2 $modifier;

    /**
     * The order is the modifier, then the int stored as $$dirty, then the int stored as $$default.
     */
    public PaddedComponent(androidx.compose.ui.e_2 modifier, int i, int i2) {
        this.$modifier = modifier;
        this.$$dirty = i;
        this.$$default = i2;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Number) obj2).intValue();
        // OR-ing in 1 always sets the lowest bit, so a stored 4 gives v2_2.a(5) and a stored 5
        // also gives v2_2.a(5).
        int changed = v2_2.a(this.$$dirty | 1);
        OnboardingScreenKt.OnboardingIntro(this.$modifier, composer, changed, this.$$default);
        return c0_2.a;
    }
}
