package app.organization.remote

import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The whole stream is read into memory before sending; it is not closed here, so the caller owns
 * it.
 */
suspend fun UploadOrgLogoSuspendLambda(
    holder: RemoteDataSourceHolder,
    fileName: String,
    logoStream: InputStream,
) = holder.remoteDataSource.uploadOrgLogo(MultipartBody.Part.createFormData(
"invoice_logo",
fileName,
RequestBody.create(
"image/*".toMediaTypeOrNull(), logoStream.readBytes()
)))
