/*
 * Suspend callback returning whatever the signup repository's getDfFieldSeparator yields.
 */
package orgprofile

class GetDfFieldSeparatorSuspendLambda(
    private val viewModel: BusinessDetailsViewModel
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return viewModel.signupRepo.getDfFieldSeparator()
    }
}
