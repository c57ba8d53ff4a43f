/*
 * Supplies the tracking switch row of the settings list as one ComposableLambda. The row obtains a
 * MutableState<Boolean> seeded from AppDelegate.permissionGranted and a TrackingToggleAction bound
 * to that same state. It then passes both to SwitchRow with the activate_tracking text and the
 * allow_app_tracking_text description, and closes with a section divider.
 */
package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.zoho.AppDelegate
import com.zoho.invoicegenerator.R
import components.Spacers
import components.SwitchRows
import composition.ComposableLambda
import lazy.LazyItemScope
import strings.StringResources

object TrackingSettingsSection {
    val trackingSectionLambda =
        ComposableLambda(
            -2086727228,
            TrackingToggleItem,
            false,
        )

    object TrackingToggleItem : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(
            item: LazyItemScope,
            composer: Composer,
            flags: Int,
        ) {
            if (flags and 0x51 == 16 && composer.t()) {
                composer.x()
            } else {
                composer.N(-270618466)
                @Suppress("UNCHECKED_CAST")
                val trackingState =
                    composer.g().let {
                        // permissionGranted is read and a new state created and handed to F() only
                        // on the branch where g() yields the Composer.Companion.a marker. On any
                        // other pass, whatever g() returns is cast and used as the state.
                        if (it == Composer.Companion.a) {
                            val stateInstance =
                                androidx.compose.runtime.e4_2.f(AppDelegate.Companion.getInstance().permissionGranted)
                            composer.F(stateInstance)
                            stateInstance
                        } else {
                            it
                        }
                    } as MutableState<Boolean>
                composer.E()
                val isChecked = trackingState.value
                val text = StringResources.stringResource(R.string.activate_tracking, composer)
                val contentDescription = StringResources.stringResource(R.string.allow_app_tracking_text, composer)
                composer.N(-270606272)
                @Suppress("UNCHECKED_CAST")
                val onCheckedChange =
                    composer
                        .g()
                        .let {
                            // The action wraps the same trackingState that isChecked is read from,
                            // so a click flips the value the switch shows on the next pass.
                            if (it == Composer.Companion.a) {
                                val toggleAction =
                                    TrackingToggleAction(trackingState)
                                composer.F(toggleAction)
                                toggleAction
                            } else {
                                it
                            }
                        } as () -> Unit
                composer.E()
                SwitchRows.SwitchRow(
                    isChecked,
                    text,
                    null,
                    contentDescription,
                    onCheckedChange,
                    composer,
                    24576,
                    4,
                )
                // The divider follows the switch row directly, as in the version item.
                Spacers.SectionDivider(0L, composer, 0)
            }
        }
    }
}
