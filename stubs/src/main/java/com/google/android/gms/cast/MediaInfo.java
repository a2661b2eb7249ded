// Stand-in for com.google.android.gms.cast.MediaInfo (cast framework, not to be had here): media
// information with its custom-data holder and a writer whose mediaInfo is the media info itself.
package com.google.android.gms.cast;

public class MediaInfo {
    public Object customData;
    public final Writer writer = new Writer(this);

    public static final class Writer {
        public final Object mediaInfo;

        Writer(Object mediaInfo) {
            this.mediaInfo = mediaInfo;
        }
    }
}
