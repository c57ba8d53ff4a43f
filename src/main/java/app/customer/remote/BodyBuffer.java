/*
 * Copies a multipart body's encoded bytes into a new okio Buffer; any write failure surfaces as
 * IOException.
 */
package app.customer.remote;

import java.io.IOException;

import okhttp3.MultipartBody;
import okio.Buffer;

public final class BodyBuffer {
    public static Buffer toBuffer(MultipartBody multipartBody) throws IOException {
        Buffer buffer = new Buffer();
        multipartBody.writeTo(buffer);
        return buffer;
    }
}
