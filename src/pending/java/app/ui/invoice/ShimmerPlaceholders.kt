package app.ui.invoice

import androidx.compose.foundation.lazy.layout.q1_2
import androidx.compose.runtime.c4_2
import androidx.compose.runtime.w4_2

import com.zoho.invoicegenerator.R

import k1.g2_2
import k1.x1_2

import app.ui.anim.f6_2
import app.ui.anim.h6_2

import app.ui.anim.CommonComposables

/**
 * Draws a column of ten placeholder rows that share one animated brush. When neither flag changed
 * and the composer allows skipping, the previous output is kept.
 */
fun ShimmerScreen(showTitle: Boolean, showSubtitle: Boolean, composer: androidx.compose.runtime.k_2, changed: Int) {
    val p = composer.q(2095472366)
    // showTitle takes slot 0 (4 = changed, 2 = same) and showSubtitle takes slot 1 (32 or 16).
    // Under mask 0x5b, 18 = 2|16 means both are unchanged.
    val dirty = (if (p.d(showTitle)) 4 else 2) or changed or (if (p.d(showSubtitle)) 32 else 16)
    if ((dirty and 0x5b) == 18 && p.t()) {
        p.x()
    } else {
        val lightGray = k1.h1_2.d
        // The alpha goes 0.6, then 0.2, then 0.6 on the same gray, so the faint band sits in the
        // middle of the gradient.
        val shimmerColors = dh.q_2.h(arrayOf(
            k1.h1_2(k1.h1_2.b(0.6f, lightGray)),
            k1.h1_2(k1.h1_2.b(0.2f, lightGray)),
            k1.h1_2(k1.h1_2.b(0.6f, lightGray))))
        // The animated value runs from 0f to 1000f with a 1000 duration.
        val infiniteTransition = u.t0_2.a(u.t0_2.c(null, p, 1), 0.0f, 1000.0f,
            u.m_2.a(u.m_2.d(1000, 2, u.g0_2.a), 4), null, p, 4536, 8)
        val translateX = ((infiniteTransition.h as c4_2<*>).getValue() as Number).toFloat()
        // Both axes read the same value, so the band moves diagonally: at 500 the end point is
        // (500, 500). The 0xffffffff mask keeps the sign bits of Y out of the X half.
        val translateY = ((infiniteTransition.h as c4_2<*>).getValue() as Number).toFloat()
        // The animated value is packed into an offset that moves the gradient's end point
        val brush: x1_2 = k1.a1_2.a_2.b(shimmerColors,
            (translateX.toRawBits().toLong() shl 32) or (translateY.toRawBits().toLong() and 0xffffffffL), 8)
        val columnPolicy = b0.j_2.a(b0.b_2.c, d1.d_2.a_2.m, p, 0)
        val keyHash = p.G()
        val locals = com.zoho.invoicegenerator.R()
        val materialized = androidx.compose.ui.c_2.c(p, androidx.compose.ui.e_2.a_2.a)
        val constructor = c2.g_2.a_2.b_4
        p.s()
        if (com.zoho.invoicegenerator.R) {
            p.L(constructor)
        } else {
            p.B()
        }
        w4_2.b(p, columnPolicy, c2.g_2.a_2.f_3)
        w4_2.b(p, locals, c2.g_2.a_2.e_4)
        val setKeyHash = c2.g_2.a_2.i
        if (com.zoho.invoicegenerator.R || p.g() != keyHash) {
            t.d_2.a(keyHash, p, keyHash, setKeyHash)
        }
        w4_2.b(p, materialized, c2.g_2.a_2.c_4)

        // The row count is fixed and does not depend on the screen height.
        val shimmerCount = 10
        p.N(2087004663)
        for (index in 0 until shimmerCount) {
            // Shifting by 3 moves the two flag states from slots 0–1 into slots 1–2 of ShimmerRow.
            // Slot 0 (brush) is left at zero, so the row checks the brush itself.
            ShimmerRow(brush, showTitle, showSubtitle, p, dirty shl 3 and 0x3f0)
        }
        p.W(false)
        p.W(true)
    }
    val scope = p.Y()
    if (scope != null) {
        scope.d = ShimmerScreenRestarter(changed, showTitle, showSubtitle)
    }
}

/**
 * One full-width placeholder: an optional round avatar, a line at 90% width, an optional line at
 * 70% width, then a divider.
 */
