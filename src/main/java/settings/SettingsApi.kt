package settings

/**
 * The settings service that the app's component builds with Retrofit; no code calls a member of it.
 */
interface SettingsApi
