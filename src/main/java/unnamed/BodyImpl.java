/*
 * Holds a stream source with an optional known length. writeTo drains the stream once and sets
 * consumed. toByteArray drains it into memory and then swaps in a byte-array source, so the body
 * can be read again.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * A body read from a stream source, of a given length, in a charset. Writing it uses up the
 * stream; toByteArray reads it once and keeps the bytes, so it can be read again.
 */
public final class BodyImpl implements Body {
    public InputStreamSource source;
    public ByteCount length;
    public final Charset charset;
    public boolean consumed;

    public BodyImpl(InputStreamSource source, ByteCount length, Charset charset) {
        this.source = source;
        this.length = length;
        this.charset = charset;
    }

    @Override
    public byte[] toByteArray() throws IOException {
        // A known length of 0 returns an empty array without opening the source or marking the
        // body consumed.
        if (isEmpty()) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(out);
        byte[] bytes = out.toByteArray();
        // The new source over the bytes just read, together with the cleared consumed flag, lets
        // writeTo run again; for example, a 5-byte body reads back as the same 5 bytes, with
        // length 5.
        source = new InputStreamSource(10, new ByteArrayInputStream(bytes));
        length = new ByteCount(bytes.length);
        consumed = false;
        return bytes;
    }

    @Override
    public boolean isConsumed() {
        return consumed;
    }

    @Override
    public long writeTo(OutputStream stream) throws IOException {
        // A drained stream can't be written a second time, so the call is refused.
        if (consumed) {
            throw new IllegalStateException("The body has already been consumed.");
        }
        InputStream in = (InputStream) source.invoke();
        byte[] buffer = new byte[8192];
        long total = 0;
        // Copies in 8 KB chunks until read returns -1, so the total is what the stream yielded,
        // whatever length said.
        for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
            stream.write(buffer, 0, read);
            total += read;
        }
        in.close();
        stream.flush();
        consumed = true;
        return total;
    }

    @Override
    public Long getLength() {
        return length == null ? null : length.value;
    }

    @Override
    public String asString(String contentType) {
        // contentType isn't used: decoding always uses charset, and a read failure yields a
        // placeholder string instead of an exception.
        try {
            return new String(toByteArray(), charset);
        } catch (IOException e) {
            return "(body could not be read: " + e + ")";
        }
    }

    @Override
    public boolean isEmpty() {
        // An unknown (null) length counts as not empty, so such a body is always read.
        return length != null && length.value == 0L;
    }
}
