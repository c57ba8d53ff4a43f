/*
 * Each invoke returns whatever e4_2.f gives for an empty string.
 */
package app.settings2;

import androidx.compose.runtime.e4_2;

import app.functions.ComposeFunction0;

public final class EmptyStringStateProvider implements ComposeFunction0 {
    @Override
    public final Object invoke() {
        return e4_2.f("");
    }
}
