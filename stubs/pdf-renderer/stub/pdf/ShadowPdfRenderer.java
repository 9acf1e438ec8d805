// Stand-in for the host's PDF renderer (pdfium is not in Robolectric): android.graphics.pdf.PdfRenderer and its Page,
// reading the page count and each page's MediaBox from the PDF file and rendering every page as a plain white page.
package stub.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX =
            Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    @RealObject private PdfRenderer real;
    /** Width and height in points of each page, in document order. */
    private final List<int[]> sizes = new ArrayList<>();
    private boolean pageOpen;
    private boolean closed;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        String doc = new String(readAll(new FileInputStream(input.getFileDescriptor())), StandardCharsets.ISO_8859_1);
        if (doc.startsWith("%PDF")) {
            Matcher page = PAGE.matcher(doc);
            while (page.find()) {
                int start = Math.max(0, doc.lastIndexOf(" obj", page.start()));
                int end = doc.indexOf("endobj", page.end());
                Matcher box = MEDIA_BOX.matcher(doc.substring(start, end < 0 ? doc.length() : end));
                // A page object with no MediaBox of its own gets 612 by 792 points here, whatever
                // its page tree holds.
                sizes.add(box.find()
                        ? new int[] {(int) (Double.parseDouble(box.group(3)) - Double.parseDouble(box.group(1))),
                                (int) (Double.parseDouble(box.group(4)) - Double.parseDouble(box.group(2)))}
                        : new int[] {612, 792});
            }
        }
        if (sizes.isEmpty()) throw new IOException("file not in PDF format or corrupted");
    }

    @Implementation
    protected int getPageCount() {
        if (closed) throw new IllegalStateException("Document already closed");
        return sizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (closed) throw new IllegalStateException("Document already closed");
        if (pageOpen) throw new IllegalStateException("Current page not closed");
        if (index < 0 || index >= sizes.size()) throw new IllegalArgumentException("Invalid page index");
        pageOpen = true;
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        closed = true;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer document;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.document = Shadow.extract(renderer);
            this.index = index;
        }

        @Implementation
        protected int getWidth() {
            return document.sizes.get(index)[0];
        }

        @Implementation
        protected int getHeight() {
            return document.sizes.get(index)[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // Android's PdfRenderer draws the page's content within destClip using transform and
            // renderMode; this shadow ignores all three and fills the whole bitmap white.
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
            document.pageOpen = false;
        }
    }
}
