/*
 * Marker interface that adds no members to Compose's AnimationSpec and only narrows the type.
 */
package app.animation;

import androidx.compose.animation.core.AnimationSpec;

public interface TwoWayAnimationSpec<T> extends AnimationSpec<T> {
}
