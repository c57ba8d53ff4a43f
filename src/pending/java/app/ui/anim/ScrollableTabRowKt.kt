/*
 * Builds a swipeable box out of two stacked rows and remembers its swipe state. SwipeBox emits an
 * outer node that wraps the caller's modifier in drag handling on state.anchoredState. Inside it
 * sits a background row holding backgroundContent, then a foreground row whose modifier follows
 * anchors from SwipeBoxAnchors. After composing, SwipeBox reads the anchored value again and hands
 * it, with the callback, to a SwipeBoxValueEffect. rememberSwipeBoxState caches a
 * SwipeBoxThreshold per density and creates the state through a saver built from
 * SwipeBoxStateSaver and SwipeBoxStateRestorer.
 */
package app.ui.anim

import androidx.compose.runtime.k_2

@JvmField
val SwipeThreshold: Float = 125f

@Suppress("UNCHECKED_CAST")
fun SwipeBox(
    state: SwipeBoxState,
    backgroundContent: z0.e_2,
    modifier: androidx.compose.ui.e_2,
    enableStartToEnd: Boolean,
    enableEndToStart: Boolean,
    gesturesEnabled: Boolean,
    onValueChange: Function1<Any?, Any?>,
    content: z0.e_2,
    composer: k_2,
    changed: Int,
) {
    // Both the background and the foreground content receive these fixed flags instead of dirty.
    val contentFlags: Int = 54
    val group = composer.q(-741495334)
    // Each tracked input adds one of two bits, and 0x180 and 0x1b0000 are always set. For example,
    // with changed 0, state unchanged and both flags unchanged, dirty is 0x1B2582.
    val dirty = changed or (if (group.m(state)) 4 else 2) or 0x180 or
        (if (group.d(enableStartToEnd)) 2048 else 1024) or
        (if (group.d(enableEndToStart)) 16384 else 8192) or 0x1b0000
    val resolvedModifier: androidx.compose.ui.e_2
    val resolvedCallback: Function1<Any?, Any?>
    var resolvedGestures = gesturesEnabled
    // In the example above, dirty masked with 0x492493 gives 0x092482, which differs from 4793490
    // (0x492492). The second argument to D is therefore true.
    if (group.D(dirty and 1, (0x492493 and dirty) != 4793490)) {
        // A single IgnoreValueChange is created on the first pass and stored, keeping its slot; the
        // caller's onValueChange is the one used.
        var defaultCallback = group.g()
        val empty = k_2.a_2.a
        if (defaultCallback === empty) {
            defaultCallback = IgnoreValueChange()
            group.F(defaultCallback)
        }
        val draggableState = state.anchoredState
        // The settled check reads the anchored state's current value and compares it with
        // SwipeBoxValue.Settled. It is computed once here and passed to the drag modifier.
        val isSettled = (draggableState.h as androidx.compose.runtime.c4_2).value as SwipeBoxValue == SwipeBoxValue.Settled
        group.N(-869685853)
        group.W(false)
        val base = androidx.compose.ui.e_2.a_2.a
        val dragModifier = androidx.compose.foundation.gestures.a_2.d(modifier, draggableState, isSettled)

        // Outer box holding both layers
        val boxPolicy = b0.g_2.d(d1.d_2.a_2.a, true)
        val boxKeyHash = group.G()
        val boxLocals = group.R()
        val boxModifier = androidx.compose.ui.c_2.c(group, dragModifier)
        val nodeFactory = c2.g_2.a_2.b_4
        group.s()
        if (group.R) {
            group.L(nodeFactory)
        } else {
            group.B()
        }
        // These four setters are looked up once and reused for all three nodes.
        val setMeasurePolicy = c2.g_2.a_2.f_3
        androidx.compose.runtime.w4_2.b(group, boxPolicy, setMeasurePolicy)
        val setLocals = c2.g_2.a_2.e_4
        androidx.compose.runtime.w4_2.b(group, boxLocals, setLocals)
        val setKeyHash = c2.g_2.a_2.i
        if (group.R || group.g() != boxKeyHash) {
            t.d_2.a(boxKeyHash, group, boxKeyHash, setKeyHash)
        }
        val setModifier = c2.g_2.a_2.c_4
        androidx.compose.runtime.w4_2.b(group, boxModifier, setModifier)

        // Background row filling the box
        val backgroundModifier = androidx.compose.foundation.layout.b_2.a.b(base)
        val horizontal = b0.b_2.a
        val vertical = d1.d_2.a_2.j
        // The background and foreground rows use the same horizontal and vertical arrangement, so
        // they measure alike.
        val backgroundPolicy = b0.o0_2.a(horizontal, vertical, group, 0)
        val backgroundKeyHash = group.G()
        val backgroundLocals = group.R()
        val backgroundNodeModifier = androidx.compose.ui.c_2.c(group, backgroundModifier)
        group.s()
        if (group.R) {
            group.L(nodeFactory)
        } else {
            group.B()
        }
        androidx.compose.runtime.w4_2.b(group, backgroundPolicy, setMeasurePolicy)
        androidx.compose.runtime.w4_2.b(group, backgroundLocals, setLocals)
        if (group.R || group.g() != backgroundKeyHash) {
            t.d_2.a(backgroundKeyHash, group, backgroundKeyHash, setKeyHash)
        }
        androidx.compose.runtime.w4_2.b(group, backgroundNodeModifier, setModifier)
        val rowScope = b0.s0_2.a
        backgroundContent.c(rowScope, group, contentFlags)
        // s() is called three times in this branch and W(true) three times, one after each node's
        // setup or content.
        group.W(true)

        // Foreground row that follows the drag anchors
        val anchorsChanged = ((dirty and 0xe000) == 16384) or ((dirty and 0x1c00) == 2048) or group.m(state)
        var anchors = group.g()
        if (anchorsChanged || anchors === empty) {
            anchors = SwipeBoxAnchors(state, enableStartToEnd, enableEndToStart)
            group.F(anchors)
        }
        // The stored anchors object is used as the two-argument function that positions the
        // foreground row against draggableState.
        val contentModifier = androidx.compose.material3.internal.a_2.a(draggableState, anchors as Function2<Any?, Any?, Any?>)
        val contentPolicy = b0.o0_2.a(horizontal, vertical, group, 0)
        val contentKeyHash = group.G()
        val contentLocals = group.R()
        val contentNodeModifier = androidx.compose.ui.c_2.c(group, contentModifier)
        group.s()
        if (group.R) {
            group.L(nodeFactory)
        } else {
            group.B()
        }
        androidx.compose.runtime.w4_2.b(group, contentPolicy, setMeasurePolicy)
        androidx.compose.runtime.w4_2.b(group, contentLocals, setLocals)
        if (group.R || group.g() != contentKeyHash) {
            t.d_2.a(contentKeyHash, group, contentKeyHash, setKeyHash)
        }
        androidx.compose.runtime.w4_2.b(group, contentNodeModifier, setModifier)
        content.c(rowScope, group, contentFlags)
        group.W(true)
        group.W(true)

        // The value is read again after both rows are composed, so the effect sees whatever value
        // the drag left behind.
        val currentValue = (draggableState.h as androidx.compose.runtime.c4_2).value as SwipeBoxValue
        val stateChanged = group.m(state)
        var effect = group.g()
        // Both branches use the caller's onValueChange; SwipeBoxValueEffect is only recreated when
        // state changed or nothing is stored yet.
        if (!stateChanged && effect !== empty) {
            resolvedCallback = onValueChange
        } else {
            resolvedCallback = onValueChange
            effect = SwipeBoxValueEffect(state, resolvedCallback, null)
            group.F(effect)
        }
        // The value, the callback and the stored effect are passed together in one call.
        androidx.compose.runtime.y0_2.e(currentValue, resolvedCallback, effect as Function2<Any?, Any?, Any?>, group)
        resolvedModifier = modifier
        // In this branch resolvedGestures is set to true whatever gesturesEnabled was. Only the
        // skip branch keeps the caller's value.
        resolvedGestures = true
    } else {
        // On skip, the caller's modifier and callback are passed on unchanged.
        group.x()
        resolvedModifier = modifier
        resolvedCallback = onValueChange
    }
    val scope = group.Y()
    if (scope != null) {
        // The recompose lambda gets the original changed flags, not dirty, together with the
        // resolved modifier, callback and gesture flag.
        scope.d = SwipeBoxRecompose(state, backgroundContent, resolvedModifier, enableStartToEnd, enableEndToStart, resolvedGestures, resolvedCallback, content, changed)
    }
}

