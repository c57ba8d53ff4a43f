/*
 * When a() runs, reads the current value of holder.b through c4_2 and, if that value is not null,
 * removes its e from animation.i; a null value leaves animation.i unchanged.
 */
package app.animation;

import androidx.compose.runtime.c4_2;
import androidx.compose.runtime.u0_2;
import app.animation.b2_2;

public final class RememberEffect implements u0_2 {
    public final b2_2 animation;
    public final b2_2.a_2 holder;

    public RememberEffect(b2_2 animation, b2_2.a_2 holder) {
        this.animation = animation;
        this.holder = holder;
    }

    @Override
    public final void a() {
        b2_2 animation = this.animation;
        // getClass throws NullPointerException for a null animation before the holder is read.
        animation.getClass();
        b2_2.a_2.a_3 value = (b2_2.a_2.a_3) ((c4_2) this.holder.b).getValue();
        if (value != null) {
            animation.i.remove(value.e);
        }
    }
}
