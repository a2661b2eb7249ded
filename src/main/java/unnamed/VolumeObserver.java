/*
 * Reads the music stream's level on each settings-change callback and compares it with
 * currentVolume, a field it both reads and writes on the shared VolumeManager. The handler given
 * to the constructor decides which thread onChange runs on.
 */
package unnamed;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.spotify.tv.android.audio.VolumeManager;

/**
 * Watches the system settings for a change of the music stream volume. A volume other than the
 * manager's current one is stored and reported, scaled to 0..65535, to the manager's listener; a
 * volume the manager set itself is therefore not reported back.
 */
public final class VolumeObserver extends ContentObserver {
    private final VolumeManager volumeManager;

    public VolumeObserver(Handler handler, VolumeManager volumeManager) {
        super(handler);
        this.volumeManager = volumeManager;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        VolumeManager manager = volumeManager;
        int volume = manager.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        // An unchanged level returns early, so repeated callbacks with no real change never reach
        // the listener.
        if (volume == manager.currentVolume) {
            return;
        }
        // Stored before the listener is notified, so a listener that reads currentVolume sees the
        // new level.
        manager.currentVolume = volume;
        VolumeChangeListener listener = manager.getChangeListener();
        if (listener != null) {
            // Scales by maxVolume and rounds: level 7 of 15 gives 65535 * 7 / 15 = 30583.
            listener.onVolumeChanged(MathUtils.roundToInt(65535.0 * volume / manager.maxVolume));
        }
    }
}
