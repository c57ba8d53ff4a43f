/*
 * Indicator slot for a swipe-to-refresh list. It draws SwipeRefreshIndicator from the given state
 * and trigger distance, with scaling on and theme colors and shape.
 */
package app.invoice.search

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal class SearchListContent(
    private val module: String
) : (SwipeRefreshState, Dp, Composer, Int) -> Unit {
    override fun invoke(state: SwipeRefreshState, refreshTriggerDistance: Dp, composer: Composer, changed: Int) {
        var flags = changed
        // Change bits for an argument are computed only when the caller left them unset: 4 or 32
        // when the composer sees a new value, 2 or 16 when the value is the same.
        if ((changed and 14) == 0) {
            flags = (if (composer.changed(state)) 4 else 2) or changed
        }
        if ((changed and 112) == 0) {
            flags = flags or (if (composer.changed(refreshTriggerDistance.value)) 32 else 16)
        }
        // Skips only when the masked flags equal 146, which needs the state bits at 2 and the
        // distance bits at 16, both unchanged, and the composer is skipping.
        if ((flags and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (module != "item_auto_complete" && module != "customer_auto_complete") {
            // Autocomplete lists show no pull-to-refresh indicator.
            val backgroundColor = MaterialTheme.colorScheme.a
            val shape = MaterialTheme.shapes.b
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = refreshTriggerDistance,
                scale = true,
                backgroundColor = backgroundColor,
                contentColor = MaterialTheme.colorScheme.f,
                shape = shape
            )
        }
    }
}
