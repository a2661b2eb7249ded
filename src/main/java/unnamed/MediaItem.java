/*
 * Mutable holder for the state of one playback item. It covers track, album and context identity,
 * artwork as a URL and as a bitmap, timing (index, duration, position, last played), and player
 * flags such as playing, shuffle, repeat mode, ads, restriction and audio focus.
 */
package unnamed;

import android.graphics.Bitmap;

import java.net.URL;

public final class MediaItem{
	public String title;
	public String contextUri;
	public String trackUri;
    public URL artworkUrl;
	public String albumCoverUrl;
    public Bitmap artwork;
	public String trackName;
	public String artist;
	public long trackIndex;
	public long duration;
	public long position;
	public long lastPlayedMillis;
	
	public boolean isAdPlaying;
	public boolean isPlaying;
	public boolean isVideo;
	public int repeatMode;
	public boolean isShuffled;
	public boolean isActive;
	public boolean isLoggedIn;
	public boolean isRestricted;
	public boolean showPlayerRequested;
	public String playbackId;

    public String album;
    public AudioFocusState audioFocus;
}
