/*
 * Stand-in (test code, not part of the app): the PDF layout of the invoice API replacement
 * (InvoiceApiServer). It draws one invoice (title, seller, buyer, details, item tables, totals,
 * notes) on A4 pages with Apache PDFBox and the Liberation Sans font that PDFBox ships.
 */
package stubs.invoiceapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;

final class PdfRenderer {
    /** What one invoice shows; rows of meta, totals and notes are label and value pairs. */
    static final class Doc {
        String title = "INVOICE";
        String toLabel = "Bill To";
        byte[] logo;
        final List<String> from = new ArrayList<>();
        final List<String> to = new ArrayList<>();
        final List<String[]> meta = new ArrayList<>();
        final List<List<String[]>> tables = new ArrayList<>();
        final List<String[]> totals = new ArrayList<>();
        final List<String[]> notes = new ArrayList<>();
    }

    private static final float MARGIN = 40, WIDTH = PDRectangle.A4.getWidth() - 2 * MARGIN;
    private final PDDocument doc = new PDDocument();
    private final PDType0Font font;
    private PDPageContentStream cs;
    private float y;

    private PdfRenderer() throws IOException {
        font = PDType0Font.load(doc, PDDocument.class.getResourceAsStream("/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf"));
    }

    static byte[] render(Doc d) {
        try {
            PdfRenderer r = new PdfRenderer();
            try (PDDocument doc = r.doc) {
                r.draw(d);
                r.cs.close();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                doc.save(out);
                return out.toByteArray();
            }
        } catch (IOException e) {
            throw new IllegalStateException("PDF rendering failed", e);
        }
    }

    private void draw(Doc d) throws IOException {
        newPage();
        float top = y;
        if (d.logo != null) {
            try {
                PDImageXObject img = PDImageXObject.createFromByteArray(doc, d.logo, "logo");
                float s = Math.min(120f / img.getWidth(), 50f / img.getHeight());
                cs.drawImage(img, MARGIN, y - img.getHeight() * s, img.getWidth() * s, img.getHeight() * s);
                y -= img.getHeight() * s + 8;
            } catch (IOException | IllegalArgumentException ignored) {
                // an image PDFBox cannot read is left out of the page
            }
        }
        for (int i = 0; i < d.from.size(); i++) line(MARGIN, d.from.get(i), i == 0 ? 13 : 9, i == 0, false, WIDTH / 2);
        float left = y;
        y = top;
        line(MARGIN + WIDTH, d.title, 20, true, true, WIDTH / 2);
        y = Math.min(left, y) - 14;
        top = y;
        if (!d.to.isEmpty()) {
            line(MARGIN, d.toLabel, 9, false, false, WIDTH / 2);
            for (int i = 0; i < d.to.size(); i++) line(MARGIN, d.to.get(i), i == 0 ? 11 : 9, i == 0, false, WIDTH / 2);
        }
        left = y;
        y = top;
        for (String[] m : d.meta) pair(m[0], m[1], 9, false);
        y = Math.min(left, y) - 12;
        for (List<String[]> t : d.tables) table(t);
        for (int i = 0; i < d.totals.size(); i++) pair(d.totals.get(i)[0], d.totals.get(i)[1], 10, i == d.totals.size() - 1);
        y -= 10;
        for (String[] n : d.notes) {
            line(MARGIN, n[0], 10, true, false, WIDTH);
            for (String part : n[1].split("\n")) line(MARGIN, part, 9, false, false, WIDTH);
            y -= 6;
        }
    }

    private void newPage() throws IOException {
        if (cs != null) cs.close();
        PDPage page = new PDPage(PDRectangle.A4);
        doc.addPage(page);
        cs = new PDPageContentStream(doc, page);
        y = PDRectangle.A4.getHeight() - MARGIN;
    }

    private void room(float h) throws IOException {
        if (y - h < MARGIN) newPage();
    }

    /** A label on the left half of the right column and its value right-aligned (totals, details). */
    private void pair(String label, String value, float size, boolean bold) throws IOException {
        room(size + 4);
        y -= size + 4;
        text(MARGIN + WIDTH * 0.5f, y, label, size, bold);
        text(MARGIN + WIDTH - width(value, size), y, value, size, bold);
    }

