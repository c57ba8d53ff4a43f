/*
 * DropdownMenuContent emits one menu item per entry in items. Each item shows DropdownItemText and
 * clicks through DropdownItemClick, which carries its index, its text and the expanded state. If
 * header is non-null, it then adds one more item built by DropdownHeaderItem, with NoOpClick as
 * that item's click action. A null items list emits no option rows, but the header item still
 * appears.
 */
package app.ui.invoice

import androidx.compose.runtime.y1_2

class DropdownMenuContent(
    val items: List<String>?,
    val header: String?,
    val onItemClick: ph.p_2<in Int, in String, ch.c0_2>,
    val expanded: y1_2<Boolean>,
    val onDismiss: ph.a_2<ch.c0_2>
) : ph.q_2<Any?, Any?, Any?, Any?> {
    override fun c(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val menuScope = scopeArg as b0.m_2
        val composer = composerArg as androidx.compose.runtime.k_2
        val changed = (changedArg as Number).toInt()
        // For example, changed 18 masks to 16 and may skip, while 17 masks to 17 and always runs
        // the body.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.x()
        } else {
            composer.N(219324390)
            val expanded = this.expanded
            val items = this.items
            if (items != null) {
                items.forEachIndexed { index, option ->
                    val itemText = z0.f_2.c(1593318969, DropdownItemText(option), composer)
                    composer.N(-1615343466)
                    val onItemClick = this.onItemClick
                    // The click object is rebuilt only when onItemClick, index or option are
                    // reported changed, or when g() yields k_2.a_2.a; a different expanded state
                    // alone does not rebuild it.
                    val inputsChanged = composer.M(onItemClick) or composer.j(index) or composer.M(option)
                    var onClick = composer.g()
                    if (inputsChanged || onClick == androidx.compose.runtime.k_2.a_2.a) {
                        onClick = DropdownItemClick(onItemClick, index, option, expanded)
                        composer.F(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val clickAction = onClick as ph.a_2<ch.c0_2>
                    composer.E()
                    p0.v_2.b(itemText, clickAction, null, false, null, null, composer, 6)
                }
            }
            composer.E()
            val header = this.header
            if (header != null) {
                // The header row's own click does nothing; onDismiss and expanded go to its
                // content instead.
                p0.v_2.b(z0.f_2.c(655834951, DropdownHeaderItem(header, onDismiss, expanded), composer), NoOpClick(), null,
                    false, null, null, composer, 54)
            }
        }
        return ch.c0_2.a
    }
}
