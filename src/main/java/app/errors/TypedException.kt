package app.errors

/**
 * The message is passed to Exception as a String; a null message stays null.
 */
public abstract class TypedException : Exception {
    // [type] is only required to be non-null; it is not kept.
    public constructor(message: CharSequence?, type: String) : super(message?.toString())
}
