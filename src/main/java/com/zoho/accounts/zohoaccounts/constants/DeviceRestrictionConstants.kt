/*
 * Holds the directories as a mutable ArrayList for callers to iterate when searching for the
 * binary.
 */
package com.zoho.accounts.zohoaccounts.constants

object DeviceRestrictionConstants {
    /** Folders where a rooted device keeps its su binary. */
    val binaryPaths = arrayListOf(
        "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
        "/system/bin/", "/system/bin/.ext/", "/system/sbin/", "/system/xbin/"
    )
}
