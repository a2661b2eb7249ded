/*
 * Wraps a request body so that it can be written more than once. writeTo reads the current body's
 * bytes, writes the body, then replaces it with a BodyImpl over those captured bytes, so later
 * writes and reads see the same content. contentLength is taken once from the original body, and
 * other calls go to whichever body is current.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class RepeatableBody implements Body {

    public final Long contentLength;
    public Body delegate;

    public RepeatableBody(BodyImpl body) {
        contentLength = body.getLength();
        delegate = body;
    }

    @Override
    public final byte[] toByteArray() throws IOException {
        return delegate.toByteArray();
    }

    @Override
    public final boolean isConsumed() {
        return delegate.isConsumed();
    }

    // Writes the body, then replaces it with one that replays the same bytes.
    @Override
    public final long writeTo(OutputStream stream) throws IOException {
        // toByteArray is called before writeTo, so the replacement is built from the content as it
        // was before this write.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(delegate.toByteArray());
        long bodyLength = delegate.writeTo(stream);
        // The replacement reuses the captured bytes, takes its size from the length this write
        // returned, and is always UTF-8.
        InputStreamSource inputStreamSource = new InputStreamSource(10, byteArrayInputStream);
        ByteCount byteCount = new ByteCount(bodyLength);
        Charset charset = Charsets.UTF_8;
        Preconditions.checkNotNullParameter(charset, "charset");
        delegate = new BodyImpl(inputStreamSource, byteCount, charset);
        return bodyLength;
    }

    @Override
    public final Long getLength() {
        return contentLength;
    }

    @Override
    public final String asString(String contentType) {
        return delegate.asString(contentType);
    }

    @Override
    public final boolean equals(Object other) {
        if(this==other){
            return true;
        }
        if((other instanceof RepeatableBody) == false){
            return false;
        }
        RepeatableBody otherBody = (RepeatableBody)other;
        // Equality and the hash code follow the current delegate, so both can change after writeTo
        // replaces it.
        if(Preconditions.areEqual(this.delegate, otherBody.delegate)){
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.delegate != null ? this.delegate.hashCode() : 0;
    }

    @Override
    public final boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public final String toString() {
        return "RepeatableBody(body=" + delegate + ")";
    }
}
