package app.core.lang;

/**
 * All instances compare equal, so a stable sort leaves their original order untouched.
 */
public final class SortOrderKey implements Comparable<SortOrderKey> {
   // Instances carry no state, so all of them compare equal.
   @Override
   public int compareTo(SortOrderKey other) {
      return 0;
   }
}
