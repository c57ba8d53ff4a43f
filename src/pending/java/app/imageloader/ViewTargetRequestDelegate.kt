package app.imageloader

import android.os.Looper
import android.view.View

import androidx.lifecycle.LifecycleObserver

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/** Keeps the request bound to a view and restarts or detaches it as the view is attached or detached. */
class _WrapperViewTarget : View.OnAttachStateChangeListener {

    var cachedRequest: ImageSupport? = null
    var job: Job? = null
    var target: ViewRequestDelegate? = null
    var isRestart: Boolean = false

    /**
     * The cached instance is reused only on the main thread right after an attach set isRestart,
     * and the flag is cleared; every other call cancels the old job and caches a fresh instance.
     */
    @Synchronized
    fun obtainRequest(scope: Deferred<*>): ImageSupport {
        val request = cachedRequest
        if (request != null && Looper.myLooper() == Looper.getMainLooper() && isRestart) {
            isRestart = false
            return request
        }
        // Cancel the work of any previously started request.
        job?.cancel()
        job = null
        return ImageSupport().also { cachedRequest = it }
    }

    override fun onViewAttachedToWindow(v: View) {
        // Setting isRestart before enqueuing lets the next obtainRequest hand back the cached
        // instance instead of cancelling its job.
        target?.let { delegate ->
            isRestart = true
            delegate.imageLoader.enqueue(delegate.request)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        target?.run {
            val lifecycle = this.lifecycle
            // The job is cancelled first, then both observers are removed so the lifecycle keeps
            // no reference to the detached target.
            job.cancel()
            val viewTarget = this.target
            if (viewTarget is LifecycleObserver) lifecycle.removeObserver(viewTarget)
            lifecycle.removeObserver(this)
        }
    }
}
