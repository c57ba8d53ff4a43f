/*
 * Holds a log tag, a prefix built from the given parts, and the lowest priority from 2 to 7 that
 * Log.isLoggable accepts for the tag, or 8 if none is. The prefix is empty when no parts are
 * given; otherwise it is the parts joined in brackets and followed by a space. log formats its
 * arguments with the US locale before joining the message to the prefix.
 */
package app.logging;

import android.util.Log;

import java.util.Locale;

public final class TaggedLogger {

    public final String tag, prefix;

    public TaggedLogger(String tag, String... prefixes) {
        int count = prefixes.length;
        String joined;
        if (count == 0) {
            joined = "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append('[');
            for (int i = 0; i < count; i++) {
                String part = prefixes[i];
                // A comma is added only once the builder holds more than the opening bracket, so
                // parts "a" and "b" give "[a,b] ". An empty first part leaves the length at 1, so
                // no comma goes before the second part.
                if (builder.length() > 1) {
                    builder.append(",");
                }
                builder.append(part);
            }
            joined = builder.append("] ").toString();
        }
        this.prefix = joined;
        this.tag = tag;
        // The length check runs after both fields are assigned, but a tag over 23 characters still
        // throws IllegalArgumentException, so no instance is returned.
        if (tag.length() > 23) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", tag, 23));
        }
        // Lowest priority from Log.VERBOSE to Log.ASSERT that is loggable for the tag, or 8 if none is.
        int priority;
        for (priority = 2; priority <= 7 && !Log.isLoggable(tag, priority); priority++) {}
        this.level = priority;
    }

    public final int level;

    public final void log(String msg, Object... args) {
        // With no arguments the message is used unformatted, so a literal % in it is not read as a
        // format specifier.
        if (args.length > 0) {
            msg = String.format(Locale.US, msg, args);
        }
        // The prefixed message is built but not written anywhere.
        prefix.concat(msg);
    }
}
