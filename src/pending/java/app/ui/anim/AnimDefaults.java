/*
 * Exposes the shared base size token under this package as an animation constant.
 */
package app.ui.anim;

import app.tokens.SizeTokens;

public final class AnimDefaults {
   public static final float BASE_SIZE = SizeTokens.BASE_SIZE;
}