@Deprecated("")
@Suppress("UNCHECKED_CAST")
fun rememberSwipeBoxState(onValueChange: Function1<Any?, Any?>, composer: k_2): SwipeBoxState {
    composer.N(-485754360)
    val densityLocal = d2.l2_2.h_3
    val density = composer.O(densityLocal) as z2.c_2
    val densityChanged = composer.M(density)
    var threshold = composer.g()
    val empty = k_2.a_2.a
    // A new SwipeBoxThreshold is stored only when density changed or nothing is stored yet.
    if (densityChanged || threshold === empty) {
        threshold = SwipeBoxThreshold(density)
        composer.F(threshold)
    }
    val thresholdFunction = threshold as Function1<Any?, Any?>
    composer.E()
    val saverDensity = composer.O(densityLocal) as z2.c_2
    // The keys array is empty, so only the saver and the initializer are passed along with it.
    val keys = arrayOf<Any>()
    val save = SwipeBoxStateSaver()
    val restore = SwipeBoxStateRestorer(saverDensity, onValueChange, thresholdFunction)
    val saver = a1.z_2(save, restore)
    val inputsChanged = composer.M(saverDensity) or composer.M(onValueChange) or composer.M(thresholdFunction)
    var init = composer.g()
    // The initializer is rebuilt when density, onValueChange or the threshold function changes.
    if (inputsChanged || init === empty) {
        init = SwipeBoxStateInit(saverDensity, onValueChange, thresholdFunction)
        composer.F(init)
    }
    return a1.d_2.b(keys, saver, init as Function0<Any?>, composer, 0) as SwipeBoxState
}
