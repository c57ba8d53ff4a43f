/*
 * Immutable holder pairing an integer tax rate with name, code and label strings, all fixed by the
 * constructor.
 */
package app.model2;

public final class TaxEntry {
    public final int rate;
    public final String name;
    public final String code;
    public final String label;

    public TaxEntry(int rate, String name, String code, String label) {
        this.rate = rate;
        this.name = name;
        this.code = code;
        this.label = label;
    }
}
