/*
 * Supplies one fixed StyledText each time it is invoked as a function.
 */
package text.field

import styledtext.StyledText

internal class ConstantProvider(val value: StyledText) : () -> StyledText {
  override fun invoke() = value
}
