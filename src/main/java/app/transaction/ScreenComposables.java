/*
 * Wraps the title body once at class load, so every user shares one ComposableLambda built around
 * BusinessDetailsTitleContent.INSTANCE.
 */
package app.transaction;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ScreenComposables {
   public static final ComposableLambda titleComposable;

   static {
      titleComposable = ComposableLambdaKt.composableLambdaInstance(-695265227, false, BusinessDetailsTitleContent.INSTANCE);
   }
}
