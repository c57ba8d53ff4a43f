/*
 * Implements u0_2 with an a() that does nothing when called.
 */
package app.animation;

import androidx.compose.runtime.u0_2;

public final class EmptyRememberObserver implements u0_2 {
    @Override
    public final void a() {
    }
}
