package app.core.lang;

/**
 * All instances compare equal, so a TreeSet or TreeMap keeps just one of them.
 */
public final class PriorityKey implements Comparable<PriorityKey> {
   // Instances carry no state, so all of them compare equal.
   @Override
   public int compareTo(PriorityKey other) {
      return 0;
   }
}
