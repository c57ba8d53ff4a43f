/*
 * Holds the paints and colors used to draw shadows; setBaseColor derives the ambient, spot and
 * penumbra colors from one base color.
 */
package drawing;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowRenderer {
    public int ambientColor;
    public int spotColor;
    public int penumbraColor;
    /**
     * Each colors array pairs with the positions array of the same length: three stops for ambient
     * and four for spot. All colors start as zero.
     */
    public static final int[] AMBIENT_COLORS = new int[3];
    public static final float[] AMBIENT_POSITIONS = {0.0f, 0.5f, 1.0f};
    public static final int[] SPOT_COLORS = new int[4];
    public static final float[] SPOT_POSITIONS = {0.0f, 0.0f, 0.5f, 1.0f};

    public final Path path = new Path();
    public final Paint clearPaint;
    public final Paint ambientPaint;
    public final Paint blurPaint;
    public final Paint penumbraPaint;

    public ShadowRenderer() {
        Paint paint = new Paint();
        this.clearPaint = paint;
        Paint paint2 = new Paint();
        this.ambientPaint = paint2;
        // Must follow the ambientPaint assignment, because setBaseColor writes that paint's color.
        setBaseColor(-16777216);
        paint.setColor(0);
        Paint paint3 = new Paint(4);
        this.blurPaint = paint3;
        paint3.setStyle(Paint.Style.FILL);
        // Copied after the style is set, so the penumbra paint starts with the same flags and FILL
        // style.
        this.penumbraPaint = new Paint(paint3);
    }

    public final void setBaseColor(int i) {
        this.ambientColor = v3.a_2.d(i, 68);
        this.spotColor = v3.a_2.d(i, 20);
        // Only ambientPaint is updated here; the spot and penumbra colors are just stored in their
        // fields.
        this.penumbraColor = v3.a_2.d(i, 0);
        this.ambientPaint.setColor(this.ambientColor);
    }
}
