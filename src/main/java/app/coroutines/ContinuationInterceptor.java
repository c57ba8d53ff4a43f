/*
 * Context element stored under the singleton Key.INSTANCE that wraps a ContinuationImpl into a
 * DispatchedContinuation and later releases a continuation it handled.
 */
package app.coroutines;

import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface ContinuationInterceptor extends Context2.Element {

    public static final class Key implements Context2.Key<ContinuationInterceptor> {
        public static final Key INSTANCE = new Key();
    }

    void releaseContinuation(Continuation<?> continuation);

    DispatchedContinuation wrapContinuation(ContinuationImpl continuationImpl);
}
