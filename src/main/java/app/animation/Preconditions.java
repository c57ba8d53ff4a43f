/*
 * Throws IllegalArgumentException or IllegalStateException with the caller's message; neither
 * method ever returns normally.
 */
package app.animation;

public final class Preconditions {
    public static final void failIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void failIllegalState(String str) {
        throw new IllegalStateException(str);
    }
}