fun ShimmerRow(brush: x1_2, showTitle: Boolean, showSubtitle: Boolean, composer: androidx.compose.runtime.k_2, changed: Int) {
    val p = composer.q(597518616)
    var dirty = if ((changed and 0xe) == 0) {
        (if (p.M(brush)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (p.d(showTitle)) 32 else 16)
    }
    // 146 = 2|16|128 means brush, showTitle and showSubtitle are all unchanged.
    if (((if ((changed and 0x380) == 0) dirty or (if (p.d(showSubtitle)) 256 else 128) else dirty) and 0x2db) == 146 && p.t()) {
        p.x()
    } else {
        val companion = androidx.compose.ui.e_2.a_2.a
        val fillWidth = androidx.compose.foundation.layout.f_2.d(companion, 1.0f)
        val localColors = p0.h1_2.a
        val rowModifier = androidx.compose.foundation.layout.e_2.f(
            androidx.compose.foundation.a_2.b(fillWidth, (p.O(localColors) as p0.e1_2).a, g2_2.a),
            a7.w0_2.c(R.dimen.common_layout_padding, p),
            a7.w0_2.c(R.dimen.common_layout_inner_padding, p))
        val rowPolicy = b0.o0_2.a(b0.b_2.a, d1.d_2.a_2.k, p, 48)
        val rowKeyHash = p.G()
        val rowLocals = com.zoho.invoicegenerator.R()
        val rowMaterialized = androidx.compose.ui.c_2.c(p, rowModifier)
        val constructor = c2.g_2.a_2.b_4
        p.s()
        if (com.zoho.invoicegenerator.R) {
            p.L(constructor)
        } else {
            p.B()
        }
        val setMeasurePolicy = c2.g_2.a_2.f_3
        w4_2.b(p, rowPolicy, setMeasurePolicy)
        val setLocals = c2.g_2.a_2.e_4
        w4_2.b(p, rowLocals, setLocals)
        val setKeyHash = c2.g_2.a_2.i
        if (com.zoho.invoicegenerator.R || p.g() != rowKeyHash) {
            t.d_2.a(rowKeyHash, p, rowKeyHash, setKeyHash)
        }
        val setModifier = c2.g_2.a_2.c_4
        w4_2.b(p, rowMaterialized, setModifier)
        p.N(-313255697)
        if (showTitle) {
            // The 40 square is clipped to the theme shape, bordered, and filled with the shared
            // brush.
            val avatarSize = androidx.compose.foundation.layout.f_2.i(companion, 40f)
            val localShapes = h6_2.a
            b0.u0_2.a(p,
                androidx.compose.foundation.a_2.a(v.p_2.a(q1_2.b(avatarSize, (p.O(localShapes) as f6_2).c),
                    a7.w0_2.c(R.dimen.common_border_width, p), (p.O(localColors) as p0.e1_2).p, (p.O(localShapes) as f6_2).c), brush,
                    null, 6))
            CommonComposables.HorizontalSpace(a7.w0_2.c(R.dimen.padding_5dp, p), p, 0, 0)
        }
        // The group is closed even when showTitle is false, so the slot structure stays the same
        // for both flag values.
        p.W(false)
        val columnPolicy = b0.j_2.a(b0.b_2.e, d1.d_2.a_2.m, p, 6)
        val columnKeyHash = p.G()
        val columnLocals = com.zoho.invoicegenerator.R()
        val columnMaterialized = androidx.compose.ui.c_2.c(p, companion)
        p.s()
        if (com.zoho.invoicegenerator.R) {
            p.L(constructor)
        } else {
            p.B()
        }
        w4_2.b(p, columnPolicy, setMeasurePolicy)
        w4_2.b(p, columnLocals, setLocals)
        if (com.zoho.invoicegenerator.R || p.g() != columnKeyHash) {
            t.d_2.a(columnKeyHash, p, columnKeyHash, setKeyHash)
        }
        w4_2.b(p, columnMaterialized, setModifier)
        val lineHeight = 15f
        val firstLine = androidx.compose.foundation.layout.f_2.e(companion, lineHeight)
        val cornerRadius = 10f
        // The first line is 15 high with a 10 corner radius and 90% of the width.
        b0.u0_2.a(p,
            androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.f_2.d(q1_2.b(firstLine, g0.f_2.a(cornerRadius)),
                0.9f), brush, null, 6))
        p.N(597586026)
        if (showSubtitle) {
            // The 5 gap comes before the second line only when the subtitle is shown.
            b0.u0_2.a(p, androidx.compose.foundation.layout.e_2.e(companion, 5f))
            b0.u0_2.a(p,
                androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.f_2.d(q1_2.b(androidx.compose.foundation.layout.f_2.e(companion,
                    lineHeight), g0.f_2.a(cornerRadius)), 0.7f), brush, null, 6))
        }
        p.W(false)
        // Closes the text column first, then the row, in the reverse order of opening.
        p.W(true)
        p.W(true)
        CommonComposables.ItemDivider(0, p)
    }
    val scope = p.Y()
    if (scope != null) {
        scope.d = ShimmerRowRestarter(brush, showTitle, showSubtitle, changed)
    }
}
