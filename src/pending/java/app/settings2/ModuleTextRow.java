/*
 * Composable lambda that draws the pager tab label items[index] in a selected or unselected style.
 * It compares the pager's current page with index to choose. Both styles size the text from
 * R.dimen.small_text_size and take their colour from the AppColors that O returns for
 * ThemeLocals.colors. When the flags masked with 0xb equal 2 and t() is true, it calls x() and
 * draws no text.
 */
package app.settings2;

import java.util.List;

import androidx.compose.runtime.k_2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction2;

import app.invoice.ui2.TextComponentsKt;

import app.ui.anim.AppColors;

import app.ui.anim.ThemeLocals;

import app.ui.dimen.DimensionResources;

import app.ui.pager.PagerState;

import app.ui.unit.TextSize;

import com.zoho.invoicegenerator.R;

public final class ModuleTextRow implements ComposeFunction2 {
    public final PagerState state;
    public final List<String> items;
    /**
     * Must be a valid position in items, or get throws IndexOutOfBoundsException.
     */
    public final int index;
    
    public ModuleTextRow(PagerState vVar, int i, List<String> list) {
        this.state = vVar;
        this.index = i;
        this.items = list;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        k_2 k_2Var = (k_2) obj;
        if ((((Number) obj2).intValue() & 0xb) != 2 || !k_2Var.t()) {
            // The tab of the current page is drawn with the selected style.
            if (this.state.getCurrentPage() == this.index) {
                // Each branch brackets its single text call between N with its own constant and E,
                // keeping the two styles apart.
                k_2Var.N(1883725819);
                TextComponentsKt.StyledText(this.items.get(this.index), null, null, ((AppColors) k_2Var.O(ThemeLocals.colors)).selectedTextColor, new TextSize(DimensionResources.fontSizeResource(R.dimen.small_text_size, k_2Var)), 0L, 0, k_2Var, 0, 102);
                k_2Var.E();
            } else {
                // Every other index lands here; for example, with current page 1, indices 0 and 2
                // use FontWeightText in unselectedTextColor.
                k_2Var.N(1884074104);
                TextComponentsKt.FontWeightText(this.items.get(this.index), null, null, ((AppColors) k_2Var.O(ThemeLocals.colors)).unselectedTextColor, new TextSize(DimensionResources.fontSizeResource(R.dimen.small_text_size, k_2Var)), 0L, 0L, null, 0, k_2Var, 0, 998);
                k_2Var.E();
            }
        } else {
            k_2Var.x();
        }
        return UnitObject.INSTANCE;
    }
}
