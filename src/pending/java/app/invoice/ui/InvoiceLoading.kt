/*
 * Draws the invoice loading UI directly against the composer k_2. LoadingSpinner resolves
 * defaulted arguments, drives four float animations off one transition and hands their state
 * objects to SpinnerDrawAction. InfoText places that spinner, a VerticalSpacer and LineSpacedText
 * in one layout node. LoadingOverlay fills a box with animated content and LottieAnimation, then
 * adds the caller's two slots once loading ends and the dialog closes. Each function finishes by
 * storing, in the scope from Y(), an object built from its resolved arguments.
 */
package app.invoice.ui

import a7.w0_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.w4_2
import androidx.compose.runtime.y1_2
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.LottieAnimation
import app.invoice.ui2.VerticalSpacer
import com.zoho.invoicegenerator.R
import d2.l2_2
import k1.g2_2
import k1.z1_2
import app.ui.anim.e1_2
import app.ui.anim.h1_2
import app.ui.anim.z4_2
import app.animation.r2_2
import app.animation.t0_2
import app.animation.v0_2
import v.v1_2

/**
 * Bits of defaults mark which parameters to replace: 1 is modifier, 2 is strokeWidth, 4 is size
 * and 8 is showTrack. changed holds caller bits for each parameter in the masks 14, 0x70, 0x380
 * and 0x1c00, and bit 1 is tested on its own.
 */
