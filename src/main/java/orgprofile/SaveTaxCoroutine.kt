/*
 * Sets isApiInProgress and then saves input through signupRepo.saveField with the taxReturnType
 * type. Unlike the other field savers it passes isUpdateTax true, and it returns the saveField
 * result.
 */
package orgprofile

import kotlinx.coroutines.flow.update

internal suspend fun BusinessDetailsViewModel.saveTaxCoroutine(viewModel: BusinessDetailsViewModel, input: String) =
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
            isUpdateTax = true
        )
    }
