/*
 * Suspending function that returns the time zones fetched through the view model's signup
 * repository.
 */
package orgprofile

class GetTimeZonesContinuation(private val viewModel: BusinessDetailsViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.signupRepo.fetchTimeZones()
    }
}
