/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.zoho.apptics.crash;

public final class CrashPopupHelper {
}
