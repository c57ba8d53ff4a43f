/*
 * Composable lambda that calls PagerContent with the stored navController and PagerState, the
 * caller's composer and the result of v2_2.a(9).
 */
package app.settings2;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.v2_2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction2;

import app.ui.pager.PagerState;

public final class ModuleScreenWithState implements ComposeFunction2 {
    /**
     * The same PagerState object is passed on each call, so PagerContent sees its current page,
     * not a copy.
     */
    public final PagerState viewState;
    public final androidx.navigation.e_2 navController;
    
    public ModuleScreenWithState(androidx.navigation.e_2 e_2Var, PagerState vVar, int i) {
        this.navController = e_2Var;
        this.viewState = vVar;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        k_2 k_2Var = (k_2) obj;
        ((Integer) obj2).intValue();
        // Fixed at 9 on every call, whatever int the constructor received.
        int updateChangedFlags = v2_2.a(9);
        ModuleScreenKt.PagerContent(this.navController, this.viewState, k_2Var, updateChangedFlags);
        return UnitObject.INSTANCE;
    }
}
