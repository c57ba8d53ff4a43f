/*
 * Suspended state of ItemRepositoryImpl.createTax, with result, label and a tax slot this class
 * never sets. invokeSuspend sets label's sign bit and re-enters createTax with a null argument and
 * this object.
 */
package item.data;

import app.coroutines.internal.ContinuationImpl;
import app.coroutines.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.items.ItemRepositoryImpl", f = "ItemRepositoryImpl.kt", l = {83, 87}, m = "createTax")
public final class CreateTaxContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object tax;
    public final ItemRepositoryImpl owner;

    public CreateTaxContinuation(ItemRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.createTax(null, this);
    }
}
