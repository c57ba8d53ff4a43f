/*
 * Lottie value callback that ignores the frame info and returns a new PorterDuff filter each call,
 * painting drawn pixels with tintColor in SRC_ATOP mode so the layer keeps its own alpha.
 */
package app.invoice.ui2

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.airbnb.lottie.value.LottieFrameInfo

class TintColorFilterProvider(
    val tintColor: Color
) : Function1<LottieFrameInfo<ColorFilter>, Any?> {
    override fun invoke(frameInfo: LottieFrameInfo<ColorFilter>) =
        PorterDuffColorFilter(
            tintColor.toArgb(),
            PorterDuff.Mode.SRC_ATOP
        )
}
