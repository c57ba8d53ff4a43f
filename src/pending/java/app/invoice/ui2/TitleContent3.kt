/*
 * Composable lambda object that shows the map's "title" entry with TitleText; a missing or
 * non-String entry makes the cast throw.
 */
package app.invoice.ui2

import androidx.compose.runtime.Composer

class TitleContent3(val arguments: HashMap<String, Any>): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 11) != 2 || !composer.skipping) {
            TextComponentsKt.TitleText(arguments["title"] as String, null, null,0L, null,0L, 0, composer, 0,126)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
