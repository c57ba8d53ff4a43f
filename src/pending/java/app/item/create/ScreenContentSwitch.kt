/*
 * Uses kind to choose which screen to draw: 0 draws EditItemContent with first as the
 * EditItemViewModel and second as its state, and any other value draws ShowLoginError with a
 * TokenFailedState and a NavController. Both fields are cast only when drawn, so they must match
 * kind.
 */
package app.item.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController

internal class ScreenContentSwitch(
    changed: Int,
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        when (kind) {
            0 -> EditItemContent(
                first as EditItemViewModel,
                second as AddEditItemUiState,
                composer = p1,
                changed = updateChangedFlags(73),
            )
            else -> ShowLoginError(
                first as TokenFailedState,
                second as NavController,
                composer = p1,
                changed = updateChangedFlags(73),
            )
        }
    }
}
