/*
 * Fills in a keyframes builder for a rotation that runs from 0 to 360 degrees.
 */
package app.ui.anim;

import app.animation.KeyframesConfig;
import app.core.functions.ComposeFunction1;
import app.core.lang.UnitObject;
import app.tokens.EasingTokens;

public final class KeyframeSpecInit implements ComposeFunction1 {
   // A 6 second cycle that holds at each quarter turn before moving on to the next.
   @Override
   public final Object invoke(Object config) {
      // A config of any other type throws ClassCastException here.
      KeyframesConfig.KeyframesBuilder builder = (KeyframesConfig.KeyframesBuilder)config;
      builder.durationMillis = 6000;
      Float quarterTurn = 90.0F;
      // Each quarter turn moves for 300 ms and then holds for 1200 ms. For example, the first
      // quarter reaches 90 degrees at 300 ms, holds until 1500, and reaches 180 by 1800.
      // STANDARD_EASING is set only on this first keyframe.
      builder.at(quarterTurn, 300).easing = EasingTokens.STANDARD_EASING;
      builder.at(quarterTurn, 1500);
      Float halfTurn = 180.0F;
      builder.at(halfTurn, 1800);
      builder.at(halfTurn, 3000);
      Float threeQuarterTurn = 270.0F;
      builder.at(threeQuarterTurn, 3300);
      builder.at(threeQuarterTurn, 4500);
      Float fullTurn = 360.0F;
      builder.at(fullTurn, 4800);
      // The final keyframe matches durationMillis, so the last quarter also holds for 1200 ms,
      // from 4800 to 6000.
      builder.at(fullTurn, 6000);
      return UnitObject.INSTANCE;
   }
}
