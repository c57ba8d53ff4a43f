package utils

import android.content.Context
import app.invoice.ui2.SnackBarToastHelper

/** SnackBarToastHelper.showToast in the receiver form that the settings screen calls. */
fun Context.showToast(message: String) = SnackBarToastHelper.showToast(this, message)