fun LoadingSpinner(
    modifier: androidx.compose.ui.e_2?,
    strokeWidth: Long,
    size: Float,
    showTrack: Boolean,
    composer: k_2,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.q(-1928586831)
    // Changed flags of the parameters, honouring the defaults mask
    val modifierDefault = defaults and 1
    var dirty: Int
    var currentModifier = modifier
    // A defaulted modifier adds 6 without calling M. Otherwise M(modifier) chooses 4 or 2, but
    // only when changed holds no bits in 14.
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = (if (restartComposer.M(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        // && stops before k when defaults bit 2 is set, so a defaulted strokeWidth always adds 16.
        dirty = dirty or (if ((defaults and 2) == 0 && restartComposer.k(strokeWidth)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if ((defaults and 4) == 0 && restartComposer.h(size)) 256 else 128)
    }
    val showTrackDefault = defaults and 8
    if (showTrackDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.d(showTrack)) 2048 else 1024)
    }
    var currentStrokeWidth = strokeWidth
    var currentSize = size
    var currentShowTrack = showTrack
    // 5851 keeps bits 1, 2, 8, 16, 64, 128, 512, 1024 and 4096, and 1170 is 2|16|128|1024. For
    // example, changed = 0 and defaults = 0 with every test false give dirty = 1170, so t() alone
    // decides.
    if ((dirty and 5851) == 1170 && restartComposer.t()) {
        restartComposer.x()
    } else {
        restartComposer.w0()
        // With bit 1 of changed set and d0() false, x() runs and no default is resolved, so the
        // passed values carry on into drawing and into the scope object.
        if ((changed and 1) != 0 && !restartComposer.d0()) {
            restartComposer.x()
        } else {
            if (modifierDefault != 0) {
                currentModifier = androidx.compose.ui.e_2.a_2.a
            }
            currentStrokeWidth = if ((defaults and 2) != 0) (restartComposer.O(h1_2.a) as e1_2).f else currentStrokeWidth
            if ((defaults and 4) != 0) {
                currentSize = z4_2.a
            }
            if (showTrackDefault != 0) {
                currentShowTrack = true
            }
        }
        restartComposer.X()
        val localDensity = l2_2.h_3
        val density = restartComposer.O(localDensity) as z2.c_2
        val stroke = m1.h_2(density.R0(currentSize), 0.0f, 1, 0, null, 26)
        val easing = u.w_2(0.4f, 0.0f, 0.2f, 1.0f)
        val padding = w0_2.c(R.dimen.padding_40dp, restartComposer)
        val transition = t0_2.c(null, restartComposer, 1)
        val linearEasing = u.g0_2.d
        val rotationState = t0_2.b(transition, 0, 5, r2_2.b_4, u.m_2.a(u.m_2.d(10000, 2, linearEasing), 6), null, restartComposer, 37304, 16)
        val animateFloat = t0_2.a(transition, 0.0f, 286.0f, u.m_2.a(u.m_2.d(2000, 2, linearEasing), 6), null, restartComposer, 4536, 8)
        restartComposer.N(-355497525)
        // (2000 * 0.5).toInt() is 1000, half the 2000 used by animateFloat, and both keyframe
        // objects are keyed on it.
        val duration = (2000 * 0.5).toInt()
        val changedDuration = restartComposer.j(duration)
        var keyframesA = restartComposer.g()
        val empty = k_2.a_2.a
        // A new RotationKeyframesA is built and passed to F only when j(duration) is true or g()
        // yields the k_2.a_2.a marker. Otherwise the object from g() is reused.
        if (changedDuration || keyframesA === empty) {
            keyframesA = RotationKeyframesA(duration, easing)
            restartComposer.F(keyframesA)
        }
        @Suppress("UNCHECKED_CAST")
        val spec = keyframesA as (v0_2.b_2<Float>) -> Unit
        restartComposer.W(false)
        // endAngle runs from 0f to 286f on RotationKeyframesA, and startAngle runs from 0f to 290f
        // on RotationKeyframesB. SpinnerDrawAction uses their difference as the sweep.
        val endAngle = t0_2.a(transition, 0.0f, 286.0f, u.m_2.a(u.m_2.b(spec), 6), null, restartComposer, 4536, 8)
        restartComposer.N(-355485224)
        val changedDuration1 = restartComposer.j(duration)
        var keyframesB = restartComposer.g()
        if (changedDuration1 || keyframesB === empty) {
            keyframesB = RotationKeyframesB(duration, easing)
            restartComposer.F(keyframesB)
        }
        @Suppress("UNCHECKED_CAST")
        val spec1 = keyframesB as (v0_2.b_2<Float>) -> Unit
        restartComposer.W(false)
        val startAngle = t0_2.a(transition, 0.0f, 290.0f, u.m_2.a(u.m_2.b(spec1), 6), null, restartComposer, 4536, 8)
        restartComposer.N(-355476731)
        // The track stroke is built from currentSize minus the padding_2dp dimension, unlike the
        // arc stroke above, which uses currentSize directly.
        val trackBrush = m1.h_2(
            (restartComposer.O(localDensity) as z2.c_2).R0(currentSize - w0_2.c(R.dimen.padding_2dp, restartComposer)),
            0.0f, 1, 0, null, 26
        )
        restartComposer.W(false)
        // The four animation states are passed in as objects, not values, so SpinnerDrawAction
        // reads the latest frame each time it draws.
        v.y_2.a(
            androidx.compose.foundation.layout.f_2.i(k2.q_2.a(currentModifier, true, v1_2.e), padding),
            SpinnerDrawAction(
                stroke,
                currentStrokeWidth,
                currentShowTrack,
                trackBrush,
                rotationState,
                endAngle,
                startAngle,
                animateFloat
            ),
            restartComposer,
            0
        )
    }
    // Y() may return null. Only when it returns a scope is a LoadingSpinnerEnd stored in its d
    // field, holding the resolved arguments plus the original changed and defaults.
    val scope = restartComposer.Y()
    if (scope != null) {
        val block = LoadingSpinnerEnd(currentModifier, currentStrokeWidth, currentSize, currentShowTrack, changed, defaults)
        scope.d = block
    }
}

/**
 * Only text and modifier are tested for change. When defaults are resolved, color, background and
 * showTrack are replaced by the h1_2.a color, z4_2.a and true, whatever the caller passed.
 */
fun InfoText(
    text: String,
    modifier: androidx.compose.ui.e_2?,
    color: Long,
    background: Float,
    showTrack: Boolean,
    composer: k_2,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.q(2086748097)
    val textDirty = changed or (if (restartComposer.M(text)) 4 else 2)
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    val modifierDirty = if (modifierDefault != 0) {
        textDirty or 0x30
    } else {
        textDirty or (if (restartComposer.M(modifier)) 32 else 16)
    }
    // 0x6480 sets bits 128, 1024, 8192 and 16384 without any test. For example, changed = 0 with
    // both M calls false gives 2|16|0x6480, which the 0xb6db mask reduces to 9362, so t() decides.
    val dirty = modifierDirty or 0x6480
    var currentColor = color
    var currentBackground = background
    var currentShowTrack = showTrack
    if ((0xb6db and dirty) == 9362 && restartComposer.t()) {
        restartComposer.x()
    } else {
        restartComposer.w0()
        val companion = androidx.compose.ui.e_2.a_2.a
        val textFlags: Int
        if ((changed and 1) != 0 && !restartComposer.d0()) {
            restartComposer.x()
            // Clearing 0x1f80 drops bits 128 to 4096. Only the text bits (and 14) are later
            // forwarded to LineSpacedText.
            textFlags = dirty and 0x1f80.inv()
        } else {
            currentModifier = if (modifierDefault != 0) companion else currentModifier
            currentColor = (restartComposer.O(h1_2.a) as e1_2).f
            currentBackground = z4_2.a
            textFlags = dirty and 0x1f80.inv()
            currentShowTrack = true
        }
        restartComposer.X()
        val localAlignmentCenter = b0.j_2.a(b0.b_2.e, d1.d_2.a_2.n, restartComposer, 54)
        val keyHash = restartComposer.G()
        val localMap = restartComposer.R()
        val modifier2 = androidx.compose.ui.c_2.c(restartComposer, currentModifier)
        val nodeFactory = c2.g_2.a_2.b_4
        restartComposer.s()
        // The node is created with nodeFactory through L when n() is true; otherwise B() is
        // called. The w4_2.b setters and the keyHash check below run in both cases.
        if (restartComposer.n()) {
            restartComposer.L(nodeFactory)
        } else {
            restartComposer.B()
        }
        w4_2.b(restartComposer, localAlignmentCenter, c2.g_2.a_2.f_3)
        w4_2.b(restartComposer, localMap, c2.g_2.a_2.e_4)
        val setKeyHash = c2.g_2.a_2.i
        if (restartComposer.n() || restartComposer.g() != keyHash) {
            t.d_2.a(keyHash, restartComposer, keyHash, setKeyHash)
        }
        w4_2.b(restartComposer, modifier2, c2.g_2.a_2.c_4)
        // 3072 is 0xc00, so LoadingSpinner's (changed and 0x1c00) test is non-zero and
        // d(showTrack) is skipped. defaults 1 makes LoadingSpinner replace the null modifier with
        // e_2.a_2.a.
        LoadingSpinner(null, currentColor, currentBackground, currentShowTrack, restartComposer, 3072, 1)
        VerticalSpacer(0.0f, restartComposer, 0, 1)
        val textModifier = androidx.compose.foundation.layout.e_2.g(
            companion,
            w0_2.c(R.dimen.common_layout_padding, restartComposer),
            0.0f,
            2
        )
        val fontSize = z1_2.a(R.dimen.large_text_size, restartComposer)
        LineSpacedText(
            text,
            textModifier,
            y2.h_2(3), 0L, z2.q_2(fontSize),
            0L, 0, null, restartComposer, textFlags and 14, 232
        )
        restartComposer.W(true)
    }
    val scope = restartComposer.Y()
    // When invoked, InfoTextContent repeats this InfoText call with the resolved modifier, color,
    // background and showTrack.
    if (scope != null) {
        val block = InfoTextContent(text, currentModifier, currentColor, currentBackground, currentShowTrack, changed, defaults)
        scope.d = block
    }
}

/**
 * Only loading contributes change bits. openDialog and the two content slots are never passed to
 * M.
 */
fun LoadingOverlay(
    loading: Boolean,
    openDialog: y1_2<Boolean>,
    lowerContent: z0.e_2,
    upperContent: z0.e_2,
    composer: k_2,
    changed: Int
) {
    val restartComposer = composer.q(-321131898)
    val dirty = changed or (if (restartComposer.d(loading)) 4 else 2)
    // With changed = 0, dirty is at most 6, so the masked value never equals 1170 and the body
    // runs. Skipping needs bits 16, 128 and 1024 from the caller.
    if ((dirty and 5851) == 1170 && restartComposer.t()) {
        restartComposer.x()
    } else {
        val fillMaxSize = androidx.compose.foundation.layout.f_2.c
        val localColorScheme = h1_2.a
        val backgroundColor = (restartComposer.O(localColorScheme) as e1_2).a
        val shape = g2_2.a
        val boxModifier = androidx.compose.foundation.a_2.b(fillMaxSize, backgroundColor, shape)
        val helpAlignment = b0.g_2.d(d1.d_2.a_2.e, false)
        val keyHash = restartComposer.G()
        val localMap = restartComposer.R()
        val modifier2 = androidx.compose.ui.c_2.c(restartComposer, boxModifier)
        val nodeFactory = c2.g_2.a_2.b_4
        restartComposer.s()
        if (restartComposer.n()) {
            restartComposer.L(nodeFactory)
        } else {
            restartComposer.B()
        }
        val setMeasurePolicy = c2.g_2.a_2.f_3
        w4_2.b(restartComposer, helpAlignment, setMeasurePolicy)
        val setLocalMap = c2.g_2.a_2.e_4
        w4_2.b(restartComposer, localMap, setLocalMap)
        val setKeyHash = c2.g_2.a_2.i
        if (restartComposer.n() || restartComposer.g() != keyHash) {
            t.d_2.a(keyHash, restartComposer, keyHash, setKeyHash)
        }
        val setModifier = c2.g_2.a_2.c_4
        w4_2.b(restartComposer, modifier2, setModifier)
        // The bits for loading (dirty and 14) are passed on together with 0x30c00 to the animated
        // content call.
        androidx.compose.animation.d_2.c(
            loading, null, null, t.w0_2.e(), null, LoadingLambdas.animatedContent,
            restartComposer, (dirty and 14) or 0x30c00, 22
        )
        LottieAnimation(
            R.raw.invoice_load_end, null,
            openDialog, null, 1.0f, 1, restartComposer, 221568, 10
        )
        restartComposer.W(true)
        // Both content slots are shown only once loading has finished and the dialog is closed
        if (!loading && !openDialog.value) {
            // This column is emitted after the W(true) that ends the box, and it reuses the box's
            // background, nodeFactory and setter references.
            val columnModifier = androidx.compose.foundation.a_2.b(
                fillMaxSize,
                (restartComposer.O(localColorScheme) as e1_2).a,
                shape
            )
            val columnPolicy = b0.j_2.a(b0.b_2.c, d1.d_2.a_2.m, restartComposer, 0)
            val columnKeyHash = restartComposer.G()
            val columnLocalMap = restartComposer.R()
            val columnModifier2 = androidx.compose.ui.c_2.c(restartComposer, columnModifier)
            restartComposer.s()
            if (restartComposer.n()) {
                restartComposer.L(nodeFactory)
            } else {
                restartComposer.B()
            }
            w4_2.b(restartComposer, columnPolicy, setMeasurePolicy)
            w4_2.b(restartComposer, columnLocalMap, setLocalMap)
            if (restartComposer.n() || restartComposer.g() != columnKeyHash) {
                t.d_2.a(columnKeyHash, restartComposer, columnKeyHash, setKeyHash)
            }
            w4_2.b(restartComposer, columnModifier2, setModifier)
            upperContent.k(restartComposer, 6)
            lowerContent.k(restartComposer, 6)
            restartComposer.W(true)
        }
    }
    val scope = restartComposer.Y()
    if (scope != null) {
        val block = LoadingOverlayEnd(loading, openDialog, lowerContent, upperContent, changed)
        scope.d = block
    }
}
