package app.ui.invoice

/**
 * Whether the route shows the bottom navigation bar, whose insets a screen's bottom content then
 * leaves to the bar. No destination of the app's graph shows one, so none is such a route.
 */
fun isBottomNavRoute(route: String?): Boolean = false
