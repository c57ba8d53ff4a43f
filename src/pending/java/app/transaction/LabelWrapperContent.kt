/*
 * Composable content lambda that calls SummaryLine again with its captured label, value, modifier,
 * enabled flag, callback, placeholder and size.
 */
package app.transaction

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class LabelWrapperContent(
	private val label: String,
	private val value: String,
	private val modifier: Modifier,
	private val enabled: Boolean,
	private val onValueChange: (String) -> Unit,
	private val placeholder: String,
	private val sizeValue: Long,
	private val flags: Int,
	private val changedFlags: Int,
) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, i: Int) {
		// Bit 0x1 is set on the stored flags before updateChangedFlags, which marks the call as
		// forced so SummaryLine does not skip on this pass.
		SummaryLine(
			label,
			value,
			modifier,
			enabled,
			onValueChange,
			placeholder,
			sizeValue,
			composer,
			updateChangedFlags(flags or 0x1),
			changedFlags
		)
	}
}
