package unnamed;

import android.graphics.Bitmap;

import java.net.URL;

/**
 * Every field is public and mutable. Nothing is validated, and unset references stay null.
 */
public final class MediaItem{
	public String title;
	public String artist;
	public String album;
    public URL url;
	public String sourceName;
    public Bitmap artwork;
	public String uri;
	public String mimeType;
	public long durationMillis;
	public long duration;
	public long sizeBytes;
	public long lastPlayedMillis;
	
	public boolean isSaved;
	public boolean isDownloaded;
	public boolean isPinned;
	public int rating;
	public boolean isFavorite;
	public boolean isLive;
	public boolean isExplicit;
	public boolean isRestricted;
	public boolean showPlayerRequested;
	public String playbackId;

    public String thumbnailUri;
    public AudioFocusState loader;
}
