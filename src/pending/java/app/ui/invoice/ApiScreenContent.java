/*
 * Captures every argument of a search-enabled API screen call so the composable can be invoked
 * again with identical inputs once a Composer is supplied. The fields mirror the call's parameter
 * order, including two changed-flag words and a final integer.
 */
package app.ui.invoice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.functions.Function0;
import app.core.functions.Function2;
import app.core.lang.UnitObject;

import java.util.List;

public final class ApiScreenContent implements Function2 {
    public final Modifier $modifier;
    public final Integer $titleResId;
    public final String $title;
    public final String $subtitle;
    public final List $params;
    public final boolean $isLoading;
    public final boolean $isError;
    public final boolean $isEmpty;
    public final String $primaryText;
    public final String $secondaryText;
    public final Function0 $onRetry;
    public final Function2 $content;
    /**
     * First changed-flag word, stored as given; invoke OR's it with 1 before conversion.
     */
    public final int $$changed;
    public final int $$changed1;
    /**
     * Passed through unchanged as the final argument of BaseApiScreenWithSearch.
     */
    public final int $$default;

    public ApiScreenContent(Modifier modifier, Integer titleResId, String title, String subtitle, List params, boolean isLoading, boolean isError, boolean isEmpty,
            String primaryText, String secondaryText, Function0 onRetry, Function2 content, int changed, int changed1, int defaultFlags) {
        this.$modifier = modifier;
        this.$titleResId = titleResId;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$params = params;
        this.$isLoading = isLoading;
        this.$isError = isError;
        this.$isEmpty = isEmpty;
        this.$primaryText = primaryText;
        this.$secondaryText = secondaryText;
        this.$onRetry = onRetry;
        this.$content = content;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        // Only the first word gets the extra bit: a stored 0x10 becomes 0x11, while the second
        // word is converted exactly as stored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // The argument order must stay in step with BaseApiScreenWithSearch's parameters, because
        // neighbouring arguments share types, such as the runs of Strings and Booleans, and a swap
        // would still compile.
        BaseApiScreenKt.BaseApiScreenWithSearch(this.$modifier, this.$titleResId, this.$title, this.$subtitle, this.$params, this.$isLoading, this.$isError, this.$isEmpty, this.$primaryText, this.$secondaryText, this.$onRetry, this.$content, composer, changed, changed1, this.$$default);
        return UnitObject.INSTANCE;
    }
}
