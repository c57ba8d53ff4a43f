/*
 * A multi-purpose callback takes untyped arguments and chooses its case by caseIndex. Case 0
 * drives the delete flow in two taps. The first tap enters selection mode with every item
 * pre-selected. The second tap removes the selected items and leaves selection mode. Each tap logs
 * its own analytics event, and the case returns Unit. Any other index returns a list: the group
 * trace taken at the writer's current group, followed by a tail built from sourceInformation for
 * the trace's last line.
 */
package app.transaction

import app.company.details.TransactionDetailsScreenData
import app.settings.ui.AppticsHelper
import ui.transaction.TransactionViewModel

class DeleteOrScrollAction(
    private val firstArg: Any?,
    private val secondArg: Any,
    private val thirdArg: Any,
    val caseIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                val details = firstArg as TransactionDetailsScreenData

                val sharedViewModel = secondArg as TransactionViewModel

                val snackBarHostState = thirdArg as p0.x6_2

                val showSelectionState = details.shouldShowItemSelection

                // shouldShowItemSelection is also the mode flag: true means this tap deletes,
                // false means it only selects.
                if (showSelectionState.value) {

                    sharedViewModel.removeItems(
                        isDeleteAll = false
                    )
                    // Reset after removal so the next tap selects again instead of deleting.
                    showSelectionState.value = false

                    // Whatever a() returns is dismissed only when it is not null.
                    snackBarHostState.a()?.dismiss()
                    AppticsHelper.logAnalyticsEvent(
                        "delete_click",
                        "transaction_creation"
                    )
                } else {
                    showSelectionState.value = true

                    sharedViewModel.transactionDetails.itemsList.forEach { it.isSelected.value = true }
                    AppticsHelper.logAnalyticsEvent(
                        "delete_all_items_click",
                        "transaction_creation"
                    )
                }
                return Unit
            }

            else -> {
                val anchor = firstArg as androidx.compose.runtime.b_2?

                val writer = secondArg as androidx.compose.runtime.v3_2

                val sourceInformation = thirdArg as s0.e_2

                // With a null anchor the writer is not adjusted before the trace is taken.
                if (anchor != null) {
                    writer.a(writer.c(anchor) - writer.t)
                }
                val currentGroup = writer.t
                val groupTrace = c1.b_2.a(writer, null, currentGroup, null)

                val lastEntry = groupTrace.lastOrNull() as c1.c_2?
                val lastLine = lastEntry?.a
                // lastLine is null when the trace is empty; the tail is then built from null and
                // kept whole.
                var tail = sourceInformation.d(lastLine)
                // The first entry of the tail is replaced by one carrying only the line
                if (lastLine != null && tail.isNotEmpty()) {
                    tail = listOf(c1.c_2(null, lastLine)) + tail.drop(1)
                }
                return groupTrace + tail
            }
        }
    }
}
