/*
 * Runs one media command against a RemoteMediaClient session and reports the outcome as a
 * CommandResult, holding a null error on success or a MediaError on failure. The kind field picks
 * the branch: 0 forwards a JSON message, 1 replays the session's last load, 2 edits track
 * selection, and any other value selects a language. The track branches first snapshot the
 * session's track info into sorted sets and an id map, then drive the session's TrackManager
 * through TrackSelector helpers.
 */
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

  /**
   * Chooses the branch in execute, and so also fixes the runtime type expected of payload:
   * JSONObject, BundleParcelable, EditTracksInfoRequestData or SetLanguageRequestData.
   */
  public final int kind;
  public final String senderId;
  public final Object payload;
  public final RemoteMediaClient session;

  public CastCommand(RemoteMediaClient session, String senderId, Object payload, int kind) {
    this.kind = kind;
    this.senderId = senderId;
    this.payload = payload;
    this.session = session;
  }

  /**
   * Always builds a replay-load command (kind 1), so payload must be the BundleParcelable that
   * branch casts.
   */
  public CastCommand(final RemoteMediaClient session, final BundleParcelable bundleParcelable, final String senderId) {
    this.kind = 1;
    this.payload = bundleParcelable;
    this.senderId = senderId;
    this.session = session;
  }

  @Override
  public final CommandResult execute() {

    switch (this.kind) {
      case 0: {
        final JSONObject jsonObject = (JSONObject) payload;
        session.sendJson(senderId, jsonObject, null);
        return new CommandResult(null);
      }
      case 1: {
        CommandResult commandResult;

        BundleParcelable bundleParcelable = (BundleParcelable) payload;
        try {
          // The stored load request is reused rather than copied, so writing the new request id
          // below also changes the session's saved request.
          final LoadRequest lastLoad = session.lastLoad;
          if (lastLoad == null) {

            MessageFormatter logger = RemoteMediaClient.logger;
            Log.e(logger.tag, logger.format("There is no previous resolved load request, PLAY_AGAIN will fail"));

            // A missing previous load and a RemoteException both yield the same LOAD_FAILED error,
            // tied to the incoming request id so the sender can match it.
            long requestId = bundleParcelable.data.requestId;
            MediaError mediaError = new MediaError("LOAD_FAILED", requestId, 905, "GENERIC_LOAD_ERROR", null);
            commandResult = new CommandResult(mediaError);

          } else {

            lastLoad.requestId = bundleParcelable.data.requestId;
            session.channel.load(senderId, lastLoad, null);
            commandResult = new CommandResult(null);

          }
        } catch (RemoteException remoteException) {
          long requestId = bundleParcelable.data.requestId;
          MediaError mediaError = new MediaError("LOAD_FAILED", requestId, 905, "GENERIC_LOAD_ERROR", null);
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
        // Null id lists from the snapshot are treated as empty sets rather than failing.
        if (trackInfo.activeTrackIds != null) {
          enabledTracksOfAllType.addAll(trackInfo.activeTrackIds);
        }

        TreeSet<Long> enabledTextTracks = new TreeSet<>();
        if (trackInfo.textTrackIds != null) {
          enabledTextTracks.addAll(trackInfo.textTrackIds);
        }

        // Keyed by track id, so if two tracks share an id the later one in the list replaces the
        // earlier.
        TreeMap<Long, MediaTrack> tracksById = new TreeMap<>();
        for (MediaTrack mediaTrack : (List<MediaTrack>) trackInfo.tracks) {
          tracksById.put(mediaTrack.id, mediaTrack);
        }

        EditTracksInfoRequestData request = (EditTracksInfoRequestData) payload;
        TextTrackStyle trackStyle = request.textTrackStyle;
        // The text style is applied before, and independently of, the other request fields; a
        // RemoteException is swallowed so the selection changes below still run.
        if (trackStyle != null) {
          try {
            ((RemoteMediaClient) trackManager.client).channel.setTextTrackStyle(senderId, trackStyle, null);
          } catch (RemoteException unused) {
          }
        }

        String languageCode = request.language;
        CommandResult commandResult = null;

        // Only one selection mode is applied, in priority order: language, then explicit
        // activeTrackIds, then the textTracksEnabled toggle.
        if (languageCode != null) {
          // Type 1 is passed here, while the language-only branch below passes 2; a false result
          // becomes a LANGUAGE_NOT_SUPPORTED error carrying the request's id.
          boolean languageSelected = TrackSelector.selectByLanguage(senderId, 1, languageCode, tracksById, trackManager);
          if (!languageSelected) {

            MediaError mediaError = new MediaError("INVALID_REQUEST", 0L, null, "LANGUAGE_NOT_SUPPORTED", null);
            mediaError.requestId = request.requestData.requestId;
            commandResult = new CommandResult(mediaError);

          }

          return commandResult != null ? commandResult : new CommandResult(null);

        } else {
          long[] trackIds = request.activeTrackIds;
          if (trackIds != null) {

            HashSet<Long> requestedIds = new HashSet<>();
            // First gathers every requested id into a set, so duplicates collapse. Once i reaches
            // the array length it runs the per-type pass and leaves the loop with break.
            for (int i = 0; true; i++) {
              if (i >= trackIds.length) {

                TrackTypeList trackTypes = TrackSelector.trackTypes;
                int trackTypeCount = trackTypes.size;
                // setActiveTracks is called for every listed type, even with an empty list. For
                // example, ids {5, 9} where track 5 has type 1 and 9 is unknown: type 1 gets
                // [track 5], other types get empty lists, and 9 is logged as ignored.
                for (int typeIndex = 0; typeIndex < trackTypeCount; typeIndex++) {
                  int trackType = (Integer) trackTypes.get(typeIndex);
                  ArrayList<MediaTrack> tracksToActivate = new ArrayList<>();

                  for (MediaTrack mediaTrack : (ArrayList<MediaTrack>) TrackSelector.tracksOfType(trackType, tracksById)) {
                    if (requestedIds.contains(mediaTrack.id)) {
                      tracksToActivate.add(mediaTrack);
                      // Removing each matched id means a track is activated under only one type,
                      // and only unknown ids are left for the warning.
                      requestedIds.remove(mediaTrack.id);
                    }
                  }
                  trackManager.setActiveTracks(senderId, trackType, tracksToActivate, null);
                }

                if (!requestedIds.isEmpty()) {
                  String message = "The following track IDs are ignored as they don't exist: ".concat(requestedIds.toString());
                  Log.w(logger.tag, logger.format(message));
                }
                break;

              }

              requestedIds.add(trackIds[i]);
            }


          } else {
            // Reached only when the request has neither a language nor explicit track ids; a null
            // toggle changes nothing.
            Boolean enabled = request.textTracksEnabled;
            if (enabled != null) {
              boolean isTextTracksEnabled = enabled;
              TreeSet<Long> enabledTextTrackIds = new TreeSet<>();

              // Collects the text-type tracks (type 1) that are currently active among all types.
              ArrayList<MediaTrack> availableTextTracks = (ArrayList<MediaTrack>) TrackSelector.tracksOfType(1, tracksById);
              for (MediaTrack textTrack : availableTextTracks) {
                long id = textTrack.id;
                if (enabledTracksOfAllType.contains(id)) {
                  enabledTextTrackIds.add(id);
                }
              }

              // Disabling passes the active text ids as the removal list with nothing to add, and
              // makes no call if no text track is active.
              if (!isTextTracksEnabled) {
                if (!enabledTextTrackIds.isEmpty()) {
                  ArrayList<Long> removeTracks = new ArrayList<>(enabledTextTrackIds);
                  trackManager.setActiveTracks(senderId, 1, new ArrayList<>(), removeTracks);
                }
              } else if (enabledTextTrackIds.isEmpty()) {
                ArrayList<MediaTrack> tracksToActivate = new ArrayList<>();

                for (Iterator<Long> iterator = enabledTextTracks.iterator(); iterator.hasNext(); ) {
                  Long trackId = iterator.next();
                  if (tracksById.containsKey(trackId)) {
                    tracksToActivate.add(tracksById.get(trackId));
                  }
                }

                if (tracksToActivate.isEmpty()) {
                  ArrayList<MediaTrack> textTracks = (ArrayList<MediaTrack>) TrackSelector.tracksOfType(1, tracksById);
                  if (!textTracks.isEmpty()) {
                    tracksToActivate.add(textTracks.get(0));
                  }
                }

                if (!tracksToActivate.isEmpty()) {
                  trackManager.setActiveTracks(senderId, 1, tracksToActivate, new ArrayList<>());
                }
              }
            }
          }

          // No step after the language check assigns commandResult, so this path always returns a
          // result with no error.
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

        SetLanguageRequestData request = (SetLanguageRequestData) payload;

        String languageCode = request.language;
        // Builds the same snapshot as case 2 but only the language is used, selected with type 2.
        // Failure maps to LANGUAGE_NOT_SUPPORTED carrying the request id.
        boolean languageSelected = TrackSelector.selectByLanguage(senderId, 2, languageCode, tracksById, trackManager);

        if (!languageSelected) {

          MediaError mediaError = new MediaError("INVALID_REQUEST", 0L, null, "LANGUAGE_NOT_SUPPORTED", null);
          mediaError.requestId = request.requestData.requestId;
          commandResult = new CommandResult(mediaError);

        } else {

          commandResult = new CommandResult(null);

        }

        return commandResult;

      }
    }
  }
}
