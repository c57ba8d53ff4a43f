/*
 * Adapts the closeBottomSheet lambda into a function object, calling it once per invoke.
 */
package app.promotion

class DismissSheetHandler(
    val closeBottomSheet: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        this.closeBottomSheet.invoke()
    }
}
