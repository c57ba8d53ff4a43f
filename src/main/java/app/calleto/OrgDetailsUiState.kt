/*
 * One Serializable record of the organisation form's values and its save and error flags.
 */
package app.calleto

import java.io.Serializable

/**
 * Every property must itself be serializable; kotlin.Pair is. language may be left null, while
 * languageCode must always be given.
 */
data class Details(
    val name: String?,
    val country: String?,
    val taxNo: String?,
    val taxRegDate: String?,
    val state: Pair<String, Boolean>,
    val isTaxRegistered: Boolean,
    val timeZone: String?,
    val address: String?,
    val city: String?,
    val zipCode: String?,
    val currency: String?,
    val saveClicked: Boolean,
    val shouldShowError: Boolean,
    val prefillDataFromIG: Boolean,
    val language: String? = null,
    val languageCode: String,
) : Serializable
