/*
 * Error subclass that carries only a message and cannot be extended.
 */
package app.core.lang;

public final class FatalError extends Error {
   public FatalError(String message) {
     super(message);
   }
}
