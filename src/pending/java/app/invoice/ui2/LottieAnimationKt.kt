/*
 * Plays a Lottie animation from the raw resource rawRes and writes a running flag back into
 * isPlaying. Each argument's change state is first folded into dirty, taken from caller bits in
 * changed, from default bits in default, or from the composer's M, j and h checks, and the whole
 * body may be skipped. Otherwise defaults are filled in, and composer slots keep the composition
 * result, the progress object and a wasPlaying flag. Colour-filter properties are rebuilt only
 * when their keys change, drawing goes through fi.a_2.a, and the resolved arguments are left in a
 * LottieAnimationContent on the scope from Y().
 */
package app.invoice.ui2

import android.content.Context
import android.graphics.ColorFilter
import android.provider.Settings
import androidx.compose.runtime.k_2
import androidx.compose.runtime.y1_2
import androidx.compose.ui.e_2
import androidx.compose.ui.platform.LocalContext
import k1.h1_2
import ph.a_2
import ph.l_2
import java.util.Arrays

/**
 * Plays the raw Lottie resource [rawRes] and writes back into [isPlaying]
 * whether the animation is still running.
 */
fun LottieAnimation(
    rawRes: Int,
    modifier: e_2?,
    isPlaying: y1_2<Boolean>,
    colorFilter: h1_2?,
    speed: Float,
    iterations: Int,
    composer: k_2,
    changed: Int,
    default: Int,
) {
    val composerImpl = composer.q(-4890751)
    // rawRes owns the 0xe bits. When the caller left them at zero, j(rawRes) chooses 4 or 2 and
    // the rest of changed is kept, so changed 0 with j true gives dirty 4.
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.j(rawRes)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = default and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        // A defaulted modifier sets 0x30 without asking M. Under the 0x5b6db mask at the skip
        // check this still reads as 16, so defaulting alone does not block a skip.
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.M(modifier)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.M(isPlaying)) 256 else 128)
    }
    val colorFilterDefault = default and 8
    var currentColorFilter = colorFilter
    if (colorFilterDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.M(colorFilter)) 2048 else 1024)
    }
    val speedDefault = default and 0x10
    var currentSpeed = speed
    if (speedDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.h(speed)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.j(iterations)) 131072 else 65536)
    }
    // The mask keeps bit 0 plus the low and high bit of each three-bit slot, and 74898 is
    // 2+16+128+1024+8192+65536. With changed and default both 0 and every check false, dirty
    // equals 74898 and x() runs if t() is true. A set bit 0 in changed rules this path out.
    if ((dirty and 0x5b6db) == 74898 && composerImpl.t()) {
        composerImpl.x()
    } else {
        composerImpl.w0()
        // With bit 0 of changed set and d0() false, the default branch is skipped. This works
        // because the restart block built at the end stores arguments that are already resolved.
        if ((changed and 1) != 0 && !composerImpl.d0()) {
            composerImpl.x()
        } else {
            // Default arguments
            if (modifierDefault != 0) {
                currentModifier = e_2.a_2.a
            }
            if (colorFilterDefault != 0) {
                currentColorFilter = null
            }
            if (speedDefault != 0) {
                currentSpeed = 1.5f
            }
        }
        composerImpl.X()

        // Load the composition from the raw resource
        val spec = z7.n_2.e_2(rawRes)
        // Each f or N call from here on is closed by a later W(false) in nested order, and the
        // colour-filter branch closes every pair it opens, so both paths end balanced.
        composerImpl.f(1388713460)
        val retry = z7.x_2(3, null)
        val context = composerImpl.O(LocalContext) as Context
        composerImpl.f(-3686930)
        val specChanged = composerImpl.M(spec)
        var resultState = composerImpl.g()
        val empty = k_2.a_2.a
        // A new z7.m_2 holder replaces the slot when M flags spec or the slot still holds empty,
        // so a new rawRes starts from a new holder.
        if (specChanged || resultState == empty) {
            resultState = androidx.compose.runtime.e4_2.f(z7.m_2())
            composerImpl.F(resultState)
        }
        composerImpl.W(false)
        val compositionResultState = resultState as y1_2<*>
        composerImpl.f(-3686552)
        val cacheChanged = composerImpl.M(spec) or composerImpl.M("__LottieInternalDefaultCacheKey__")
        val cached = composerImpl.g()
        if (cacheChanged || cached == empty) {
            composerImpl.F(g1.k_2.d(context, spec, "__LottieInternalDefaultCacheKey__", true))
        }
        composerImpl.W(false)
        androidx.compose.runtime.y0_2.e(
            spec, "__LottieInternalDefaultCacheKey__",
            z7.y_2(retry, context, spec, compositionResultState, null), composerImpl
        )
        val compositionResult = compositionResultState.getValue() as z7.m_2
        composerImpl.W(false)
        val composition = compositionResult.getValue() as com.airbnb.lottie.i_2?
        val playing: Boolean = isPlaying.getValue()
        // Shifting by 3 moves the modifier slot 0x70 to 0x380 for the draw call, so a modifier
        // slot value of 0x30 becomes 0x180.
        val shiftedDirty = dirty shl 3

        // Animate the progress
        composerImpl.f(-180607681)
        // Validation runs after defaults are resolved, so iterations of 0 or -1 throws before any
        // progress object is created.
        if (iterations <= 0) {
            val message = androidx.compose.runtime.g2_2.b(iterations, "Iterations must be a positive number (", ").")
            throw IllegalArgumentException(message)
        }
        if (currentSpeed.isInfinite() || currentSpeed.isNaN()) {
            throw IllegalArgumentException("Speed must be a finite number. It is $currentSpeed.")
        }
        composerImpl.f(-610207901)
        composerImpl.f(-3687241)
        var animatable = composerImpl.g()
        // The animatable slot is filled only when it is empty, with no change key, so the same
        // progress object is kept on later passes.
        if (animatable == empty) {
            animatable = z7.f_2()
            composerImpl.F(animatable)
        }
        composerImpl.W(false)
        val progress = animatable as z7.b_2
        composerImpl.W(false)
        composerImpl.f(-3687241)
        var wasPlayingState = composerImpl.g()
        if (wasPlayingState == empty) {
            wasPlayingState = androidx.compose.runtime.e4_2.f(playing)
            composerImpl.F(wasPlayingState)
        }
        composerImpl.W(false)
        val wasPlaying = wasPlayingState as y1_2<*>
        composerImpl.f(-180606834)
        // The five keys are composition, playing, a constant null, adjustedSpeed and iterations,
        // so a change in any of the four variable ones changes the array handed to y0_2.f.
        val keys = arrayOfNulls<Any>(5)
        keys[0] = composition
        keys[1] = playing
        keys[2] = null
        // For example, speed 1.5 with an animator_duration_scale of 0.5 gives 3.0 in keys[3], and
        // a missing setting falls back to 1.0f, which leaves 1.5.
        val scaleContext = composerImpl.O(LocalContext) as Context
        val threadLocal = i8.j_2.a
        // Speed corrected by the system animator duration scale
        val adjustedSpeed = currentSpeed /
            Settings.Global.getFloat(scaleContext.contentResolver, "animator_duration_scale", 1.0f)
        composerImpl.W(false)
        keys[3] = adjustedSpeed
        keys[4] = iterations
        androidx.compose.runtime.y0_2.f(
            keys,
            z7.a_2(playing, progress, composition, iterations, adjustedSpeed, z7.k_2.Immediately, wasPlaying, null),
            composerImpl
        )
        composerImpl.W(false)

        // Tint every layer with the colour filter
        composerImpl.N(-1531293089)
        val dynamicProperties: z7.o_2?
        if (currentColorFilter == null) {
            dynamicProperties = null
        } else {
            val keyPath = arrayOf("**")
            val colorFilterProperty: ColorFilter = com.airbnb.lottie.j0_2.F
            composerImpl.N(-1914123319)
            // Only a colorFilter slot of exactly 2048, as set when M(colorFilter) was true, forces
            // a new ColorFilterCallback. Otherwise the stored one is reused unless the slot is
            // empty.
            val colorFilterChanged = (dirty and 0x1c00) == 2048
            var callback = composerImpl.g()
            if (colorFilterChanged || callback == empty) {
                callback = ColorFilterCallback(currentColorFilter)
                composerImpl.F(callback)
            }
            val callbackFunction = callback as l_2<*, *>
            composerImpl.W(false)
            composerImpl.f(1613444845)
            val keyPathHash: Int = Arrays.hashCode(keyPath)
            composerImpl.f(-3686930)
            val keyPathChanged = composerImpl.M(keyPathHash)
            var keyPathObject = composerImpl.g()
            if (keyPathChanged || keyPathObject == empty) {
                keyPathObject = b8.e_2(*Arrays.copyOf(keyPath, 1))
                composerImpl.F(keyPathObject)
            }
            composerImpl.W(false)
            val lottieKeyPath = keyPathObject as b8.e_2
            val callbackState = androidx.compose.runtime.e4_2.g(callbackFunction, composerImpl)
            composerImpl.f(-3686552)
            val propertyChanged = composerImpl.M(lottieKeyPath) or composerImpl.M(colorFilterProperty)
            var property = composerImpl.g()
            if (propertyChanged || property == empty) {
                property = z7.r_2(colorFilterProperty, lottieKeyPath, z7.p_2(callbackState))
                composerImpl.F(property)
            }
            composerImpl.W(false)
            val properties = arrayOf(property as z7.r_2<*>)
            composerImpl.W(false)
            composerImpl.f(34467846)
            val propertiesHash: Int = Arrays.hashCode(properties)
            composerImpl.f(-3686930)
            val propertiesChanged = composerImpl.M(propertiesHash)
            var propertiesObject = composerImpl.g()
            if (propertiesChanged || propertiesObject == empty) {
                propertiesObject = z7.o_2(dh.o_2.y(properties))
                composerImpl.F(propertiesObject)
            }
            composerImpl.W(false)
            dynamicProperties = propertiesObject as z7.o_2
            composerImpl.W(false)
        }
        composerImpl.W(false)
        // isPlaying receives the negation of progress.n() on every pass that is not skipped.
        isPlaying.setValue(!progress.n())

        // Draw the animation
        val currentComposition = compositionResult.getValue() as com.airbnb.lottie.i_2?
        composerImpl.N(-1531279239)
        val progressChanged = composerImpl.M(progress)
        var progressProvider = composerImpl.g()
        if (progressChanged || progressProvider == empty) {
            progressProvider = ProgressProvider(progress)
            composerImpl.F(progressProvider)
        }
        val progressFunction = progressProvider as a_2<*>
        composerImpl.W(false)
        // currentComposition is read again and may be null. The last argument keeps only the
        // shifted modifier bits, so a modifier slot of 0x30 gives 0x8000188.
        fi.a_2.a(
            currentComposition,
            progressFunction,
            currentModifier,
            dynamicProperties,
            composerImpl,
            (shiftedDirty and 0x380) or 0x8000008
        )
    }
    // The restart block captures currentModifier, currentColorFilter and currentSpeed after
    // defaults are applied, plus the original changed and default masks. Nothing is stored when
    // Y() returns null.
    val scope = composerImpl.Y()
    if (scope != null) {
        scope.d = LottieAnimationContent(
            rawRes,
            currentModifier,
            isPlaying,
            currentColorFilter,
            currentSpeed,
            iterations,
            changed,
            default
        )
    }
}
