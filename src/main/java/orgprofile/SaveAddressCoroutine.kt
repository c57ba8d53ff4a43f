/*
 * Sets isApiInProgress in the view model state before suspending. It then saves input through
 * signupRepo.saveField with the taxReturnType type and isUpdateTax false, and returns whatever
 * saveField returns.
 */
package orgprofile

import kotlinx.coroutines.flow.update

internal suspend fun BusinessDetailsViewModel.saveAddressCoroutine(viewModel: BusinessDetailsViewModel, input: String) =
    run {
        viewModel.state.update { currentState ->
            currentState.copy(
                isApiInProgress = true
            )
        }
        val type = viewModel.taxReturnType()
        viewModel.signupRepo.saveField(
            input = input,
            type = type,
            isUpdateTax = false
        )
    }
