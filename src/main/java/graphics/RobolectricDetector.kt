/*
 * True when the build fingerprint equals "robolectric" ignoring case; the value is computed once.
 */
package graphics

import android.os.Build
import java.util.Locale

object RobolectricDetector {

    val isRobolectric: Boolean =
        Build.FINGERPRINT.lowercase(Locale.ROOT) == "robolectric"
}
