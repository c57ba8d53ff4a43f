package app.items.remote

import app.data.local.LocalDataSource
import app.model.NetworkItemDetailsObj
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer

suspend fun createOrEditItem(itemId: String?, dataSource: LocalDataSource, jsonString:String): NetworkItemDetailsObj {
    val map = HashMap<String, String>()
    map["formatneeded"] = "true"

    // A null, empty or whitespace-only id creates a new item. Any other id updates that item.
    if (itemId.isNullOrBlank()) {
        val requestBody: RequestBody =
            MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("JSONString",
                jsonString).build()
        // Copy the multipart content into a byte-backed body with the same content type
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        // The multipart body is written out once into bytes. Its content type, which carries the
        // boundary, is reused so the header matches the payload.
        val body = RequestBody.create(requestBody.contentType(), buffer.readByteArray(buffer.size))
        return dataSource.apiService.createItem(body, map)
    } else {
        val requestBody: RequestBody =
            MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("JSONString",
                jsonString).build()
        // Copy the multipart content into a byte-backed body with the same content type
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        val body = RequestBody.create(requestBody.contentType(), buffer.readByteArray(buffer.size))
        // The same form body is used as for creation, sent under the given id.
        return dataSource.apiService.updateItem(itemId, body, map)
    }
}
