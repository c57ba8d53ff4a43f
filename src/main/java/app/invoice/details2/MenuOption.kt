package app.invoice.details2

/** One entry of the details screen's More menu: its title and what a tap does. */
data class MenuOption(val title: String, val onClick: () -> Unit)
