/*
 * Renders OnboardingFooter with the a_2 action given at construction each time k runs. The first
 * argument must be a k_2, and the flag passed on is always v2_2.a(1).
 */
package app.onboarding;

import androidx.compose.runtime.v2_2;

import app.core.lang.c0_2;

import ph.a_2;
import ph.p_2;

public final class ActionComponent implements p_2 {
    public final a_2 $action;

    public ActionComponent(a_2 action, int i) {
        this.$action = action;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Number) obj2).intValue();
        int changed = v2_2.a(1);
        OnboardingScreenKt.OnboardingFooter(this.$action, composer, changed);
        return c0_2.a;
    }
}
