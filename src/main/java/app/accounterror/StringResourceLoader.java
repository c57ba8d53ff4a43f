package app.accounterror;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.res.StringResources_androidKt;

public final class StringResourceLoader {
    // Loads the string inside a replaceable group keyed by the given group key.
    public static String getString(Composer k_2Var, int i, int i2, Composer k_2Var2) {
        k_2Var.startReplaceGroup(i);
        // i is only the group key for startReplaceGroup; i2 is the string resource id that is looked up.
        String b = StringResources_androidKt.stringResource(i2, k_2Var2, 0);
        k_2Var.endReplaceGroup();
        return b;
    }
}
