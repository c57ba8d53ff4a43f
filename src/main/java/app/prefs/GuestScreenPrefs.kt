/*
 * Context extensions let the guest invoice screen read its preferences, date pattern, device
 * category and prompt flags through one receiver. Each one delegates to an existing helper or
 * resource.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.zoho.invoicegenerator.R

/*
 * The preference reads of the guest invoice screen (app/transaction/TransactionCreateScreen.kt).
 */

fun Context.getAppPreferences(): SharedPreferences = getPreferences()

// The date pattern the date fields show and parse
fun Context.getDateFormFormat(): String = getDateFormatPattern(this)

/**
 * The device category: 0 a phone, 1 a tablet.
 */
fun Context.getDeviceTypeCat(): Int = if (resources.getBoolean(R.bool.isTablet)) 1 else 0

/**
 * A user of the earlier app who has not yet seen the alert about the new screen: onboarding came
 * over in the migration, so nothing has cleared the new-UI prompt flag (finishing onboarding does).
 */
fun Context.isExistingAppUser(): Boolean = getShouldShowNewUiPrompt(this)

/**
 * Reads false when the key was never written, so on a fresh install the tablet prompt counts as
 * not shown.
 */
fun Context.isTabletPromptShown(): Boolean = getPreferences().getBoolean("is_tablet_prompt_shown", false)
