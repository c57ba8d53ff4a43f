/*
 * Suspends until the view model's signupRepo finishes its deleteLogo call, returning that call's
 * result.
 */
package orgprofile

internal suspend fun deleteOrgLogo(viewModel: BusinessDetailsViewModel) = viewModel.signupRepo.deleteLogo()
