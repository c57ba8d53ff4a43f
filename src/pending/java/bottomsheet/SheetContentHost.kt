/*
 * Draws the back stack entry's destination content inside the sheet's column and reports later
 * sheet visibility changes to the shown or hidden callback. The effect restarts for a new sheet
 * state or entry, so callbacks get the entry being hosted.
 */
package bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

@Composable
internal fun ColumnScope.SheetContentHost(
    entry: NavBackStackEntry?,
    sheetState: ModalBottomSheetState,
    saveableStateHolder: SaveableStateHolder,
    currentOnShown: (NavBackStackEntry) -> Unit,
    currentOnHidden: (NavBackStackEntry) -> Unit
) {
    // With no entry, nothing is drawn and no visibility watcher runs.
    if (entry != null) {
        // The running effect calls the latest lambdas without restarting when the caller passes
        // new ones.
        val newOnShown by rememberUpdatedState(currentOnShown)
        val newOnHidden by rememberUpdatedState(currentOnHidden)
        LaunchedEffect(sheetState, entry) {
            val collector = object : FlowCollector<Boolean> {
                override suspend fun emit(isShown: Boolean) {
                    if (isShown) newOnShown(entry) else newOnHidden(entry)
                }
            }
            // Skip the initial visibility and only react to later changes
            snapshotFlow {
                sheetState.isVisible
            }.distinctUntilChanged().drop(1).collect(collector)
        }
        entry.LocalOwnersProvider(saveableStateHolder) {
            // The cast throws if the destination belongs to another navigator.
            val destination = entry.destination as BottomSheetNavigator.Destination
            // The column scope receiver lets content lay out inside the sheet.
            destination.content(this, entry)
        }
    }
}
