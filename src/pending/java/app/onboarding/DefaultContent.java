/*
 * Renders ContentLayout with no captured state. Each k call passes v2_2.a(1) first and the k_2
 * second, which is the reverse of the neighbouring calls' order.
 */
package app.onboarding;

import androidx.compose.runtime.v2_2;

import app.core.lang.c0_2;

import ph.p_2;

public final class DefaultContent implements p_2 {
    public DefaultContent() {
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Number) obj2).intValue();
        OnboardingScreenKt.ContentLayout(v2_2.a(1), composer);
        return c0_2.a;
    }
}