    /** Text wrapped to the width, starting at x, or ending at x when right-aligned. */
    private void line(float x, String s, float size, boolean bold, boolean right, float w) throws IOException {
        for (String part : wrap(s, size, w)) {
            room(size + 3);
            y -= size + 3;
            text(right ? x - width(part, size) : x, y, part, size, bold);
        }
    }

    /** The first row is the header; the column after "#" is the wide one, the others are right-aligned. */
    private void table(List<String[]> rows) throws IOException {
        int n = rows.get(0).length, wide = rows.get(0)[0].equals("#") ? 1 : 0;
        float[] w = new float[n];
        float sum = 0;
        for (int i = 0; i < n; i++) sum += w[i] = i == wide ? 3.2f : rows.get(0)[i].equals("#") ? 0.5f : 1.2f;
        for (int i = 0; i < n; i++) w[i] = w[i] / sum * WIDTH;
        for (int r = 0; r < rows.size(); r++) {
            List<List<String>> cells = new ArrayList<>();
            int lines = 1;
            for (int i = 0; i < n; i++) {
                cells.add(wrap(rows.get(r)[i], 9, w[i] - 6));
                lines = Math.max(lines, cells.get(i).size());
            }
            float h = lines * 12 + 6;
            room(h);
            if (r == 0) {
                cs.setNonStrokingColor(0.2f, 0.25f, 0.32f);
                cs.addRect(MARGIN, y - h, WIDTH, h);
                cs.fill();
                cs.setNonStrokingColor(1f, 1f, 1f);
                cs.setStrokingColor(1f, 1f, 1f);
            }
            float x = MARGIN;
            for (int i = 0; i < n; i++) {
                for (int l = 0; l < cells.get(i).size(); l++) {
                    String s = cells.get(i).get(l);
                    text(i == wide || i < wide ? x + 3 : x + w[i] - 3 - width(s, 9), y - 13 - l * 12, s, 9, r == 0);
                }
                x += w[i];
            }
            cs.setNonStrokingColor(0f, 0f, 0f);
            y -= h;
            cs.setStrokingColor(0.8f, 0.8f, 0.8f);
            cs.moveTo(MARGIN, y);
            cs.lineTo(MARGIN + WIDTH, y);
            cs.stroke();
            cs.setStrokingColor(0f, 0f, 0f);
        }
        y -= 12;
    }

    private void text(float x, float y, String s, float size, boolean bold) throws IOException {
        cs.beginText();
        cs.setFont(font, size);
        cs.setRenderingMode(bold ? RenderingMode.FILL_STROKE : RenderingMode.FILL);
        cs.setLineWidth(0.35f);
        cs.newLineAtOffset(x, y);
        cs.showText(printable(s));
        cs.endText();
    }

    /** The text with each character that the font lacks shown as '?', or a currency sign as its code ("INR "). */
    private String printable(String s) {
        StringBuilder b = new StringBuilder();
        s.codePoints().forEach(c -> {
            String ch = new String(Character.toChars(Character.isISOControl(c) ? ' ' : c));
            try {
                font.encode(ch);
                b.append(ch);
            } catch (IllegalArgumentException | IOException e) {
                b.append(Character.getType(c) == Character.CURRENCY_SYMBOL ? currencyCode(ch) + " " : "?");
            }
        });
        return b.toString();
    }

    private static String currencyCode(String symbol) {
        for (Locale l : Locale.getAvailableLocales()) {
            try {
                Currency c = Currency.getInstance(l);
                if (c != null && c.getSymbol(l).equals(symbol)) return c.getCurrencyCode();
            } catch (IllegalArgumentException ignored) {
                // a locale without a country has no currency
            }
        }
        return "?";
    }

    private float width(String s, float size) throws IOException {
        return font.getStringWidth(printable(s)) / 1000 * size;
    }

    private List<String> wrap(String s, float size, float w) throws IOException {
        List<String> out = new ArrayList<>();
        for (String para : (s == null ? "" : s).split("\n")) {
            StringBuilder cur = new StringBuilder();
            for (String word : para.split(" ")) {
                String next = cur.length() == 0 ? word : cur + " " + word;
                if (cur.length() > 0 && width(next, size) > w) {
                    out.add(cur.toString());
                    cur = new StringBuilder(word);
                } else {
                    cur = new StringBuilder(next);
                }
            }
            out.add(cur.toString());
        }
        return out;
    }
}
