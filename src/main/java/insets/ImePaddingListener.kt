/*
 * Adds the system bar, display cutout and keyboard insets to fixed base paddings on the view, then
 * returns consumed insets so child views receive none.
 */
package insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class ImePaddingListener(private val paddings: List<Number>) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime())
        // The four entries map to left, top, right and bottom in that order, and fewer than four
        // throws.
        view.setPadding(paddings[0].toInt() + imeInsets.left, paddings[1].toInt() + imeInsets.top, paddings[2].toInt() + imeInsets.right, paddings[3].toInt() + imeInsets.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}
