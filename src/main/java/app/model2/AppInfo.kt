package app.model2

/** One app of the "other apps" list: its icon, description, display name and package name. */
data class AppInfo(
    val icon: Int,
    val description: String,
    val title: String,
    val code: String
)
