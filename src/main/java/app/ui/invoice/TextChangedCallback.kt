/*
 * Adapts a String callback into a function object that forwards each call.
 */
package app.ui.invoice

class TextChangedCallback(val onTextChanged: (String) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        onTextChanged.invoke(text)
    }
}
