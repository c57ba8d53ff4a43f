/*
 * Applies a resolved typeface over a character range of a Spannable, and is called with a font
 * request plus start and end offsets. The request goes to the owner's font resolver. Non-fixed
 * results are pushed onto the owner's resolvedFonts chain before their typeface is used. Fixed
 * results supply their value directly, and either way the typeface becomes a TypefaceSpan on the
 * text.
 */
package app.text.font

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import app.text.paragraph.FontCacheEntry
import app.text.span.TypefaceSpan
import app.text.style.FontRequest
import app.text.typeface.ResolvedFont
import app.text.typeface.TextWeight

class FontSpanFunction(
    val text: Spannable,
    val fontProvider: FontProvider
) : (FontRequest, Int, Int) -> Unit {
    override fun invoke(familyName: FontRequest, start: Int, end: Int) {
        val fonts = fontProvider.owner
        // Null request fields fall back to defaults here: TextWeight.Default for weight, 0 for
        // style and 0xFFFF for synthesis.
        val result = fonts.fontResolver.resolve(
            familyName.family,
            familyName.weight ?: TextWeight.Default,
            familyName.style?.value ?: 0,
            familyName.synthesis?.value ?: 0xFFFF
        )
        // Non-fixed results are chained onto the owner's resolved fonts
        val font = if (result !is ResolvedFont.Fixed) {
            // The new entry links to the previous head of resolvedFonts, and the next line makes
            // it the new head.
            val entry = FontCacheEntry(result, fonts.resolvedFonts)
            fonts.resolvedFonts = entry
            entry.typeface as Typeface
        } else {
            // Both branches cast to Typeface, so a non-Typeface value throws ClassCastException.
            result.value as Typeface
        }
        val typefaceSpan = TypefaceSpan(font)
        // SPAN_EXCLUSIVE_EXCLUSIVE covers [start, end) and keeps text inserted at either edge from
        // taking this typeface.
        text.setSpan(typefaceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
