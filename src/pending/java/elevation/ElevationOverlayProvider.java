/*
 * Tints colours to show elevation, using values read once from the theme. The constructor resolves
 * three attributes from the context, whether overlays are on, the overlay colour and the surface
 * colour, and also reads the display density. applyElevationOverlay then blends the overlay colour
 * into any colour matching the surface, more strongly as elevation rises.
 */
package elevation;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import blending.ColorBlender;

import colorutil.ColorAlpha;

import com.zoho.invoicegenerator.R;

import theme.AttributeResolver;

public final class ElevationOverlayProvider {
    public final float displayDensity;
    public final int elevationOverlayAccentColor;
    public final boolean elevationOverlayEnabled;
    public final int surfaceColor;

    public ElevationOverlayProvider(Context context) {
        TypedValue attrValue = AttributeResolver.resolve(context, R.attr.elevationOverlayEnabled);
        // True only when the attribute resolves, has TypedValue's boolean type (18) and holds
        // non-zero data; a missing attribute leaves overlays off.
        this.elevationOverlayEnabled = (attrValue == null || attrValue.type != 18 || attrValue.data == 0) ? false : true;
        TypedValue colorOverlay = AttributeResolver.resolve(context, R.attr.elevationOverlayColor);
        // If either colour attribute fails to resolve, the field falls back to 0.
        this.elevationOverlayAccentColor = colorOverlay != null ? colorOverlay.data : 0;
        TypedValue colorSurfaceValue = AttributeResolver.resolve(context, R.attr.colorSurface);
        this.surfaceColor = colorSurfaceValue != null ? colorSurfaceValue.data : 0;
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    // blends the overlay colour into surface-coloured backgrounds, more strongly at higher elevation
    public final int applyElevationOverlay(int color, float elevation) {
        // Alpha is forced to 255 before the comparison, so a translucent copy of the surface
        // colour still matches. Other colours, or any colour while overlays are off, are returned
        // unchanged.
        if (this.elevationOverlayEnabled && ColorAlpha.withAlpha(color, 255) == this.surfaceColor) {
            float density = this.displayDensity;
            // Worked example: elevation 8 at density 2 gives ln(1 + 4) × 4.5 + 2 ≈ 9.24, so
            // overlayAlpha ≈ 0.092. A non-positive density or elevation yields 0, and the result
            // never exceeds 1.
            float overlayAlpha = !(density <= 0.0f) && !(elevation <= 0.0f)
                    ? Math.min((((float) Math.log1p(elevation / density)) * 4.5f + 2.0f) / 100.0f, 1.0f)
                    : 0.0f;
            int alpha = Color.alpha(color);
            // The blend runs on the opaque colour, and the original alpha saved above is then put
            // back.
            color = ColorAlpha.withAlpha(ColorBlender.blend(ColorAlpha.withAlpha(color, 255), this.elevationOverlayAccentColor, overlayAlpha), alpha);
        }
        return color;
    }
}
