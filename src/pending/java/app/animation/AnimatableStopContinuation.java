/*
 * Wraps one suspend step as a one-argument lambda: the step calls Animatable.b on the held
 * Animatable and completes with Unit.
 */
package app.animation;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationVector;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "androidx.compose.animation.core.Animatable$stop$2", f = "Animatable.kt", l = {}, m = "invokeSuspend")
public final class AnimatableStopContinuation extends SuspendLambda implements Function1 {
    public final Animatable<Object, AnimationVector> animatable;

    public AnimatableStopContinuation(Animatable<Object, AnimationVector> animatable, Continuation<? super AnimatableStopContinuation> continuation) {
        super(1, (Continuation) continuation);
        this.animatable = animatable;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each invoke copies the lambda onto the given continuation and runs the copy at once, so
        // every call runs on a fresh object bound to that continuation.
        return new AnimatableStopContinuation(this.animatable, (Continuation) obj).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown here, before the Animatable is touched.
        ResultKt.throwOnFailure(obj);
        Animatable.b(this.animatable);
        return Unit.INSTANCE;
    }
}
