/*
 * Holds newTaxComposable, a ComposableContent built once from the key 2009203918, the shared
 * NewTaxTitleContent and false.
 */
package app.item.create;

import composables.ComposableContent;

public final class TaxComposables {
    public static final ComposableContent newTaxComposable = new ComposableContent(2009203918, NewTaxTitleContent.INSTANCE, false);
}
