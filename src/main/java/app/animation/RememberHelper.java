/*
 * Builds a RememberedCoroutineScope from the caller's coroutine context plus
 * EmptyCoroutineContext, so a composable gets one scope object stored in its composition slot.
 */
package app.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RememberedCoroutineScope;

public final class RememberHelper {
    public static RememberedCoroutineScope rememberObserver(kotlin.coroutines.CoroutineContext context, Composer composer) {
        RememberedCoroutineScope scopeHolder = new RememberedCoroutineScope(context, kotlin.coroutines.EmptyCoroutineContext.INSTANCE);
        // Hands the new holder to composer.updateRememberedValue before returning it.
        composer.updateRememberedValue(scopeHolder);
        return scopeHolder;
    }
}
