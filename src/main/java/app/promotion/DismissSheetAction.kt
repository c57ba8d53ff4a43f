/*
 * Function object that forwards each call to the wrapped closeBottomSheet callback.
 */
package app.promotion

class DismissSheetAction(
    val closeBottomSheet: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        this.closeBottomSheet.invoke()
    }
}
