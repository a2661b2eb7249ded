/*
 * Extensions that tie a compat media session to the player state manager. One sets up a session
 * that the manager still owns, one releases a session, and one loads cover art from a URL and
 * publishes it only while it is still current.
 */
package unnamed

import android.graphics.BitmapFactory
import android.support.v4.media.session.MediaSessionCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.spotify.tv.android.audio.PlayerStateManager
import com.spotify.tv.android.audio.PlayerStateManager.Companion.setupMediaSession
import java.io.IOException
import java.net.URL

/**
 * Gives the manager's session its callback, extras and token, and publishes the state it has.
 * A session the manager no longer holds is left alone.
 */
fun MediaSessionCompat?.observeSession(manager: PlayerStateManager) {
  if (this == null || manager.mediaSession !== this) return
  manager.setupMediaSession()
}

fun MediaSessionCompat?.releaseSession() {
  // A null receiver does nothing.
  this?.release()
}

/**
 * Loads the cover at url and publishes it with the metadata, unless the track changed meanwhile.
 * A cover that can't be loaded leaves the metadata without one.
 */
fun PlayerStateManager.updateArtwork(url: URL) {
  // Opens and decodes the stream on the calling thread, which blocks, and use closes the stream on
  // success and on failure.
  val bitmap = try {
    url.openStream().use { BitmapFactory.decodeStream(it) }
  } catch (e: IOException) {
    Logger.error("[PlayerStateManager.updateArtwork] could not load %s: %s", url, e.message)
    FirebaseCrashlytics.getInstance().recordException(e)
    null
  } ?: return
  synchronized(playerState) {
    // Reference comparison under the playerState lock: the bitmap is kept only if the state still
    // holds this very URL object. Any other URL object, even one with identical text, drops the
    // bitmap.
    if (playerState.artworkUrl !== url) return
    playerState.artwork = bitmap
  }
  // The session update runs after the lock is released.
  updateMediaSession()
}
