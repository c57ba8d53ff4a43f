package app.core.lang;

/**
 * All instances compare equal, so as sorted keys they collapse into one entry.
 */
public final class RankKey implements Comparable<RankKey> {
   // Instances carry no state, so all of them compare equal.
   @Override
   public int compareTo(RankKey other) {
      return 0;
   }
}
