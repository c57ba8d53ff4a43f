package app.ui.base

/** The app's base activity, which applies the saved language, under the name its callers import. */
typealias BaseActivity = com.zoho.activities.BaseActivity
