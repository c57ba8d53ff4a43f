/*
 * When a() runs, removes target from owner's j; both objects are fixed when the effect is built.
 */
package app.animation;

import androidx.compose.runtime.u0_2;
import app.animation.b2_2;

public final class RemoveObserverEffect implements u0_2 {
    public final b2_2 owner;
    public final b2_2 target;

    public RemoveObserverEffect(b2_2 owner, b2_2 target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void a() {
        this.owner.j.remove(this.target);
    }
}
