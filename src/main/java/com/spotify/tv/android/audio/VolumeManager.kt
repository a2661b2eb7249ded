/*
 * Tracks the music-stream volume through AudioManager and, once started, watches system settings
 * with a VolumeObserver built around this manager. Repeated start or stop calls return early
 * because of the started flag, and stop also drops the change listener.
 */
package com.spotify.tv.android.audio

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.provider.Settings
import com.spotify.tv.android.model.manager.AbstractManager
import unnamed.VolumeChangeListener
import unnamed.VolumeObserver

internal class VolumeManager(
        context: Context,
        handler: Handler?,
        changeListener: VolumeChangeListener
) : AbstractManager(context) {
    var changeListener: VolumeChangeListener? = changeListener
    @JvmField
    var currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    @JvmField
    val maxVolume = audioManager
            .getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            .toDouble()
    /**
     * The handler is passed through to the observer.
     */
    private val volumeObserver = VolumeObserver(
            handler,
            this)

    override fun start() {
        if (started) {
            return
        }

        started = true

        // With descendants set to true, changes under any system settings URI reach the observer,
        // not just volume entries.
        appContext.contentResolver.registerContentObserver(Settings.System.CONTENT_URI,
                true, volumeObserver)
    }

    override fun stop() {
        if (!started) {
            return
        }

        appContext.contentResolver.unregisterContentObserver(volumeObserver)

        // After stop, changeListener stays null.
        changeListener = null
        started = false
    }

    val audioManager: AudioManager
        get() = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
