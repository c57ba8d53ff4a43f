/*
 * Suspend callback that reads the stored org id, then fetches its profile through the signup
 * repository.
 */
package orgprofile

class GetOrgProfileDetailsSuspendLambda(
    private val viewModel: BusinessDetailsViewModel
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val id = viewModel.preferenceRepo.orgId
        return viewModel.signupRepo.getOrgProfileDetails(id)
    }
}
