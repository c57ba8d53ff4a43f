/*
 * Coil request listener that reports any image load failure to the callback as PHOTO_FETCH_FAILED,
 * carrying the failure's throwable.
 */
package photo

import coil.request.ErrorResult
import coil.request.ImageRequest

class ProfileFetchListener(val activityCallback: ProfileActivityCallback): ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        activityCallback.onError(ProfileError.PHOTO_FETCH_FAILED.setTrace(result.throwable))
    }

}
