package app.item.create

import androidx.compose.runtime.Composable

/**
 * Factory class containing handlers for text input interactions.
 * Forwards input changes as events to the view models of the creation forms.
 */
object TaxInputCallbacks {
    /**
     * Handles GST number input changes in the tax creation form.
     * Updates the GST number in the ViewModel as the user types.
     *
     * @param viewModel CreateItemViewModel instance to send events to
     * @return Composable lambda that processes GST number changes
     */
    val gstNumberChangeHandler= @Composable { viewModel: CreateItemViewModel -> {
        // Every keystroke sends one event, with no trimming or validation; an empty string is
        // forwarded as is.
        gst: String ->
        viewModel.handleEvent(ItemChange.GstChanged(gst))
    } }

    /**
     * Handles text input changes in the form backed by [FormViewModel].
     *
     * @param viewModel FormViewModel instance to send events to
     * @return Composable lambda that processes text changes
     */
    val formTextChangeHandler = @Composable { viewModel: FormViewModel -> {
        // Each change goes out unmodified; checks on the text are left to the view model.
        text: String ->
        viewModel.handleEvent(FormEvent.TextChanged(text))
    } }

}
