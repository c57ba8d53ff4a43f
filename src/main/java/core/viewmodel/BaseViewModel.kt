/*
 * Base view model that runs one API call per request and reports the outcome through three hooks
 * that subclasses supply. sendApiRequest turns loading on, runs the block in a coroutine, then
 * turns loading off and passes the result with the caller's code to handleSuccess or showError.
 */
package core.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result
import kotlinx.coroutines.launch

abstract class BaseViewModel: ViewModel() {

    abstract fun setLoading(loading: Boolean, isRefresh: Boolean)

    abstract suspend fun handleSuccess(success: Result.Success<*>, code: Int)

    abstract fun showError(error: Result.Error, code: Int)

    fun sendApiRequest(
        code: Int,
        isRefresh: Boolean,
        block: suspend () -> Result<*>
    ) {
        setLoading( isRefresh,true)
        // viewModelScope cancels this coroutine when the view model is cleared, so neither hook
        // runs after that.
        viewModelScope.launch{
            when (val response = block()) {
                is Result.Success<*> -> {
                    setLoading( isRefresh,false)
                    handleSuccess(response, code)
                }
                is Result.Error -> {
                    setLoading( isRefresh,false)
                    showError(response, code)
                }
            }
        }
    }

}
