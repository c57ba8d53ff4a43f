/*
 * Abstract base; subclasses implement produce, receiving a completion Continuation and a value.
 */
package collections2;

import app.coroutines.Continuation;

public abstract class ProducerBase<T> {
    public abstract void produce(Continuation completion, Object value);
}
