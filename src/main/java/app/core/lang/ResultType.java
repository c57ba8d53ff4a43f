/*
 * Generic marker interface over a type R, declaring no methods.
 */
package app.core.lang;

public interface ResultType<R> {
}
