/*
 * Runs the signup repository's meta organisation settings request as a suspend call.
 */
package app.calleto

internal class MetaOrgSettingsFetch(
    private val viewModel: CalleToViewModel,
) {
    suspend operator fun invoke() =
        viewModel.signupRepository.getMetaOrgSettings()
}
