/*
 * Adapts BottomSheetContent.BottomSheetLayout to a (Composer?, Int) -> Unit function. The title,
 * reset settings, heading flag, callbacks and index are captured once at construction and
 * forwarded each time it is invoked with a composer.
 */
package app.promotion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.v2_2

class BottomSheetContentWrapper(
    private val title: String,
    private val shouldShowReset: Boolean,
    private val showBottomSheetHeading: Boolean,
    private val resetText: Int,
    private val onResetClick: () -> Unit,
    private val content: () -> Unit,
    changed: Int,
    private val index: Int
) : (Composer?, Int) -> Unit {
    /**
     * The changed argument received here is not forwarded; the value passed in its place comes
     * from v2_2.a(1).
     */
    override fun invoke(composer: Composer?, changed: Int) {
        BottomSheetContent.BottomSheetLayout(
            title,
            shouldShowReset,
            showBottomSheetHeading,
            resetText,
            onResetClick,
            content,
            composer,
            v2_2.a(1),
            index
        )
    }
}
