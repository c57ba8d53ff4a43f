/*
 * Builds RoundedShape values. DEFAULT uses percentage corners of 50 on all four slots, while the
 * two factories use AbsoluteCornerSize for either a uniform shape or one with only the first two
 * slots rounded.
 */
package app.ui.shape;

public final class ShapeDefaults {
    public static final RoundedShape DEFAULT;

    static {
        // One CornerSize instance fills all four slots, and 50 lies inside the [0, 100] range that
        // the CornerSize constructor checks.
        CornerSize cornerSize = new CornerSize(50);
        DEFAULT = new RoundedShape(cornerSize, cornerSize, cornerSize, cornerSize);
    }

    public static final RoundedShape roundedCorners(float f) {


        // A single AbsoluteCornerSize of f is shared by every corner.
        AbsoluteCornerSize cornerSize = new AbsoluteCornerSize(f);
        return new RoundedShape(cornerSize, cornerSize, cornerSize, cornerSize);
    }


    public static  RoundedShape topCorners(float f, float f2) {
        AbsoluteCornerSize absoluteCornerSize = new AbsoluteCornerSize(f);
        AbsoluteCornerSize absoluteCornerSize2 = new AbsoluteCornerSize(f2);
        // The last two slots get 0, so only the first two receive f and f2.
        AbsoluteCornerSize absoluteCornerSize3 = new AbsoluteCornerSize(0);
        AbsoluteCornerSize absoluteCornerSize4 = new AbsoluteCornerSize(0);
        return new RoundedShape(absoluteCornerSize, absoluteCornerSize2, absoluteCornerSize3, absoluteCornerSize4);
    }
}
