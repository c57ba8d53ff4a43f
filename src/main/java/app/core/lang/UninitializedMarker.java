/*
 * One shared sentinel, compared by identity, meaning no value is stored yet.
 */
package app.core.lang;

public final class UninitializedMarker {
   public static final UninitializedMarker UNINITIALIZED = new UninitializedMarker();
}
