/*
 * Returns its argument cast to Integer; null passes through, and other types throw.
 */
package app.autocomplete;

import functions.ComposeFunction1;

public final class IntIdentityFunction implements ComposeFunction1 {
   @Override
   public final Object invoke(Object value) {
      return (Integer)value;
   }
}
