package app.accounterror;

import androidx.compose.runtime.k_2;

import app.ui.res.StringResourcesKt;

public final class StringResourceLoader {
    // Loads the string inside a replaceable group keyed by the given group key.
    public static String loadString(k_2 k_2Var, int i, int i2, k_2 k_2Var2) {
        k_2Var.N(i);
        // i is only the group key for N; i2 is the string resource id that is looked up.
        String b = StringResourcesKt.stringResource(i2, k_2Var2);
        k_2Var.E();
        return b;
    }
}
