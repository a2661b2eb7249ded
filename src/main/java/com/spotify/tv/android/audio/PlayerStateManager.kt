/*
 * Keeps the player's state in one shared MediaItem and mirrors it into a MediaSessionCompat, the
 * platform audio focus and analytics events. start creates the session and registers the screen
 * receiver, stop undoes both and abandons focus, and most session work returns early unless
 * started is set. updateMediaSession builds metadata from playerState and ends in
 * refreshPlaybackState, which derives the state through buildPlaybackState. requestAudioFocus and
 * onAudioFocusChange pause, resume or deactivate the device through tvBridge. The companion
 * extensions configure the session's extras, callback and cast token, and turn play-from-URI
 * requests, including alexa-scheme ones, into an activity launch or a command run in place.
 */
package com.spotify.tv.android.audio

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.session.MediaSession
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ADVERTISEMENT
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM_ART
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ARTIST
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_RATING
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.ACTION_FAST_FORWARD
import android.support.v4.media.session.PlaybackStateCompat.ACTION_PAUSE
import android.support.v4.media.session.PlaybackStateCompat.ACTION_PLAY
import android.support.v4.media.session.PlaybackStateCompat.ACTION_PLAY_FROM_URI
import android.support.v4.media.session.PlaybackStateCompat.ACTION_PLAY_PAUSE
import android.support.v4.media.session.PlaybackStateCompat.ACTION_REWIND
import android.support.v4.media.session.PlaybackStateCompat.ACTION_SEEK_TO
import android.support.v4.media.session.PlaybackStateCompat.ACTION_SET_REPEAT_MODE
import android.support.v4.media.session.PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE
import android.support.v4.media.session.PlaybackStateCompat.ACTION_SKIP_TO_NEXT
import android.support.v4.media.session.PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
import android.support.v4.media.session.PlaybackStateCompat.ACTION_STOP
import android.support.v4.media.session.PlaybackStateCompat.STATE_NONE
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.text.TextUtils
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.spotify.tv.android.SpotifyTVActivity
import com.spotify.tv.android.bindings.tvbridge.TVBridge
import com.spotify.tv.android.bindings.tvbridge.TVBridgeApi
import com.spotify.tv.android.model.manager.AbstractManager
import com.spotify.tv.android.service.SpotifyMediaBrowseService
import com.spotify.tv.android.session.SessionManager
import com.spotify.tv.android.util.RemoteControlReceiver
import com.selravan.tv.R
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AlexaRequest
import unnamed.AudioFocusState
import unnamed.BackgroundCommand
import unnamed.CallbackTask
import unnamed.CastClient
import unnamed.CastMediaManager
import unnamed.CastReceiver
import unnamed.DeviceInfo
import unnamed.FocusRequestBuilder
import unnamed.ForegroundState
import unnamed.InputId
import unnamed.IntentFactory
import unnamed.Logger
import unnamed.MediaItem
import unnamed.PlaybackRequest
import unnamed.PlayerMediaSessionCallback
import unnamed.ViewState
import unnamed.VoiceQuery
import unnamed.observeSession
import unnamed.releaseSession
import unnamed.updateArtwork

/**
 * The manager is its own OnAudioFocusChangeListener, so the same instance is registered by both
 * focus request paths and passed to abandonAudioFocus in stop.
 */
