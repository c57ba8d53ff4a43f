/*
 * Passes input straight to signupRepo.saveName and returns its result, without setting
 * isApiInProgress.
 */
package orgprofile

internal suspend fun BusinessDetailsViewModel.saveNameCoroutine(viewModel: BusinessDetailsViewModel, input: String) =
    viewModel.signupRepo.saveName(input)
