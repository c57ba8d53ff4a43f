/*
 * Finds the date format entries whose id equals the current details dateFormat and sends each
 * match to the view model as a DateFormatChanged event with its name and list index.
 */
package orgprofile

import androidx.compose.runtime.State
import app.form.state.FormEvent
import app.organization.DateFormatDetails

private class DateFormatSelector(
    private val dateFormatList: State<List<DateFormatDetails?>?>,
    private val uiState: BusinessDetailsUiState,
    private val viewModel: BusinessDetailsViewModel
) : Function0<Unit> {
    override fun invoke() {
        dateFormatList.value?.forEachIndexed { index, data ->
            if (data?.id == uiState.details?.dateFormat) {
                // Anything other than a group of exactly "long", including a null group, counts as
                // short.
                val isShortFormat =
                    data?.group != "long"
                viewModel.onEvent(
                    FormEvent.DateFormatChanged(
                        data?.name,
                        index,
                        isShortFormat
                    )
                )
            }
        }
    }
}
