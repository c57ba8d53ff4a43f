/*
 * Lists five two-letter codes, in a fixed order, in one public array.
 */
package app.codes;

public final class CodeTable {
    public static final String[] codes = {"CH", "LD", "DD", "DN", "AN"};
}
