package app.invoice.ui2

import androidx.compose.runtime.k_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.v2_2
import androidx.compose.runtime.w4_2
import androidx.compose.ui.e_2
import c2.g_2
import com.zoho.invoicegenerator.R
import k1.h1_2

fun CheckboxItem(
    modifier: e_2,
    checked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
    composer: k_2,
    changed: Int
) {
    val group: p_2 = composer.q(1607227917)
    // The modifier is compared only when changed leaves bits 0xe clear, and the callback only when
    // bits 0x380 are clear; checked always is. All three unchanged gives 2+16+128 = 146, the skip
    // value.
    var dirty = (if ((changed and 0xe) == 0) {
        (if (group.M(modifier)) 4 else 2) or changed
    } else {
        changed
    }) or (if (group.d(checked)) 32 else 16)
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (group.m(onCheckChanged)) 256 else 128)
    }

    // Skip when none of the inputs changed
    if ((dirty and 0x2db) == 146 && group.t()) {
        group.x()
    } else {
        val iconRes = if (checked) R.drawable.ic_tick_with_circle_bg else R.drawable.ic_tick_unchecked
        val colorResource = if (checked) h1_2.e else h1_2.h

        group.N(-707368203)
        // The click lambda captures both onCheckChanged and checked, so a changed callback (256)
        // or checked (32) rebuilds it. Otherwise the stored one is reused unless the slot holds
        // k_2.a_2.a.
        val invalid = ((dirty and 0x380) == 256) or ((dirty and 0x70) == 32)
        var remembered = group.g()
        if (invalid || remembered === k_2.a_2.a) {
            remembered = { onCheckChanged(!checked) }
            group.F(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = remembered as () -> Unit
        group.W(false)

        // The modifier's flags shift left 3 into the second argument's slot: 4 becomes 32.
        p0.j3_2.a(
            onClick, modifier, true, null, null,
            z0.f_2.c(-1139864785, { content: k_2, contentChanged: Int ->
                if ((contentChanged and 0xb) == 2 && content.t()) {
                    content.x()
                } else {
                    showImage(
                        androidx.compose.foundation.a_2.b(e_2.a_2.a, colorResource, g0.f_2.a),
                        iconRes, null, null, content, 0, 12
                    )
                }
            }, group),
            group, ((dirty shl 3) and 0x70) or 0x180180, 56
        )
    }

    val scope = group.Y()
    // With no scope, nothing is stored; otherwise the call repeats with the same arguments and the
    // lowest bit set.
    if (scope != null) {
        scope.d = { restartComposer: k_2, _: Int ->
            CheckboxItem(modifier, checked, onCheckChanged, restartComposer, v2_2.a(changed or 1))
        }
    }
}

fun CheckboxWithLabel(
    checked: Boolean,
    text: String,
    onCheckChanged: (Boolean) -> Unit,
    composer: k_2,
    changed: Int
) {
    val group: p_2 = composer.q(1102958863)
    // Unlike CheckboxItem, every argument is compared. A skip needs 2+16+128+1024 = 1170, and the
    // 2 can only come from changed.
    val dirty = (if (group.d(checked)) 32 else 16) or changed or
            (if (group.M(text)) 256 else 128) or
            (if (group.m(onCheckChanged)) 2048 else 1024)

    // Skip when none of the inputs changed
    if ((dirty and 0x16db) == 1170 && group.t()) {
        group.x()
    } else {
        group.N(-1233217144)
        val checkedBits = dirty and 0x70
        // As in CheckboxItem, checked at 32 or the callback at 2048 forces a new lambda.
        val invalid = (checkedBits == 32) or ((dirty and 0x1c00) == 2048)
        var remembered = group.g()
        if (invalid || remembered === k_2.a_2.a) {
            remembered = { onCheckChanged(!checked) }
            group.F(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = remembered as () -> Unit
        group.W(false)

        val companion = e_2.a_2.a
        val rowModifier = androidx.compose.foundation.layout.e_2.i(
            androidx.compose.foundation.b_2.c(companion, false, null, onClick, 7),
            a7.w0_2.c(R.dimen.padding_5dp, group), 0.0f, 0.0f, 0.0f, 14
        )
        val measurePolicy = b0.o0_2.a(b0.b_2.a, d1.d_2.a_2.k, group, 48)
        val compositeKeyHash = group.G()
        val localMap = group.R()
        val materialized = androidx.compose.ui.c_2.c(group, rowModifier)
        val constructor = g_2.a_2.b_4
        group.s()
        if (group.R) {
            group.L(constructor)
        } else {
            group.B()
        }
        w4_2.b(group, measurePolicy, g_2.a_2.f_3)
        w4_2.b(group, localMap, g_2.a_2.e_4)
        val setCompositeKeyHash = g_2.a_2.i
        // Refresh the key hash of the layout node only when it changed
        if (group.R || group.g() != compositeKeyHash) {
            t.d_2.a(compositeKeyHash, group, compositeKeyHash, setCompositeKeyHash)
        }
        w4_2.b(group, materialized, g_2.a_2.c_4)

        // Shifting right 3 moves the callback bits into 0x380 (2048 becomes 256). The 6 fills the
        // modifier slot, so CheckboxItem never compares it.
        CheckboxItem(
            androidx.compose.foundation.layout.f_2.d(companion, 0.1f),
            checked, onCheckChanged, group,
            checkedBits or 6 or ((dirty shr 3) and 0x380)
        )
        VerticalSpacer(a7.w0_2.c(R.dimen.padding_3dp, group), group, 0, 0)
        // Text flags move from 0x380 to 0xe: 256 becomes 4.
        LineSpacedText(
            text,
            androidx.compose.foundation.layout.e_2.i(
                androidx.compose.foundation.layout.f_2.d(companion, 1.0f), 0.0f, 0.0f, 0.0f,
                a7.w0_2.c(R.dimen.padding_3dp, group), 7
            ),
            null, 0L, null, 0L, 0, null, group, (dirty shr 6) and 0xe, 252
        )
        group.W(true)
    }

    val scope = group.Y()
    if (scope != null) {
        scope.d = { restartComposer: k_2, _: Int ->
            CheckboxWithLabel(checked, text, onCheckChanged, restartComposer, v2_2.a(changed or 1))
        }
    }
}