class PlayerStateManager(
  val mContext: Context,
  @JvmField val tvBridge: TVBridgeApi,
  val sessionManager: SessionManager
) : AbstractManager(mContext), AudioManager.OnAudioFocusChangeListener {

  /**
   * Shared mutable state read by the session, focus and URI handling below; setActivePlayer locks
   * on it. audioFocus starts as UNKNOWN so the first requestAudioFocus call asks the system.
   */
  @JvmField val playerState: MediaItem = MediaItem().apply { audioFocus = AudioFocusState.UNKNOWN }
  @JvmField var extras: Bundle? = null
  /**
   * Cleared by setupMediaSession when it sets the session extras.
   */
  @JvmField var extrasPending = false
  /**
   * Null until start creates the session; methods that need it return early or use ?. while it is
   * null.
   */
  @JvmField var mediaSession: MediaSessionCompat? = null
  /**
   * Holds the pending seek action and the isScheduled flag that addPlaybackOffset uses to debounce
   * relative seeks.
   */
  val updateScheduler: ViewState = ViewState()

  /**
   * Sum of seek offsets not yet sent to tvBridge.seekRelative, guarded by this manager's monitor.
   */
  @JvmField var pendingOffset: Long = 0
  @JvmField var artworkUri: Uri? = null
  /**
   * Pixel limit for each side of the artwork bitmap; updateMediaSession scales larger artwork down
   * to it.
   */
  val artworkMaxSize =
    mContext.resources.getDimensionPixelSize(R.dimen.config_mediaMetadataBitmapMaxSize)
  /**
   * SupervisorJob keeps one failed coroutine from cancelling the others; IO is the default
   * dispatcher, and start overrides it with Main for observeSession.
   */
  val scope =
    CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("PlayerStateManagerCoroutine"))

  val audioManager: AudioManager
  var focusRequest: AudioFocusRequest? = null
  /**
   * Reset to false whenever focus is gained; together with keepFocusOnLoss it lets a permanent
   * loss skip deactivating the device.
   */
  @JvmField var focusLossPending: Boolean = false
  /**
   * Set on a transient loss when playback was running; the next gain plays and clears it, and a
   * permanent loss clears it.
   */
  @JvmField var resumeOnFocus: Boolean = false
  /**
   * Read only by the AUDIOFOCUS_LOSS branch below, together with isVideo and focusLossPending.
   */
  @JvmField var keepFocusOnLoss: Boolean = false

  /** Run once at the next login, then cleared. */
  @JvmField var pendingTask: CallbackTask? = null

  val screenReceiver: ScreenReceiver

  /**
   * Holds a command only while handleAlexaInBackground runs it.
   */
  var backgroundCommand: BackgroundCommand? = null

  /**
   * Runs after the property initializers above, so audioManager and screenReceiver exist before
   * start; the receiver is registered only in start.
   */
  init {
    screenReceiver = ScreenReceiver(this)
    audioManager =
      mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
  }

  override fun start() {
    // The started flag makes a second start a no-op, so no second session is created and the
    // receiver is not registered twice; stop resets it.
    if (started) return else started = true

    val appContext = appContext
    // The RemoteControlReceiver component is passed as the session's media button receiver.
    mediaSession = MediaSessionCompat(
      appContext,
      "spotify-android-tv-media-session",
      ComponentName(appContext, RemoteControlReceiver::class.java),
      null
    )

    // Runs observeSession on the main thread; mediaSession is read when the coroutine runs, after
    // the assignment above.
    scope.launch(Dispatchers.Main) { mediaSession.observeSession(this@PlayerStateManager) }
    val filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
    filter.addAction(Intent.ACTION_SCREEN_ON)
    // Both actions are delivered, but ScreenReceiver acts only on screen-off.
    appContext.registerReceiver(screenReceiver, filter)
  }

  override fun stop() {
    if (!started) return else started = false
    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
    // this relies on started matching the registration made in start.
    appContext.unregisterReceiver(screenReceiver)
    // Focus is given back, and UNKNOWN lets the next requestAudioFocus ask again.
    focusRequest?.let { audioManager.abandonAudioFocusRequest(it) } ?: audioManager.abandonAudioFocus(this)
    playerState.audioFocus = AudioFocusState.UNKNOWN
    // The release runs later on scope's IO dispatcher; stop returns before it finishes.
    scope.launch { mediaSession.releaseSession() }
  }

  /**
   * Returns the second colon-separated part of trackUri: "a:b:c" gives "b". A null trackUri, or
   * one without a colon, gives null.
   */
  fun extractTrackId(): String? {
    val uri = playerState.trackUri
    return uri?.run {
      // Without a colon split gives one part, so the result is null; "a:" splits to ["a", ""] and
      // returns an empty string.
      val parts = split(":")
      if (parts.size >= 2) parts[1] else null
    }
  }

  /**
   * Each call adds to pendingOffset and replaces the scheduled action, and only the first call of
   * a burst posts the timer. Example: offsets 10000 and -3000 within 500 ms add up to 7000 and
   * produce a single seekRelative(7000).
   */
  fun addPlaybackOffset(offset: Long) {
    synchronized(this) {
      pendingOffset += offset
      val scheduler = updateScheduler
      scheduler.action = {
        synchronized(this) {
          // toInt keeps only the low 32 bits of a sum outside the Int range.
          tvBridge.seekRelative(pendingOffset.toInt())
          // Reset under the same lock as the read, so an offset added concurrently is either in
          // this seek or starts the next sum.
          pendingOffset = 0
        }
      }
      // Offsets that arrive within 500 ms are accumulated and applied together.
      if (!scheduler.isScheduled) {
        scheduler.isScheduled = true
        // The timer runs on the main looper, so the seek action runs on the main thread whatever
        // thread added the offset.
        Handler(Looper.getMainLooper()).postDelayed({
          // The flag is cleared before the action runs, so an offset arriving during it posts a
          // new timer.
          scheduler.isScheduled = false
          scheduler.action?.invoke()
        }, 500L)
      }
    }
  }

  fun buildPlaybackState(): PlaybackStateCompat {
    // PLAYING requires isLoggedIn, isActive and isPlaying. PAUSED needs the first two plus
    // complete metadata. Anything else is NONE.
    val state = when {
      playerState.isLoggedIn && playerState.isActive -> {
        when {
          playerState.isPlaying -> STATE_PLAYING
          playerState.duration != 0L
              && playerState.trackName != null
              && playerState.album != null
              && playerState.artist != null -> STATE_PAUSED

          else -> STATE_NONE
        }
      }

      else -> STATE_NONE
    }

    // Speed 1.0 with the elapsed-realtime timestamp lets session clients advance
    // playerState.position themselves while PLAYING; the action set is the same for every state.
    return PlaybackStateCompat.Builder()
      .setState(state, playerState.position, 1.0f, SystemClock.elapsedRealtime())
      .setActions(
        ACTION_PLAY_PAUSE
            or ACTION_STOP
            or ACTION_PAUSE
            or ACTION_PLAY
            or ACTION_SET_REPEAT_MODE
            or ACTION_PLAY_FROM_URI
            or ACTION_SET_SHUFFLE_MODE
            or ACTION_SKIP_TO_NEXT
            or ACTION_SKIP_TO_PREVIOUS
            or ACTION_FAST_FORWARD
            or ACTION_REWIND
            or ACTION_SEEK_TO
      )
      .build()
  }

  /**
   * Ignored before start. activeChanged is true only on a false-to-true change, so only that
   * change can bring the activity to the front.
   */
  fun setActivePlayer(active: Boolean, skipInitialForegroundEvent: Boolean) {
    if (!started) return

    synchronized(playerState) {
      val ctx = appContext
      val activeChanged = !playerState.isActive && active
      playerState.isActive = active
      mediaSession?.isActive = active

      if (activeChanged) {
        val isForeground = ForegroundState.isInForeground(ctx)
        // The activity is started only when the app is in the background and the caller did not
        // ask to skip this initial event.
        if (!isForeground && !skipInitialForegroundEvent) {
          ctx.startActivity(
            IntentFactory.createIntent(ctx, InputId.FOREGROUND_ON_CONNECT)
          )
        }
      }
    }
  }

  /**
   * Asks the web app to show the player. Before the first metadata the kind of playback is not
   * known, so the request waits for it; video playback shows its own player.
   */
  fun showPlayer() {
    // A null playbackId marks that no metadata has arrived yet; the flag records the request.
    if (playerState.playbackId == null) {
      playerState.showPlayerRequested = true
      return
    }
    playerState.showPlayerRequested = false
    // The event goes out only when tvBridge also implements TVBridgeApi.Callbacks; otherwise the
    // as? cast yields null and nothing is sent.
    if (!playerState.isVideo) {
      (tvBridge as? TVBridgeApi.Callbacks)?.dispatchWebEvent(TVBridgeApi.EVENT_SHOW_PLAYER_UI)
    }
  }

  fun logPlaybackEvent(state: Int) {
    // Codes other than PLAY, PAUSE and VOLUME, including 2, are logged as "Unknown".
    val eventType = when (state) {
      TVBridge.PlaybackEvent.PLAY -> "Play"
      TVBridge.PlaybackEvent.PAUSE -> "Pause"
      TVBridge.PlaybackEvent.VOLUME -> "Volume"
      else -> "Unknown"
    }
    // Logged as a PlaybackEvent analytics event with a single Type parameter.
    val payload = Bundle().apply { putString("Type", eventType) }
    FirebaseAnalytics.getInstance(mContext).logEvent("PlaybackEvent", payload)
  }

  /**
   * Pushes repeat mode, shuffle mode and, when complete, track metadata into the session, then
   * always calls refreshPlaybackState, which itself returns early before start or without a
   * session.
   */
  fun updateMediaSession() {
    if (started && mediaSession != null) {
      // A repeatMode of 1 maps to repeat all, 2 to repeat one, and anything else to none.
      mediaSession?.setRepeatMode(
        when (playerState.repeatMode) {
          1 -> PlaybackStateCompat.REPEAT_MODE_ALL
          2 -> PlaybackStateCompat.REPEAT_MODE_ONE
          else -> PlaybackStateCompat.REPEAT_MODE_NONE
        }
      )
    }
    if (started) {
      mediaSession?.setShuffleMode(
        when (playerState.isShuffled) {
          true -> PlaybackStateCompat.SHUFFLE_MODE_ALL
          false -> PlaybackStateCompat.SHUFFLE_MODE_NONE
        }
      )
    }
    if (started) {
      mediaSession?.run {
        val item = playerState
        // Same completeness test that lets buildPlaybackState report PAUSED; when it fails the
        // session keeps whatever metadata it had before.
        if (item.duration != 0L
          && item.trackName != null
          && item.album != null
          && item.artist != null
        ) {
          val builder = MediaMetadataCompat.Builder()
          builder.putString(METADATA_KEY_ARTIST, item.artist)
          builder.putString(METADATA_KEY_ALBUM, item.album)
          builder.putString(METADATA_KEY_TITLE, item.trackName)
          builder.putLong(METADATA_KEY_DURATION, item.duration)
          builder.putString(METADATA_KEY_ALBUM_ART_URI, item.albumCoverUrl)
          builder.putLong(METADATA_KEY_ADVERTISEMENT, if (item.isAdPlaying) 1L else 0L)
          // The channel icon is decoded from resources on each metadata update.
          builder.putBitmap(
            METADATA_KEY_DISPLAY_ICON, BitmapFactory
              .decodeResource(mContext.resources, R.drawable.icon_channel)
          )
          // Only isFireTv devices get the thumbs rating, the externalmediaplayer source and track
          // keys and the track number.
          if (DeviceInfo.isFireTv(appContext)) {
            builder.putRating(
              METADATA_KEY_RATING,
              RatingCompat.newUnratedRating(RatingCompat.RATING_THUMB_UP_DOWN)
            )
            builder.putString("com.amazon.alexa.externalmediaplayer.metadata.PLAYBACK_SOURCE_ID", item.contextUri)
            builder.putString("com.amazon.alexa.externalmediaplayer.metadata.TRACK_ID", item.trackUri)
            builder.putLong(METADATA_KEY_TRACK_NUMBER, item.trackIndex)
            // On Fire TV, contextUri must be non-null here, otherwise !! throws NullPointerException.
            val contextUri = item.contextUri!!
            // For show and episode contexts the display title and subtitle are set explicitly from
            // trackName and album.
            if (contextUri.startsWith("spotify:show:")
              || contextUri.startsWith("spotify:episode:")
            ) {
              builder.putString(METADATA_KEY_DISPLAY_TITLE, item.trackName)
              builder.putString(METADATA_KEY_DISPLAY_SUBTITLE, item.album)
            }
          }
          var artwork = item.artwork
          if (artwork != null) {
            // Downscale artwork that exceeds the platform's metadata bitmap limit.
            if (artwork.height > artworkMaxSize || artwork.width > artworkMaxSize) {
              // The smaller ratio wins so both sides fit and the aspect ratio is kept. Example
              // with a limit of 500: a 1000x800 bitmap gives 0.5 and 0.625, 0.5 is used, and the
              // result is 500x400.
              val widthScale = artworkMaxSize.toFloat() / artwork.width
              val heightScale = artworkMaxSize.toFloat() / artwork.height
              val scale = widthScale.coerceAtMost(heightScale)
              artwork = Bitmap.createScaledBitmap(
                artwork,
                (artwork.width * scale).toInt(),
                (artwork.height * scale).toInt(),
                true
              )
            }
            builder.putBitmap(METADATA_KEY_ALBUM_ART, artwork)
          }
          // Replaces the whole session metadata with this build.
          setMetadata(builder.build())
        }
      }
    }

    refreshPlaybackState()
  }

  fun refreshPlaybackState() {
    // Returns without any update when there is no session or the manager is stopped.
    val session = mediaSession ?: return
    if (!started) return

    val state = buildPlaybackState()
    // On isFireTv, each refresh that reports PLAYING sends the connect broadcast again.
    if (state.state == STATE_PLAYING &&
      DeviceInfo.isFireTv(appContext)
    ) {
      try {
        val intent = Intent("com.amazon.alexa.externalmediaplayer.CONNECT")
        // Only the first matching receiver is targeted, by setting the intent's component;
        // EXTRA_COMPONENT_NAME names this app's media browse service.
        val receivers = mContext.packageManager.queryBroadcastReceivers(intent, 0)

        if (receivers.isNotEmpty()) {
          val info = receivers[0]
          val activityInfo = info.activityInfo
          intent.component =
            ComponentName(
              activityInfo.applicationInfo.packageName,
              activityInfo.name
            )
          intent.putExtra(
            Intent.EXTRA_COMPONENT_NAME,
            ComponentName(mContext, SpotifyMediaBrowseService::class.java)
          )
          mContext.sendBroadcast(intent)
        }
      } catch (e: Exception) {
        // Any exception is logged and swallowed, so the playback state below is still set.
        Logger.error(
          "[PlayerStateManager.refreshMediaSessionPlaybackState] couldn't fire Alexa Intent with exception %s",
          e.message
        )
      }
    }
    Logger.debug("[PlayerStateManager.refreshMediaSessionPlaybackState] updated state: $state")
    session.setPlaybackState(state)
  }

  fun requestAudioFocus() {
    // An existing GAINED or TRANSIENT focus is left alone, so no new request is made while focus
    // is held or only lost temporarily.
    if (playerState.audioFocus == AudioFocusState.GAINED || playerState.audioFocus == AudioFocusState.TRANSIENT) return

    val result: Int
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      // From O on, the request object is kept in focusRequest so stop abandons the same request.
      val builder = FocusRequestBuilder.newBuilder()
        .setAudioAttributes(
          android.media.AudioAttributes.Builder()
            .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
            .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        )
      val request = FocusRequestBuilder.configure(builder)
        .setOnAudioFocusChangeListener(this)
        .build()
      focusRequest = request
      result = audioManager.requestAudioFocus(request)
    } else {
      // Before O, the legacy call registers this manager as listener for the music stream.
      result = audioManager.requestAudioFocus(
        this, AudioManager.STREAM_MUSIC,
        AudioManager.AUDIOFOCUS_GAIN
      )
    }

    val granted = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED

    // Logged as an AudioFocusChange event with Type Gained or Lost, the same event
    // onAudioFocusChange logs.
    val payload = Bundle().apply { putString("Type", if (granted) "Gained" else "Lost") }
    FirebaseAnalytics.getInstance(mContext).logEvent("AudioFocusChange", payload)
    if (granted) {
      // Marking GAINED here makes later calls return at the first check until focus is lost.
      playerState.audioFocus = AudioFocusState.GAINED
      focusLossPending = false
      mediaSession?.isActive = true
    } else {
      // A denied request leaves audioFocus unchanged, so the next call asks again.
      tvBridge.setDeviceInactive()
    }
  }

  /**
   * Each handled branch updates audioFocus and yields the Type label that is logged once the
   * branch has run.
   */
  override fun onAudioFocusChange(focusChange: Int) {
    playerState.run {
      // Only a duckable transient loss, a transient loss, a permanent loss and a gain are handled.
      // Any other code returns before logging and leaves the state untouched.
      val payload = Bundle().apply {
        putString(
          "Type",
          when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
              audioFocus = AudioFocusState.TRANSIENT
              // resumeOnFocus copies isPlaying, and pause is sent only when it is true, so a
              // later gain resumes only what a transient loss paused.
              resumeOnFocus = isPlaying
              if (resumeOnFocus) {
                tvBridge.pause()
              }
              "Lost"
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
              audioFocus = AudioFocusState.TRANSIENT
              resumeOnFocus = isPlaying
              if (resumeOnFocus) {
                tvBridge.pause()
              }
              "Lost"
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
              audioFocus = AudioFocusState.LOSS
              resumeOnFocus = false
              // With keepFocusOnLoss set, a loss during video or while focusLossPending is true
              // returns here: the device and session stay active and no event is logged, although
              // audioFocus is already LOSS.
              if (keepFocusOnLoss && (isVideo || focusLossPending)) {
                return
              }
              tvBridge.setDeviceInactive()
              mediaSession?.isActive = false
              "Lost"
            }

            AudioManager.AUDIOFOCUS_GAIN -> {
              // A gain clears focusLossPending just as a granted request does.
              audioFocus = AudioFocusState.GAINED
              focusLossPending = false
              if (resumeOnFocus) {
                tvBridge.play()
                resumeOnFocus = false
              }
              mediaSession?.isActive = true
              "Gained"
            }

            else -> return
          }
        )
      }
      FirebaseAnalytics.getInstance(mContext).logEvent("AudioFocusChange", payload)
    }
  }

  /**
   * Reuses the normal playback state and adds only the error code, with a null message; before
   * N_MR1 nothing is sent.
   */
  fun setPlaybackError(err: Int) {
    val session = mediaSession ?: return

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
      val state = PlaybackStateCompat.Builder(buildPlaybackState())
        .setErrorMessage(err, null)
        .build()
      session.setPlaybackState(state)
    }
  }

  /**
   * Clears the current artwork and republishes metadata before any new artwork arrives; a URL that
   * does not parse leaves artworkUrl null, so no fetch is launched.
   */
  fun updatePlayerMetadata() {
    playerState.run {
      try {
        artworkUrl = URL(albumCoverUrl)
      } catch (e: MalformedURLException) {
        Logger.error("[PlayerStateManager.updatePlayerMetadata] JSON metadata parsing failed (url)")
        FirebaseCrashlytics.getInstance().recordException(e)
        artworkUrl = null
        artwork = null
        updateMediaSession()
      }
      // Runs after the try as well as after the catch, so the cleared artwork is always published.
      artwork = null
      updateMediaSession()
      // The parsed URL is passed to updateArtwork in a coroutine on scope's IO dispatcher.
      artworkUrl?.let { scope.launch { updateArtwork(it) } }
    }
  }

  /**
   * Registered in start and unregistered in stop; screen-off marks the device inactive through the
   * manager's bridge, and screen-on does nothing.
   */
  inner class ScreenReceiver(
    val manager: PlayerStateManager
  ) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
      if (Intent.ACTION_SCREEN_OFF == intent.action) {
        manager.tvBridge.setDeviceInactive()
      }
    }
  }

  companion object {

    /**
     * Configures the session created in start: extras with an spiVersion entry, no rating type, a
     * session activity on isFireTv, the media callback and the cast channel token, then publishes
     * current state through updateMediaSession. Does nothing while mediaSession is null.
     */
    fun PlayerStateManager.setupMediaSession() {
      mediaSession?.run {
        extrasPending = false
        val extras = Bundle().apply {
          putString("com.amazon.alexa.externalmediaplayer.spiVersion", "1.0")
        }
        setExtras(extras)
        setRatingType(RatingCompat.RATING_NONE)

        if (DeviceInfo.isFireTv(appContext)) {
          // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with
          // those of this intent.
          setSessionActivity(
            PendingIntent.getActivity(
              appContext,
              0,
              getSessionActivityIntent(),
              PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
          )
        }

        setCallback(PlayerMediaSessionCallback(this@setupMediaSession))
        val mediaManager = CastMediaManager.instance
        val token = sessionToken
        val client = mediaManager.receiver
        try {
          // The compat token wraps a framework MediaSession.Token, hence the cast; a
          // RemoteException is logged and setup continues.
          client.mediaChannel?.setSessionToken(token?.token as MediaSession.Token?)
        } catch (e: RemoteException) {
          val message = "Failed to set MediaSessionCompat token to RMCCImpl: " + e.message
          Log.e(CastReceiver.LOG.tag, CastReceiver.LOG.format(message))
        }
        updateMediaSession()
      }
    }

    /**
     * SINGLE_TOP reuses the activity when it is already on top, and the extra asks it to show the
     * player UI.
     */
    private fun PlayerStateManager.getSessionActivityIntent(): Intent {
      val context = appContext

      return Intent(context, SpotifyTVActivity::class.java).apply {
        action = "ACTION_BRING_FOREGROUND"
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        putExtra("SHOW_PLAYER_UI_INTENT", true)
      }
    }

    @JvmStatic
    fun PlayerStateManager.handlePlayUri(uri: Uri?, extras: Bundle?) {
      // A null uri is ignored.
      if (uri == null) return

      var targetUri: Uri? = uri
      // Extras are cloned so the voice flag added below does not change the caller's Bundle; null
      // extras give an empty Bundle.
      val extrasCopy = extras?.clone() as? Bundle ?: Bundle()

      if ("alexa" == uri.scheme) {
        Logger.debug("[PlayerStateManager.handlePlayURI] Is Alexa Scheme")

        targetUri = uri.toAlexaTargetUri()
        val startIndex = uri.parseIntQueryStringParameter("index")
        val offsetMillis = uri.parseIntQueryStringParameter("offsetInMilliseconds")
        // navigation=NONE is the only value that asks for background handling.
        val inBackground = "NONE" == uri.getQueryParameter("navigation")
        val request = AlexaRequest(targetUri, startIndex, offsetMillis, inBackground)
        if (handleAlexaInBackground(targetUri, request, inBackground)) {
          return
        }

        // Reached only when background handling declined; marks the launch as voice so a
        // VoiceQuery is built even without a user_query.
        extrasCopy.putBoolean("android.intent.extra.voice_query", true)
      }

      // toAlexaTargetUri returns null for a uri without a path, and such a request is dropped
      // here.
      if (targetUri == null) return

      // Playback starts unless the extras explicitly set START_PLAYBACK to false.
      val startPlayback = extrasCopy.getBoolean("android.intent.extra.START_PLAYBACK", true)
      val request = PlaybackRequest(targetUri, startPlayback)
      val query = extrasCopy.getCharSequence("android.intent.extra.user_query")
      var language = extrasCopy.getCharSequence("android.intent.extra.user_query_language")
      val isVoice = extrasCopy.getBoolean("android.intent.extra.voice_query", false)
      // A missing or empty language falls back to en-US.
      if (TextUtils.isEmpty(language)) {
        language = "en-US"
      }

      // A non-empty user_query wins; a voice flag without a query gives an empty query with a null
      // language; with neither, voiceQuery is null and the launch is a DEEP_LINK.
      val voiceQuery = when {
        !TextUtils.isEmpty(query) -> VoiceQuery(query.toString(), language.toString(), true)
        isVoice -> VoiceQuery("", null, isVoice)
        else -> null
      }
      val inputId =
        if (voiceQuery != null) InputId.VOICE_QUERY else InputId.DEEP_LINK

      val launchRequest = CastClient(inputId, request, voiceQuery, 1)
      Logger.debug("[PlayerStateManager.handlePlayURI] Handle foreground Intent $launchRequest")

      // Starting an activity from a context that is not an Activity requires
      // FLAG_ACTIVITY_NEW_TASK.
      appContext.startActivity(
        Intent(appContext, SpotifyTVActivity::class.java)
          .apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("ACTIVITY_START_SOURCE", launchRequest.inputId)
            launchRequest.request?.let { req ->
              data = req.uri
              putExtra("android.intent.extra.START_PLAYBACK", req.startPlayback)
            }
            launchRequest.voiceQuery?.let { req ->
              putExtra("android.intent.extra.user_query", req.query)
              putExtra("android.intent.extra.user_query_language", req.language)
              putExtra("android.intent.extra.voice_query", req.isVoice)
            }
          }
      )
    }

    private fun Uri.toAlexaTargetUri(): Uri? {
      var trimmedPath = path ?: return null
      if (trimmedPath.startsWith("/")) {
        trimmedPath = trimmedPath.substring(1)
      }
      return Uri.parse(Uri.encode(trimmedPath))
    }

    private fun Uri.parseIntQueryStringParameter(name: String): Int {
      // A missing parameter gives 0, and so does a value that does not parse: "12x" logs an error
      // and returns 0, while "-5" returns -5.
      val value = getQueryParameter(name) ?: return 0
      return try {
        value.toInt()
      } catch (e: Exception) {
        Logger.error(
          "[AlexaScheme.parseIntQueryStringParameter] Could not parse %s from uri: %s",
          name,
          e.message
        )
        0
      }
    }

    /** Runs an Alexa command without bringing the app to the foreground; returns true when handled. */
    private fun PlayerStateManager.handleAlexaInBackground(
      targetUri: Uri?,
      request: AlexaRequest,
      inBackground: Boolean
    ): Boolean {
      // Returning false sends the request on to the foreground path in handlePlayUri.
      if (!inBackground) {
        Logger.debug("[PlayerStateManager.handleAlexaInBackground] Not in background")
        return false
      }
      // Without stored credentials, or with isLoggedIn false, the command falls back to the
      // foreground path.
      if (sessionManager.loadCredentials() == null || !playerState.isLoggedIn) {
        Logger.debug("[PlayerStateManager.handleAlexaInBackground] No logged in User")
        return false
      }
      // Uri.decode undoes the encoding done in toAlexaTargetUri, so the command and the analytics
      // event see the plain path.
      val commandUri = Uri.decode(targetUri.toString())
      Logger.debug("[PlayerStateManager.handleAlexaInBackground] Logged in User")
      FirebaseAnalytics.getInstance(appContext).logEvent(
        "FireTvAmbientModeVoiceCommand",
        Bundle().apply {
          putString("CommandUri", commandUri)
        }
      )
      // The field holds the command only while run executes and is cleared once run returns.
      backgroundCommand = BackgroundCommand(this, commandUri, request, 0)
      backgroundCommand!!.run()
      backgroundCommand = null
      Logger.debug("[PlayerStateManager.handlePlayURI] Background intent handled")
      return true
    }
  }
}
