package app.settings.ui

import android.graphics.Typeface
import android.os.CancellationSignal
import androidx.compose.animation.core.AnimationVector
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import androidx.room.queryDispatcher
import androidx.room.transactionDispatcher
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal object RoomSuspendHelper {
    var regularTypeface: Typeface?= null
    var boldTypeface: Typeface? = null
    var italicTypeface: Typeface? = null

    /**
     * Each component is copied into a new vector of the same type. The size is read from that new
     * vector.
     */
    fun copySparseArray(sa: AnimationVector): AnimationVector {
        val sac = sa.newVector()
        val size = sac.size
        for (i in 0 until size) {
            sac[i] = sa[i]
        }
        return sac
    }

    fun createFlowObservable(
        db: RoomDatabase,
        tableNames: Array<out String>?,
        callableFun: Callable<*>
    ): Flow<*> {
        val block: suspend FlowCollector<Any>.() -> Unit =
            createFlowBlock(db, tableNames, callableFun)
        return flow(block)
    }

    suspend fun <R> executeSuspendingWithSignal(
        db: RoomDatabase,
        signal: CancellationSignal,
        callable: Callable<R>
    ): R {
        // Inside an open transaction the callable runs directly on the caller's thread, which
        // holds the transaction.
        if (db.isOpenInternal && db.openHelper.writableDatabase.inTransaction()) {
            return callable.call()
        }
        // Inside withTransaction its dispatcher is reused, otherwise the query dispatcher is used.
        val transactionContext = coroutineContext[TransactionElement]?.transactionDispatcher ?: db.queryDispatcher
        return suspendCancellableCoroutine { continuation ->
            val job = GlobalScope.launch(transactionContext) {
                transactionBlock(callable, continuation)
            }
            continuation.invokeOnCancellation {
                // When the caller is cancelled, the signal and job go to cancellationHandler.
                cancellationHandler(signal,job)
            }
        }
    }

    /**
     * This is like executeSuspendingWithSignal but runs on the transaction dispatcher, without a
     * cancellation signal.
     */
    suspend fun <R> executeInTransactionDispatcher(db: RoomDatabase, callable: Callable<R>): R {
        if (db.isOpenInternal && db.openHelper.writableDatabase.inTransaction()) {
            return callable.call()
        }
        val transactionContext =
            coroutineContext[TransactionElement]?.transactionDispatcher
                ?: db.transactionDispatcher
        return withContext(transactionContext) {
            callableBlock(callable)
        }
    }
}
