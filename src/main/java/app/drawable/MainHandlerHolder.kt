package app.drawable

import android.os.Handler
import android.os.Looper
import kotlin.LazyThreadSafetyMode.NONE

/**
 * Lazily created handler on the main thread, used to schedule the drawable's callbacks.
 */
internal object MainHandlerHolder {

    /**
     * NONE skips locking; the handler is created on first access.
     */
    val handler: Lazy<Handler> = lazy(NONE, MainHandlerFactory)

    object MainHandlerFactory : () -> Handler {

        override fun invoke(): Handler = Handler(Looper.getMainLooper())
    }
}
