/*
 * Calls ModuleActionSheet again with the captured module, search, loading, retry and content
 * arguments. The saved change flags are passed with the lowest bit set through updateChangedFlags.
 */
package app.invoice.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import z0.e_2

internal class ModuleListContent(
    private val module: String,
    private val showSearch: Boolean,
    private val isLoading: Boolean,
    private val onRetry: () -> Unit,
    private val content: e_2,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        ModuleActionSheet(
            module,
            showSearch,
            isLoading,
            onRetry,
            content,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
