/*
 * Shared singleton returned by callbacks that have no result; toString gives kotlin.Unit.
 */
package app.core.lang;

public final class UnitObject {
   public static final UnitObject INSTANCE = new UnitObject();

   @Override
   public final String toString() {
      return "kotlin.Unit";
   }
}
