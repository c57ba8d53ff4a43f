/*
 * Function returning Boolean true exactly when its argument is null.
 */
package collections2;

import functions.Function1;

public final class IsNullPredicate implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return value == null;
    }
}
