/*
 * BottomBarHost reads the route of the current back-stack entry and keeps a keyboard-open flag
 * that it hands to KeyboardListenerEffect along with the current View. It shows the bar only when
 * isRouteWithBottomBar accepts the route and the flag is false. The bar is BottomBarSurface
 * holding the Primary and Secondary items, and BottomBarSurface in turn wraps BottomBarContent
 * inside t7_2.a. Each composable stores a restarter built from its own arguments on the scope
 * returned by Y(), when that scope is not null.
 */
package app.ui.invoice

import android.content.Context
import android.view.View

import androidx.compose.runtime.e4_2
import androidx.compose.runtime.y1_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import app.ui.anim.k4_2
import app.ui.anim.t7_2

import app.settings.ui.KeyboardListenerEffect
import app.navigation.Screen
import app.items.ItemScreen
import app.ui.theme.AppColors

fun BottomBarHost(bottomBarOffsetHeightPx: y1_2<Float>, navController: androidx.navigation.e_2, showLabels: Boolean,
        composer: androidx.compose.runtime.k_2, changed: Int) {
    val p = composer.q(-605523775)
    // A null entry or destination leaves currentRoute null.
    val value = e4_2.a(navController.D, null, null, p, 48, 2).getValue() as androidx.navigation.d_2?
    val currentRoute = value?.f?.k
    p.N(1928296110)
    p.N(559971932)
    var keyboardState = p.g()
    // A new state starting at false is made only when p.g() yields k_2.a_2.a; otherwise the object
    // p.g() returns is used as the flag.
    if (keyboardState == androidx.compose.runtime.k_2.a_2.a) {
        keyboardState = e4_2.f(false)
        p.F(keyboardState)
    }
    @Suppress("UNCHECKED_CAST")
    val keyboardOpen = keyboardState as y1_2<Boolean>
    p.W(false)
    val view = p.O(AndroidCompositionLocals_androidKt.f_3) as View
    // The effect is keyed on view and receives the same keyboardOpen state that the check below
    // reads.
    androidx.compose.runtime.y0_2.b(view, KeyboardListenerEffect(view, keyboardOpen), p)
    p.W(false)
    // Even on a listed route such as Home, nothing is emitted while keyboardOpen is true.
    if (isRouteWithBottomBar(currentRoute) && !keyboardOpen.getValue()) {
        val items = dh.q_2.h(arrayOf<BottomNavItem>(BottomNavItem.Primary, BottomNavItem.Secondary))
        val context = p.O(AndroidCompositionLocals_androidKt.b_4) as Context
        val localColors = p0.h1_2.a
        val contentColor = (p.O(localColors) as p0.e1_2).a
        val colorScheme = p.O(localColors) as p0.e1_2
        val colorStability = AppColors.stable
        p.N(902445933)
        // The container colour is a fixed literal, not a value taken from the colour scheme.
        val containerColor = k1.j1_2.c(4294308601L)
        p.W(false)
        BottomBarSurface(bottomBarOffsetHeightPx, containerColor, contentColor, 0.0f,
            z0.f_2.c(404182231, BottomBarItemsContent(items, showLabels, navController, context, currentRoute), p), p,
            196656)
    }
    val scope = p.Y()
    if (scope != null) {
        scope.d = BottomBarHostRestarter(bottomBarOffsetHeightPx, navController, showLabels, changed)
    }
}

fun BottomBarSurface(bottomBarOffsetHeightPx: y1_2<Float>, containerColor: Long, contentColor: Long, tonalElevation: Float,
        content: z0.e_2, composer: androidx.compose.runtime.k_2, changed: Int) {
    var elevation = tonalElevation
    val p = composer.q(1470705356)
    val companion = androidx.compose.ui.e_2.a_2.a
    // Each parameter has a 3-bit slot in dirty; when the caller's slot is zero it is filled from
    // p.M or p.k, with the larger value when that call returns true, for example 32 or 16 for the
    // offset.
    var dirty = if ((changed and 0xe) == 0) {
        (if (p.M(companion)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (p.M(bottomBarOffsetHeightPx)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (p.k(containerColor)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (p.k(contentColor)) 2048 else 1024)
    }
    // The elevation slot is always set to 0x2000 without comparing the argument.
    if ((0xe000 and changed) == 0) {
        dirty = dirty or 0x2000
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (p.m(content)) 131072 else 65536)
    }
    // 74898 is 0x12492, the sum of each slot's lower value (2, 16, 128, 1024, 8192, 65536), so
    // skipping needs every masked slot to hold that lower value.
    if ((0x5b6db and dirty) == 74898 && p.t()) {
        p.x()
    } else {
        p.w0()
        val surfaceDirty: Int
        // The caller's tonalElevation is kept only here; both branches clear the 0xe000 slot.
        if ((changed and 1) != 0 && !p.d0()) {
            p.x()
            surfaceDirty = dirty and 0xe000.inv()
        } else {
            // The elevation always falls back to the default value
            elevation = k4_2.a
            surfaceDirty = dirty and 0xe000.inv()
        }
        p.X()
        // Only the modifier and colour slots of surfaceDirty are forwarded; the offset and content
        // slots are not.
        t7_2.a(companion, null, containerColor, contentColor, elevation, 0.0f, null,
            z0.f_2.c(345699857, BottomBarContent(bottomBarOffsetHeightPx, content), p), p,
            0xc00000 or (surfaceDirty and 0xe) or (surfaceDirty and 0x380) or (surfaceDirty and 0x1c00), 98)
    }
    // The restarter captures elevation after any replacement by k4_2.a.
    val scope = p.Y()
    if (scope != null) {
        scope.d = BottomBarSurfaceRestarter(bottomBarOffsetHeightPx, containerColor, contentColor, elevation, content, changed)
    }
}

/**
 * Routes are matched by exact equality, and Detail matches only with the literal
 * "/{item_position}" suffix appended.
 */
fun isRouteWithBottomBar(route: String?): Boolean {
    return route == Screen.Home.route || route == Screen.History.route
            || route == Screen.Settings.route || route == ItemScreen.ItemList.route
            || route == ItemScreen.Preview.route || route == ItemScreen.Create.route
            || route == ItemScreen.Detail.route + "/{item_position}"
            || route == ItemScreen.Search.route
}
