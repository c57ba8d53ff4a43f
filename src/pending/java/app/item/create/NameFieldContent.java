/*
 * Compose content lambda that renders ItemFormScreenKt.NameField with the stored name, change
 * callback and label resource. It also passes the received composer and v2_2.a(1).
 */
package app.item.create;

import androidx.compose.runtime.v2_2;
import app.core.lang.UnitObject;
import functions.ComposeFunction2;

public final class NameFieldContent implements ComposeFunction2 {
    public NameFieldContent(String name, ViewModelStringCallback onNameChange, Integer labelRes, int changed) {
        this.name = name;
        this.onNameChange = onNameChange;
        // labelRes is a boxed Integer, so a null label can be stored and passed on to NameField as
        // is.
        this.labelRes = labelRes;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        ItemFormScreenKt.NameField(this.name, this.onNameChange, this.labelRes, composer, v2_2.a(1));
        return UnitObject.INSTANCE;
    }

    public final ViewModelStringCallback onNameChange;
    public final String name;
    public final Integer labelRes;
}
