package app.util.compare;

public class ComparableUtils {

    /**
     * Compares two objects where one or both of them can be null.
     */
    public static <T extends Comparable<?>> int compareNullable(T value1, T value2) {
        //noinspection NumberEquality
        if (value1 == value2) {
            // The same reference, including two nulls, counts as equal.
            return 0;
        } else if (value1 == null) {
            // Null sorts before any non-null value.
            return -1;
        } else if (value2 == null) {
            return 1;
        } else {
            return ((Comparable) value1).compareTo(value2);
        }
    }

}
