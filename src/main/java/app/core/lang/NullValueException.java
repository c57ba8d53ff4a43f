/*
 * NullPointerException subclass that carries a message; final, so it cannot be subclassed.
 */
package app.core.lang;

public final class NullValueException extends NullPointerException {
   public NullValueException(String message) {
      super(message);
   }
}
