/*
 * Checks, under Robolectric, the order in which BaseViewModel's request path calls its three
 * overridable hooks. A Recorder subclass turns setLoading, handleSuccess and showError into
 * entries in one list. The test sends two requests, drains the main looper so their queued work
 * runs, and compares the list with the expected sequence.
 */
package core.viewmodel

import android.app.Application
import android.os.Looper
import app.error.state.ErrorState
import app.result.Result
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {
    /**
     * Each hook only appends a line naming its arguments, so the whole call sequence can be
     * compared as one list of strings.
     */
    private class Recorder : BaseViewModel() {
        val calls = mutableListOf<String>()
        override fun setLoading(loading: Boolean, isRefresh: Boolean) { calls += "loading $loading $isRefresh" }
        override suspend fun handleSuccess(success: Result.Success<*>, code: Int) { calls += "success $code ${success.data}" }
        override fun showError(error: Result.Error, code: Int) { calls += "error $code ${error.error.message}" }
    }

    @Test fun requestShowsLoadingThenHandsTheResultToItsHandler() {
        val vm = Recorder()
        vm.sendApiRequest(3, false) { Result.Success("saved") }
        vm.sendApiRequest(4, true) { Result.Error(ErrorState(1001, "no network")) }
        shadowOf(Looper.getMainLooper()).idle()
        // Each request is expected to call setLoading twice, with its second argument as the first
        // flag and isRefresh true and then false, before its result reaches the success or error
        // hook. The first request is fully handled before the second starts.
        assertEquals(
            listOf(
                "loading false true", "loading false false", "success 3 saved",
                "loading true true", "loading true false", "error 4 no network",
            ),
            vm.calls
        )
    }
}
