/*
 * Replays one OnboardingLogoHeader call with the stored modifier and two ints. $$dirty feeds the
 * flag value, and $$dirty1 is passed through unchanged as the last argument.
 */
package app.onboarding;

import androidx.compose.runtime.v2_2;

import app.core.lang.c0_2;

import ph.p_2;

public final class SizedComponent implements p_2 {
    public final int $$dirty;
    public final int $$dirty1;
    public final androidx.compose.ui.e_2 $modifier;

    /**
     * The order is the modifier, then the int stored as $$dirty, then the int stored as $$dirty1.
     */
    public SizedComponent(androidx.compose.ui.e_2 modifier, int i, int i2) {
        this.$modifier = modifier;
        this.$$dirty = i;
        this.$$dirty1 = i2;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Number) obj2).intValue();
        // OR-ing in 1 always sets the lowest bit, so a stored 6 gives v2_2.a(7) and a stored 7
        // also gives v2_2.a(7).
        int changed = v2_2.a(this.$$dirty | 1);
        OnboardingScreenKt.OnboardingLogoHeader(this.$modifier, composer, changed, this.$$dirty1);
        return c0_2.a;
    }
}
