/*
 * Value type of five floats whose equality and hash depend only on the five stored fields.
 */
package app.ui.anim;

import app.units.Dimension;
import app.util.HashCombiner;

public final class FloatQuintuple {
   public final float first;
   public final float second;
   public final float third;
   public final float fourth;
   public final float fifth;

   // The fifth constructor argument is not stored.
   public FloatQuintuple(float first, float second, float third, float fourth, float ignored, float fifth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other == null || !(other instanceof FloatQuintuple)) {
            return false;
         }

         FloatQuintuple that = (FloatQuintuple)other;
         float otherFirst = that.first;
         // Each field is compared with Dimension.areEqual rather than ==, and the method stops at
         // the first field that differs.
         if (!Dimension.areEqual(this.first, otherFirst) || !Dimension.areEqual(this.second, that.second) || !Dimension.areEqual(this.third, that.third) || !Dimension.areEqual(this.fourth, that.fourth) || !Dimension.areEqual(this.fifth, that.fifth)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // The first four fields are folded in order, each step passing 31 and the next field to
      // HashCombiner.combine. The fifth field's hash is added at the end without that factor.
      int partial = HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(Float.hashCode(this.first) * 31, 31, this.second), 31, this.third), 31, this.fourth);
      return Float.hashCode(this.fifth) + partial;
   }
}
