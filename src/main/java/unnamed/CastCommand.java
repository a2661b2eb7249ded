package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONObject;

public final class CastCommand extends DefaultCommandHandlerStub {

  public final int kind;
  public final String mediaSessionId;
  public final Object payload;
  public final RemoteMediaClient session;

  public CastCommand(RemoteMediaClient session, String mediaSessionId, Object payload, int kind) {
    this.kind = kind;
    this.mediaSessionId = mediaSessionId;
    this.payload = payload;
    this.session = session;
  }

  public CastCommand(final RemoteMediaClient session, final BundleParcelable bundleParcelable, final String mediaSessionId) {
    this.kind = 1;
    this.payload = bundleParcelable;
    this.mediaSessionId = mediaSessionId;
    this.session = session;
  }

  @Override
  public final CommandResult execute() {

    final String mediaSessionId = this.mediaSessionId;
    final Object payload = this.payload;
    final RemoteMediaClient session = this.session;

    switch (this.kind) {
      case 0: {
        final JSONObject jsonObject = (JSONObject) payload;
        session.sendJson(mediaSessionId, jsonObject, null);
        return new CommandResult(null);
      }
      case 1: {
        CommandResult commandResult;

        BundleParcelable bundleParcelable = (BundleParcelable) payload;
        try {
          final LoadRequest lastLoad = session.lastLoad;
          if (lastLoad == null) {

            MessageFormatter logger = RemoteMediaClient.logger;
            Object[] arr = new Object[0];
            Log.e(logger.tag, logger.format("There is no previous resolved load request, PLAY_AGAIN will fail", arr));

            long mediaSessionId0 = bundleParcelable.data.requestId;
            MediaError mediaError = new MediaError("LOAD_FAILED", mediaSessionId0, 905, "GENERIC_LOAD_ERROR", null);
            commandResult = new CommandResult(mediaError);

          } else {

            lastLoad.requestId = bundleParcelable.data.requestId;
            session.channel.load(mediaSessionId, lastLoad, null);
            commandResult = new CommandResult(null);

          }
        } catch (RemoteException remoteException) {
          long mediaSessionId0 = bundleParcelable.data.requestId;
          MediaError mediaError = new MediaError("LOAD_FAILED", mediaSessionId0, 905, "GENERIC_LOAD_ERROR", null);
          commandResult = new CommandResult(mediaError);
        }

        return commandResult;
      }

      case 2: {
        TrackInfo trackInfo = RemoteMediaClient.buildTrackInfo(session);
        TrackManager trackManager = session.trackManager;

        MessageFormatter logger = TrackSelector.logger;
        // Active tracks
        TreeSet<Long> enabledTracksOfAllType = new TreeSet<>();
        if (trackInfo.activeTrackIds != null) {
          enabledTracksOfAllType.addAll(trackInfo.activeTrackIds);
        }

        TreeSet<Long> enabledTextTracks = new TreeSet<>();
        if (trackInfo.textTrackIds != null) {
          enabledTextTracks.addAll(trackInfo.textTrackIds);
        }

        TreeMap<Long, MediaTrack> tracksById = new TreeMap<>();
        for (MediaTrack mediaTrack : (List<MediaTrack>) trackInfo.tracks) {
          tracksById.put(mediaTrack.id, mediaTrack);
        }

        EditTracksInfoRequestData mediaProxy = (EditTracksInfoRequestData) payload;
        TextTrackStyle trackStyle = mediaProxy.textTrackStyle;
        if (trackStyle != null) {
          try {
            ((RemoteMediaClient) trackManager.client).channel.setTextTrackStyle(mediaSessionId, trackStyle, null);
          } catch (RemoteException unused) {
          }
        }

        String languageCode = mediaProxy.language;
        CommandResult commandResult = null;

        if (languageCode != null) {
          boolean textTrackSelectLanguage = TrackSelector.selectByLanguage(mediaSessionId, 1, languageCode, tracksById, trackManager);
          if (!textTrackSelectLanguage) {

            MediaError mediaError = new MediaError("INVALID_REQUEST", 0L, null, "LANGUAGE_NOT_SUPPORTED", null);
            mediaError.requestId = mediaProxy.requestData.requestId;
            commandResult = new CommandResult(mediaError);

          }

          return commandResult != null ? commandResult : new CommandResult(null);

        } else {
          long[] p = mediaProxy.activeTrackIds;
          if (p != null) {

            HashSet<Long> hashSet = new HashSet<>();
            for (int i = 0; true; i++) {
              if (i >= p.length) {

                TrackTypeList specs = TrackSelector.trackTypes;
                int trackTypeCount = specs.size;
                for (int i2 = 0; i2 < trackTypeCount; i2++) {
                  int trackType = (Integer) specs.get(i2);
                  ArrayList<MediaTrack> tracksToActivate = new ArrayList<>();

                  for (MediaTrack mediaTrack : (ArrayList<MediaTrack>) TrackSelector.tracksOfType(trackType, tracksById)) {
                    if (hashSet.contains(mediaTrack.id)) {
                      tracksToActivate.add(mediaTrack);
                      hashSet.remove(mediaTrack.id);
                    }
                  }
                  trackManager.setActiveTracks(mediaSessionId, trackType, tracksToActivate, null);
                }

                if (!hashSet.isEmpty()) {
                  String message = "The following track IDs are ignored as they don't exist: ".concat(hashSet.toString());
                  Object[] arr = new Object[0];
                  MessageFormatter logger1 = logger;
                  String fmt = logger1.format(message, arr);
                  String tag = logger1.tag;
                  Log.w(tag, fmt);
                }
                break;

              }

              hashSet.add(p[i]);
            }


          } else {
            Boolean enabled = mediaProxy.textTracksEnabled;
            if (enabled != null) {
              boolean isTextTracksEnabled = enabled;
              TreeSet<Long> enabledTextTrackIds = new TreeSet<>();

              ArrayList<MediaTrack> availableTextTracks = (ArrayList<MediaTrack>) TrackSelector.tracksOfType(1, tracksById);
              for (MediaTrack textTrack : availableTextTracks) {
                long id = textTrack.id;
                if (enabledTracksOfAllType.contains(id)) {
                  enabledTextTrackIds.add(id);
                }
              }

              if (!isTextTracksEnabled) {
                if (!enabledTextTrackIds.isEmpty()) {
                  ArrayList<Long> removeTracks = new ArrayList<>(enabledTextTrackIds);
                  trackManager.setActiveTracks(mediaSessionId, 1, new ArrayList<>(), removeTracks);
                }
              } else if (enabledTextTrackIds.isEmpty()) {
                ArrayList<MediaTrack> tracksToActivate = new ArrayList<>();

                for (Iterator<Long> iter2 = enabledTextTracks.iterator(); iter2.hasNext(); ) {
                  Long l = iter2.next();
                  if (tracksById.containsKey(l)) {
                    tracksToActivate.add(tracksById.get(l));
                  }
                }

                if (tracksToActivate.isEmpty()) {
                  ArrayList<MediaTrack> firstTextTrack = (ArrayList<MediaTrack>) TrackSelector.tracksOfType(1, tracksById);
                  if (!firstTextTrack.isEmpty()) {
                    tracksToActivate.add(firstTextTrack.get(0));
                  }
                }

                if (!tracksToActivate.isEmpty()) {
                  trackManager.setActiveTracks(mediaSessionId, 1, tracksToActivate, new ArrayList<>());
                }
              }
            }
          }

          return commandResult != null ? commandResult : new CommandResult(null);
        }
      }
      default: {
        TrackInfo trackInfo = RemoteMediaClient.buildTrackInfo(session);
        TrackManager trackManager = session.trackManager;

        MessageFormatter logger = TrackSelector.logger;
        // Active tracks
        TreeSet<Long> enabledTracksOfAllType = new TreeSet<>();
        if (trackInfo.activeTrackIds != null) {
          enabledTracksOfAllType.addAll(trackInfo.activeTrackIds);
        }

        TreeSet<Long> enabledTextTracks = new TreeSet<>();
        if (trackInfo.textTrackIds != null) {
          enabledTextTracks.addAll(trackInfo.textTrackIds);
        }

        TreeMap<Long, MediaTrack> tracksById = new TreeMap<>();
        for (MediaTrack mediaTrack : (List<MediaTrack>) trackInfo.tracks) {
          tracksById.put(mediaTrack.id, mediaTrack);
        }

        CommandResult commandResult;

        SetLanguageRequestData mediaProxy = (SetLanguageRequestData) payload;

        String languageCode = mediaProxy.language;
        boolean textTrackSelectLanguage = TrackSelector.selectByLanguage(mediaSessionId, 2, languageCode, tracksById, trackManager);

        if (!textTrackSelectLanguage) {

          MediaError mediaError = new MediaError("INVALID_REQUEST", 0L, null, "LANGUAGE_NOT_SUPPORTED", null);
          mediaError.requestId = mediaProxy.requestData.requestId;
          commandResult = new CommandResult(mediaError);

        } else {

          commandResult = new CommandResult(null);

        }

        return commandResult;

      }
    }
  }
}
