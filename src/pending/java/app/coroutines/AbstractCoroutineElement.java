/*
 * Base for a context element identified by a key fixed at construction; every Context2.Element
 * operation forwards to the shared ElementFunctions helpers with this element as the receiver.
 */
package app.coroutines;

import app.core.functions.Function2;

public abstract class AbstractCoroutineElement implements Context2.Element {
    public final Context2.Key<?> key;

    public AbstractCoroutineElement(Context2.Key<?> key) {
        this.key = key;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super Context2.Element, ? extends R> operation) {
        return Context2.Element.ElementFunctions.fold(this, initial, operation);
    }

    /**
     * minusKey and get stay overridable, unlike fold, getKey and plus, so subclasses can change
     * lookup and removal.
     */
    @Override
    public Context2 minusKey(Context2.Key<?> key) {
        return Context2.Element.ElementFunctions.minusKey(this, key);
    }

    @Override
    public final Context2.Key<?> getKey() {
        return this.key;
    }

    @Override
    public <E extends Context2.Element> E get(Context2.Key<E> key) {
        return Context2.Element.ElementFunctions.get(this, key);
    }

    @Override
    public final Context2 plus(Context2 context2) {
        return Context2.Element.ElementFunctions.plus(this, context2);
    }
}
