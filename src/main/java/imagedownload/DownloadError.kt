/*
 * The only failure kind ImageDownloadHelper reports through its callback.
 */
package imagedownload

enum class DownloadError {
    DOWNLOAD_FAILED
}
