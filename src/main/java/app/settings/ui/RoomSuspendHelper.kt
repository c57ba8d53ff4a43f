/*
 * Thin wrappers that turn Room's CoroutinesRoom helpers into a table-observing Flow and suspend
 * calls. The object also holds five mutable global typeface slots that the database helpers do not
 * use.
 */
package app.settings.ui

import android.graphics.Typeface
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

internal object RoomSuspendHelper {
    var regularTypeface: Typeface?= null
    var boldTypeface: Typeface? = null
    var italicTypeface: Typeface? = null
    var semiBoldTypeface: Typeface? = null
    var mediumTypeface: Typeface? = null

    fun createFlowObservable(
        db: RoomDatabase,
        tableNames: Array<out String>?,
        callableFun: Callable<*>
    ): Flow<*> {
        // A null table list becomes an empty array. The false flag marks the query as
        // non-transactional.
        return CoroutinesRoom.createFlow(db, false, arrayOf(*tableNames.orEmpty()), callableFun)
    }

    suspend fun <R> executeSuspendingWithSignal(
        db: RoomDatabase,
        signal: CancellationSignal,
        callable: Callable<R>
    ): R {
        // The signal lets the underlying query be cancelled along with the coroutine.
        return CoroutinesRoom.execute(db, false, signal, callable)
    }

    suspend fun <R> executeInTransactionDispatcher(db: RoomDatabase, callable: Callable<R>): R {
        // Passing true runs the callable as a transaction on Room's transaction dispatcher.
        return CoroutinesRoom.execute(db, true, callable)
    }
}
