/*
 * Describes a custom-tab browser by its package name, plus a flag that is true only for objects
 * built with the two-argument constructor.
 */
package com.zoho.accounts.zohoaccounts;

/** A browser that offers custom tabs; equal by package name. */
class CustomTabBrowser {
    public final String packageName;
    public final boolean isDefault;

    CustomTabBrowser(String packageName) {
        this.packageName = packageName;
        this.isDefault = false;
    }

    /** The system's default browser. */
    CustomTabBrowser(String packageName, int order) {
        this.packageName = packageName;
        // The order argument is not stored; only the flag tells this constructor's objects apart.
        this.isDefault = true;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode use only packageName, so a default and a non-default entry for one
        // package are equal and become one entry in a set.
        return other instanceof CustomTabBrowser && packageName.equals(((CustomTabBrowser) other).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
