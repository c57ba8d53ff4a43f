package app.ui.shape;

import j1.h_2;

/**
 * Class to define the style for one corner, by defining the corner size as a percentage. For example, you can specify the
 * size of a top corner as 10% of the size of a shape.
 */
public final class CornerSize implements CornerSizeBase {
    public final float size;

    public CornerSize(float f) {
        this.size = f;
        // The check runs after the field is assigned; both 0 and 100 are allowed.
        if ((f < 0.0f) || (f > 100.0f)) {
            a0.c_2.a("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public float toPx(long shapeSize, z2.c_2 density) {
        // If h_2.c(shapeSize) is 200, a size of 10 gives 20. The density is not used.
        return (this.size / 100) * h_2.c(shapeSize);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CornerSize)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode.
        return Float.compare(this.size, ((CornerSize) obj).size) == 0;
    }

    public int hashCode() {
        return Float.hashCode(this.size);
    }

    public String toString() {
        return "CornerSize(size = " + this.size + "%)";
    }
}
