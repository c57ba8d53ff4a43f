/*
 * Binds one title to a callback, so a click passes that title on.
 */
package app.settings2

class TitleSelectAction(val onTitleSelected: (String) -> Unit, val title: String) :
    Function0<Unit> {
    override fun invoke() {
        onTitleSelected(title)
    }
}
