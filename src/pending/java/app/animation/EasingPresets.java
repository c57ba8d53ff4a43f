/*
 * Builds nine pairs once, at class load. Each pair joins a q2_2 value from r2_2 with a boxed
 * Float, and what dh.e0_2.g returns for the array is stored as presets. The Float is 1.0 for the
 * first three pairs, 0.01 for the fourth, 0.5 for the fifth to seventh and 0.1 for the last two.
 */
package app.animation;

import kotlin.Pair;
import app.animation.q2_2;
import app.animation.r2_2;

public final class EasingPresets {
    public static final Object presets;

    static {
        Pair[] pairArr = new Pair[9];
        q2_2 rectConverter = r2_2.b_4;
        // Pairs with the same number share one Float object.
        Float f = Float.valueOf(1.0f);
        pairArr[0] = new Pair(rectConverter, f);
        q2_2 vector2Converter = r2_2.h_3;
        pairArr[1] = new Pair(vector2Converter, f);
        q2_2 vector3Converter = r2_2.g_4;
        pairArr[2] = new Pair(vector3Converter, f);
        q2_2 floatConverter = r2_2.a_5;
        Float f2 = Float.valueOf(0.01f);
        pairArr[3] = new Pair(floatConverter, f2);
        q2_2 offsetConverter = r2_2.i_3;
        Float f3 = Float.valueOf(0.5f);
        pairArr[4] = new Pair(offsetConverter, f3);
        q2_2 sizeConverter = r2_2.e_4;
        pairArr[5] = new Pair(sizeConverter, f3);
        q2_2 intOffsetConverter = r2_2.f_3;
        pairArr[6] = new Pair(intOffsetConverter, f3);
        q2_2 dpConverter = r2_2.c_4;
        Float f4 = Float.valueOf(0.1f);
        pairArr[7] = new Pair(dpConverter, f4);
        q2_2 intSizeConverter = r2_2.d_4;
        pairArr[8] = new Pair(intSizeConverter, f4);
        presets = dh.e0_2.g(pairArr);
    }
}
