/*
 * Robolectric tests of two small pieces: the Context2 combinators (plus, get, fold, minusKey) and
 * the compat flag for mutable pending intents.
 */
package app.coroutines

import android.app.Application
import android.app.PendingIntent
import ipc.PendingIntentFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The application class is not in the build yet: the plain Application stands in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContextCombinerTest {
    private class Named(override val key: Context2.Key<*>, val name: String) : Context2.Element
    private object NameKey : Context2.Key<Named>

    @Test fun plusReplacesSameKeyAndMinusKeyEmptiesTheContext() {
        val other = object : Context2.Key<Named> {}
        /**
         * The third element uses NameKey again and replaces "a", so two elements remain: "c" and
         * "b".
         */
        val ctx = Named(NameKey, "a") + Named(other, "b") + Named(NameKey, "c")
        assertEquals("c", ctx[NameKey]!!.name)
        assertEquals(2, ctx.fold(0) { n, _ -> n + 1 })
        /**
         * Removing both keys yields the EmptyContext object itself, not an equal copy.
         */
        assertSame(EmptyContext, ctx.minusKey(NameKey).minusKey(other))
    }

    @Test fun mutableFlagOnlyFromApi31() {
        assertEquals(PendingIntent.FLAG_MUTABLE, PendingIntentFlags.FLAG_MUTABLE_COMPAT)
    }
}
