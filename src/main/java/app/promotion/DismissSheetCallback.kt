/*
 * Zero-argument function object whose invoke simply runs the stored closeBottomSheet lambda.
 */
package app.promotion

class DismissSheetCallback(
    val closeBottomSheet: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        this.closeBottomSheet.invoke()
    }
}
