/*
 * Uploads an organization logo by forwarding its name and stream to the view model's signup
 * repository.
 */
package orgprofile

import java.io.InputStream

class UploadOrgLogoCoroutine(
    private val viewModel: BusinessDetailsViewModel
    , private val logoName: String
    , private val logoStream: InputStream
) {
    suspend fun run() = viewModel.signupRepo.uploadOrgLogo(
        logoName
        , logoStream
    )
}
