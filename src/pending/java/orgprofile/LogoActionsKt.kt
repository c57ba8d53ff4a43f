/*
 * Emits five nested layout blocks in a fixed order: an outer block, then for the gallery half and
 * then the remove half a column block holding a clickable box with a tile and icon, followed by a
 * spacer and a label. Each block reads a key and locals from the composer, calls s(), branches on
 * n(), and stores three values through w4_2.b; five later W(true) calls pair with the five s()
 * calls, innermost first. Four keyed N/W(false) sections cache values checked against one
 * sentinel. Finally any scope returned by Y() receives a LogoActionsRestart.
 */
package orgprofile

import androidx.compose.runtime.k_2
import androidx.compose.runtime.w4_2
import com.zoho.invoicegenerator.R
import components.FontWeightText
import components.VerticalSpacer
import components.showImage
import k1.z1_2
import theme.tileFillColor

/**
 * Logo actions row: a gallery button and a remove button, each a bordered tile with an icon and a label below it.
 */
fun LogoActions(navController: androidx.navigation.e_2, go: k_2, changed: Int) {
    // Every later call in this function goes through the composer q returns, not through go.
    val actionsComposer = go.q(1218083781)
    val localColors = p0.h1_2.a
    // tileColor is computed once from the color set read through localColors and shared by both
    // GalleryTileFill and RemoveTileFill.
    val tileColor = tileFillColor(actionsComposer.O(localColors) as p0.e1_2, actionsComposer)
    // The padding_20dp value serves here as the outer bottom margin; the same resource also feeds
    // both card modifiers and the gallery icon size.
    val tintBottomMargin = a7.w0_2.c(R.dimen.padding_20dp, actionsComposer)
    val modifierCompanion = androidx.compose.ui.e_2.a_2.a
    val actionsRoot = androidx.compose.foundation.layout.e_2.i(
        modifierCompanion, 0.0f, 0.0f, 0.0f, tintBottomMargin, 7
    )
    val actionsMeasureFactory = b0.o0_2.a(b0.b_2.a, d1.d_2.a_2.j, actionsComposer, 0)
    val actionsMeasurePolicy = actionsMeasureFactory
    // The key from G() and the locals from R() are captured before s(), and the check after the
    // n() branch compares g() with this same captured key.
    val actionsRuntimeKey = actionsComposer.G()
    val actionsLocals = actionsComposer.R()
    val actionsModifiers = androidx.compose.ui.c_2.c(actionsComposer, actionsRoot)
    val actionsNodeFactory = c2.g_2.a_2.b_4
    actionsComposer.s()
    // n() chooses between calling L with actionsNodeFactory and calling B; all five blocks pass
    // the same factory.
    if (actionsComposer.n()) {
        actionsComposer.L(actionsNodeFactory)
    } else {
        actionsComposer.B()
    }
    // Three w4_2.b calls store measure policy, locals and modifier under separate c2.g_2.a_2 keys,
    // in the same order in every block.
    w4_2.b(actionsComposer, actionsMeasurePolicy, c2.g_2.a_2.f_3)
    w4_2.b(actionsComposer, actionsLocals, c2.g_2.a_2.e_4)
    // t.d_2.a runs only when n() is true or g() no longer equals the key read before s().
    if (actionsComposer.n() || actionsComposer.g() != actionsRuntimeKey) {
        t.d_2.a(actionsRuntimeKey, actionsComposer, actionsRuntimeKey, c2.g_2.a_2.i)
    }
    w4_2.b(actionsComposer, actionsModifiers, c2.g_2.a_2.c_4)
    // This column block sits inside the outer block and repeats its sequence; the second W(true)
    // below pairs with its s().
    val chooserRow = androidx.compose.foundation.layout.f_2.p(modifierCompanion, null, 3)
    val rowAlignmentVertical = d1.d_2.a_2.n
    val rowMeasureFactory = b0.j_2.a(b0.b_2.c, rowAlignmentVertical, actionsComposer, 48)
    val rowMeasurePolicy = rowMeasureFactory
    val rowRuntimeKey = actionsComposer.G()
    val rowLocals = actionsComposer.R()
    val rowModifiers = androidx.compose.ui.c_2.c(actionsComposer, chooserRow)
    actionsComposer.s()
    if (actionsComposer.n()) {
        actionsComposer.L(actionsNodeFactory)
    } else {
        actionsComposer.B()
    }
    w4_2.b(actionsComposer, rowMeasurePolicy, c2.g_2.a_2.f_3)
    w4_2.b(actionsComposer, rowLocals, c2.g_2.a_2.e_4)
    if (actionsComposer.n() || actionsComposer.g() != rowRuntimeKey) {
        t.d_2.a(rowRuntimeKey, actionsComposer, rowRuntimeKey, c2.g_2.a_2.i)
    }
    w4_2.b(actionsComposer, rowModifiers, c2.g_2.a_2.c_4)
    // The gallery card modifier takes the padding_20dp value as its second argument and is then
    // wrapped by the clickable modifier below.
    val galleryCard = androidx.compose.foundation.layout.e_2.g(
        androidx.compose.foundation.layout.f_2.p(modifierCompanion, null, 3),
        a7.w0_2.c(R.dimen.padding_20dp, actionsComposer), 0.0f, 2
    )
    // This keyed section compares g() with the sentinel; only on a match is a fresh z.l_2() made
    // and handed to F, otherwise the earlier value is cast and reused.
    actionsComposer.N(1064119484)
    var galleryInteractionSource = actionsComposer.g()
    // galleryRipple holds k_2.a_2.a, the sentinel that all four cached-value checks here compare
    // against, the remove ones included.
    val galleryRipple = k_2.a_2.a
    if (galleryInteractionSource == galleryRipple) {
        galleryInteractionSource = z.l_2()
        actionsComposer.F(galleryInteractionSource)
    }
    val galleryRipple2 = galleryInteractionSource as z.k_2
    actionsComposer.W(false)
    // GalleryClickHandler built from navController is passed with the card modifier and the cached
    // z.k_2 value, and the result becomes the gallery box's modifier.
    val galleryClickable = androidx.compose.foundation.b_2.b(
        galleryCard,
        galleryRipple2,
        null,
        false,
        null,
        GalleryClickHandler(navController),
        28
    )
    val galleryBoxAlignment = d1.d_2.a_2.a
    val galleryBoxMeasureFactory = b0.g_2.d(galleryBoxAlignment, false)
    val galleryBoxMeasurePolicy = galleryBoxMeasureFactory
    val galleryBoxRuntimeKey = actionsComposer.G()
    val galleryBoxLocals = actionsComposer.R()
    val galleryBoxModifiers = androidx.compose.ui.c_2.c(actionsComposer, galleryClickable)
    actionsComposer.s()
    if (actionsComposer.n()) {
        actionsComposer.L(actionsNodeFactory)
    } else {
        actionsComposer.B()
    }
    w4_2.b(actionsComposer, galleryBoxMeasurePolicy, c2.g_2.a_2.f_3)
    w4_2.b(actionsComposer, galleryBoxLocals, c2.g_2.a_2.e_4)
    if (actionsComposer.n() || actionsComposer.g() != galleryBoxRuntimeKey) {
        t.d_2.a(galleryBoxRuntimeKey, actionsComposer, galleryBoxRuntimeKey, c2.g_2.a_2.i)
    }
    w4_2.b(actionsComposer, galleryBoxModifiers, c2.g_2.a_2.c_4)
    // The tile side comes from padding_50dp, the same resource the remove tile uses; the icon
    // inside is sized separately.
    val galleryTileSize = a7.w0_2.c(R.dimen.padding_50dp, actionsComposer)
    val galleryTileRow = androidx.compose.foundation.layout.f_2.i(modifierCompanion, galleryTileSize)
    val boxScope = androidx.compose.foundation.layout.b_2.a
    val galleryRowAlignment = d1.d_2.a_2.e
    val galleryRowMeasureFactory = boxScope.a(
        galleryTileRow,
        galleryRowAlignment
    )
    val galleryTilePadding = a7.w0_2.c(R.dimen.padding_2dp, actionsComposer)
    val galleryTileBackground = k1.h1_2.e
    val galleryTileShape = g0.f_2.a
    // v.p_2.a combines the aligned tile modifier with the padding_2dp value, k1.h1_2.e and the
    // g0.f_2.a shape.
    val galleryTileModifier = v.p_2.a(
        galleryRowMeasureFactory,
        galleryTilePadding,
        galleryTileBackground,
        galleryTileShape
    )
    actionsComposer.N(-877876445)
    // A new GalleryTileFill is built when k(tileColor) returns true or g() yields the sentinel;
    // otherwise the stored fill is reused.
    val galleryPressInteraction = actionsComposer.k(tileColor)
    var galleryPressInteractionCached = actionsComposer.g()
    if (galleryPressInteraction || galleryPressInteractionCached == galleryRipple) {
        galleryPressInteractionCached = GalleryTileFill(tileColor)
        actionsComposer.F(galleryPressInteractionCached)
    }
    val galleryPressIndication = galleryPressInteractionCached as (m1.e_2) -> Unit
    actionsComposer.W(false)
    v.y_2.a(galleryTileModifier, galleryPressIndication, actionsComposer, 0)
    // The gallery icon tint comes from the color set's f field, the remove icon's from w, and both
    // labels from g.
    val galleryIconColor = (actionsComposer.O(localColors) as p0.e1_2).f
    val galleryIconImage = k1.w0_2(5, galleryIconColor)
    val galleryIconSize = a7.w0_2.c(R.dimen.padding_20dp, actionsComposer)
    val galleryIconRow = androidx.compose.foundation.layout.f_2.i(modifierCompanion, galleryIconSize)
    val galleryIconRowMeasureFactory = boxScope.a(
        galleryIconRow,
        galleryRowAlignment
    )
    val iconContentScale = a2.i_2.a_2.a
    // showImage places ic_logo_hint in a padding_20dp box aligned with the same d1.d_2.a_2.e
    // alignment as the tile.
    showImage(galleryIconRowMeasureFactory, R.drawable.ic_logo_hint, iconContentScale, galleryIconImage, actionsComposer, 384, 0)
    // First of the five W(true) calls; this one pairs with the gallery box's s().
    actionsComposer.W(true)
    VerticalSpacer(a7.w0_2.c(R.dimen.padding_3dp, actionsComposer), actionsComposer, 0, 0)
    // Label text comes from R.string.gallery, with medium_text_size passed through z2.q_2 before
    // FontWeightText.
    val galleryLabel = i2.f_2.b(R.string.gallery, actionsComposer)
    val labelColor = (actionsComposer.O(localColors) as p0.e1_2).g
    val galleryLabelFontSize = z1_2.a(R.dimen.medium_text_size, actionsComposer)
    val galleryLabelFontSizeSp = z2.q_2(galleryLabelFontSize)
    FontWeightText(galleryLabel, null, null, labelColor, galleryLabelFontSizeSp, 0L, 0L, null, 0, actionsComposer, 0, 998)
    // Pairs with the gallery column's s(), so the remove column that follows is a sibling inside
    // the outer block.
    actionsComposer.W(true)
    // The remove half repeats the gallery half with the same row arguments, differing only in
    // section keys, click action, fill class, icon, icon size, icon color and label.
    val deleteCard = androidx.compose.foundation.layout.f_2.p(modifierCompanion, null, 3)
    val deleteMeasureFactory = b0.j_2.a(b0.b_2.c, rowAlignmentVertical, actionsComposer, 48)
    val deleteMeasurePolicy = deleteMeasureFactory
    val deleteRuntimeKey = actionsComposer.G()
    val deleteLocals = actionsComposer.R()
    val deleteModifiers = androidx.compose.ui.c_2.c(actionsComposer, deleteCard)
    actionsComposer.s()
    if (actionsComposer.n()) {
        actionsComposer.L(actionsNodeFactory)
    } else {
        actionsComposer.B()
    }
    w4_2.b(actionsComposer, deleteMeasurePolicy, c2.g_2.a_2.f_3)
    w4_2.b(actionsComposer, deleteLocals, c2.g_2.a_2.e_4)
    if (actionsComposer.n() || actionsComposer.g() != deleteRuntimeKey) {
        t.d_2.a(deleteRuntimeKey, actionsComposer, deleteRuntimeKey, c2.g_2.a_2.i)
    }
    w4_2.b(actionsComposer, deleteModifiers, c2.g_2.a_2.c_4)
    val deleteCardSize = androidx.compose.foundation.layout.e_2.g(
        androidx.compose.foundation.layout.f_2.p(modifierCompanion, null, 3),
        a7.w0_2.c(R.dimen.padding_20dp, actionsComposer), 0.0f, 2
    )
    actionsComposer.N(1064181052)
    var deleteInteractionSource = actionsComposer.g()
    if (deleteInteractionSource == galleryRipple) {
        deleteInteractionSource = z.l_2()
        actionsComposer.F(deleteInteractionSource)
    }
    val deleteInteraction = deleteInteractionSource as z.k_2
    actionsComposer.W(false)
    // The click action is NavigationClickAction with argument 0 and the same navController.
    val deleteClickable = androidx.compose.foundation.b_2.b(
        deleteCardSize,
        deleteInteraction,
        null,
        false,
        null,
        NavigationClickAction(0, navController),
        28
    )
    val deleteBoxMeasureFactory = b0.g_2.d(galleryBoxAlignment, false)
    val deleteBoxMeasurePolicy = deleteBoxMeasureFactory
    val deleteBoxRuntimeKey = actionsComposer.G()
    val deleteBoxLocals = actionsComposer.R()
    val deleteBoxModifiers = androidx.compose.ui.c_2.c(actionsComposer, deleteClickable)
    actionsComposer.s()
    if (actionsComposer.n()) {
        actionsComposer.L(actionsNodeFactory)
    } else {
        actionsComposer.B()
    }
    w4_2.b(actionsComposer, deleteBoxMeasurePolicy, c2.g_2.a_2.f_3)
    w4_2.b(actionsComposer, deleteBoxLocals, c2.g_2.a_2.e_4)
    if (actionsComposer.n() || actionsComposer.g() != deleteBoxRuntimeKey) {
        t.d_2.a(deleteBoxRuntimeKey, actionsComposer, deleteBoxRuntimeKey, c2.g_2.a_2.i)
    }
    w4_2.b(actionsComposer, deleteBoxModifiers, c2.g_2.a_2.c_4)
    val deleteTileSize = a7.w0_2.c(R.dimen.padding_50dp, actionsComposer)
    val deleteTileRow = androidx.compose.foundation.layout.f_2.i(modifierCompanion, deleteTileSize)
    val deleteRowMeasureFactory = boxScope.a(
        deleteTileRow,
        galleryRowAlignment
    )
    val deleteTilePadding = a7.w0_2.c(R.dimen.padding_2dp, actionsComposer)
    val deleteTileBackground = k1.h1_2.e
    val deleteTileShape = g0.f_2.a
    val deleteTileModifier = v.p_2.a(
        deleteRowMeasureFactory,
        deleteTilePadding,
        deleteTileBackground,
        deleteTileShape
    )
    actionsComposer.N(-877814813)
    val deletePressInteraction = actionsComposer.k(tileColor)
    var deletePressInteractionCached = actionsComposer.g()
    if (deletePressInteraction || deletePressInteractionCached == galleryRipple) {
        deletePressInteractionCached = RemoveTileFill(tileColor)
        actionsComposer.F(deletePressInteractionCached)
    }
    val deletePressIndication = deletePressInteractionCached as (m1.e_2) -> Unit
    actionsComposer.W(false)
    v.y_2.a(deleteTileModifier, deletePressIndication, actionsComposer, 0)
    val colorGray = (actionsComposer.O(localColors) as p0.e1_2).w
    val deleteIconImage = k1.w0_2(5, colorGray)
    // The remove icon box uses padding_25dp rather than the gallery icon's padding_20dp.
    val deleteIconSize = a7.w0_2.c(R.dimen.padding_25dp, actionsComposer)
    val deleteIconRow = androidx.compose.foundation.layout.f_2.i(modifierCompanion, deleteIconSize)
    val deleteIconRowMeasureFactory = boxScope.a(
        deleteIconRow,
        galleryRowAlignment
    )
    showImage(deleteIconRowMeasureFactory, R.drawable.ic_delete_new, iconContentScale, deleteIconImage, actionsComposer, 384, 0)
    actionsComposer.W(true)
    VerticalSpacer(a7.w0_2.c(R.dimen.padding_3dp, actionsComposer), actionsComposer, 0, 0)
    val deleteLabel = i2.f_2.b(R.string.remove, actionsComposer)
    val deleteLabelColor = (actionsComposer.O(localColors) as p0.e1_2).g
    val deleteLabelFontSize = z1_2.a(R.dimen.medium_text_size, actionsComposer)
    val deleteLabelFontSizeSp = z2.q_2(deleteLabelFontSize)
    FontWeightText(deleteLabel, null, null, deleteLabelColor, deleteLabelFontSizeSp, 0L, 0L, null, 0, actionsComposer, 0, 998)
    // The last two W(true) calls pair with the remove column's s() and then the outer block's s().
    actionsComposer.W(true)
    actionsComposer.W(true)
    // When Y() returns a scope, its d field gets a LogoActionsRestart holding navController and
    // changed; a null result leaves nothing set.
    val actionsUpdateScope = actionsComposer.Y()
    if (actionsUpdateScope != null) {
        actionsUpdateScope.d = LogoActionsRestart(navController, changed)
    }
}
