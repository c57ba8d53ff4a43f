package app.animation;

import androidx.compose.runtime.n3_2;
import androidx.compose.runtime.p_2;

public final class RememberHelper {
    public static n3_2 rememberObserver(gh.h_2 context, p_2 composer) {
        n3_2 scopeHolder = new n3_2(context);
        // Hands the new holder to composer.F before returning it.
        composer.F(scopeHolder);
        return scopeHolder;
    }
}
