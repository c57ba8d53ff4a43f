/*
 * Picks a flag value once at class load: the constant below on API 31 and up, and 0 on older
 * releases, so OR-ing it in there changes nothing.
 */
package ipc;

import android.os.Build;

public final class PendingIntentFlags {
    public static final int FLAG_MUTABLE_COMPAT;

    static {
        int i;
        if (Build.VERSION.SDK_INT >= 31) {
            i = 33554432;
        } else {
            i = 0;
        }
        FLAG_MUTABLE_COMPAT = i;
    }
}
