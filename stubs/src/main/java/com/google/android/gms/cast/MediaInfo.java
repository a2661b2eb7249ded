// Stand-in for com.google.android.gms.cast.MediaInfo (cast framework, not to be had here): media
// information with its custom-data holder (q) and a writer (F) whose n is the media info itself.
package com.google.android.gms.cast;

public class MediaInfo {
    public Object q;
    public final Writer F = new Writer(this);

    public static final class Writer {
        public final Object n;

        Writer(Object n) {
            this.n = n;
        }
    }
}
