/*
 * Callback that a suspended computation resumes through, carrying its coroutine context and its
 * result.
 */
package app.coroutines;

public interface Continuation<T> {
    Context2 getContext();

    void resumeWith(Object result);
}
