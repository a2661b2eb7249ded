/*
 * Checks that VolumeManager reports music-stream volume changes through the listener it is given,
 * scaled to the range 0 to 65535, that it skips a level it already holds, and that it reports
 * nothing after stop. Each change is made on AudioManager and then announced by a content change
 * on the volume_music settings URI, which the manager observes. The main looper is idled after
 * each change so the handler work that notification posts runs before the assertions.
 */
package com.spotify.tv.android.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VolumeManagerTest {
    @Test
    public void aLocalVolumeChangeIsReportedScaledToTheEngineRange() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Starts from 0 so that the change to 3 below is a real one.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        List<Integer> reported = new ArrayList<>();
        VolumeManager manager = new VolumeManager(context, new Handler(Looper.getMainLooper()), reported::add);
        manager.start();
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        context.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music"), null);
        shadowOf(Looper.getMainLooper()).idle();
        // For example, with a stream maximum of 15, level 3 is reported as round(65535 * 3 / 15) =
        // 13107.
        assertEquals(List.of((int) Math.round(65535.0 * 3 / max)), reported);
        assertEquals(3, manager.currentVolume);

        // A volume the manager already holds (as after a remote change) is not echoed back.
        manager.currentVolume = max;
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        context.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reported.size());

        // After stop, a further change adds nothing to the list.
        manager.stop();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        context.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reported.size());
    }
}
