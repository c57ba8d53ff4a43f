/*
 * One-argument lambda chosen by kind. Kind 0 treats the argument as a graphics layer and sets its
 * alpha from the captured opacity state. Any other kind sends the argument string as a currency
 * change to the captured CalleTo view model. Kind, captured value and argument must match for the
 * casts to succeed.
 */
package app.promotion

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.calleto.CalleToViewModel
import app.settings.profile.OrgProfileChange

class OpacityOrStringLambda(private val kind: Int, private val captured: Any?) : kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> {
        val starOpacity = captured as State<Float>
        (p1 as GraphicsLayerScope).alpha = starOpacity.value
      }
      else -> {
        val viewModel = captured as CalleToViewModel
        viewModel.handleFormAction(OrgProfileChange.CurrencyChanged(p1 as String))
      }
    }
  }
}
