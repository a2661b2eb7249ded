/*
 * Turns one JSON media command from a sender into a typed request and forwards it on the client's
 * channel, with the command kind fixed by the type given at construction. handleRequest switches
 * on that type and reads optional keys with has and opt, so an absent key becomes null instead of
 * a default. It builds the request around RequestData.fromJson or a similar parser, attaches a
 * task object, then makes one channel call with the sender, the request and the callbacks. Queue
 * commands check their id and item lists first and throw InvalidRequestException, so nothing
 * reaches the channel for a rejected request. Cases 15 and 16 also reset the client's session
 * fields, and every throwable leaves through rethrowUnchecked.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RequestDispatcher {

    /**
     * Chooses the branch of handleRequest: values 0 to 17 each select one command, and any other
     * value falls to the device-capabilities branch.
     */
    public final int type;
    /**
     * Shared with every task built here; cases 15 and 16 also write its session fields directly.
     */
    public final RemoteMediaClient client;

    public RequestDispatcher(RemoteMediaClient client, int type) {
        this.type = type;
        this.client = client;
    }

    /**
     * Results never come back as a return value; they flow through the callbacks handed to the
     * channel. Validation and parsing failures propagate to the caller unchecked.
     */
    public final void handleRequest(String senderId, JSONObject message, ResultCallbacks callbacks) {
        try {
            RemoteMediaClient remoteMediaClient = this.client;
            switch (this.type) {
                case 0: {
                    // Cases 0, 1, 2, 5 and 12 share one shape: parse the generic bundle, attach a
                    // MediaStatusRequestTask that keeps the raw message and sender, and forward
                    // the request to the matching channel method.
                    BundleParcelable request = BundleParcelable.fromJson(message);
                    // The task is set before the channel call because the channel receives the
                    // request object that carries it.
                    request.data.task = new MediaStatusRequestTask(remoteMediaClient, message, senderId);
                    remoteMediaClient.channel.load(senderId, request, callbacks);
                    return;
                }
                case 1: {
                    BundleParcelable request = BundleParcelable.fromJson(message);
                    request.data.task = new MediaStatusRequestTask(remoteMediaClient, message, senderId);
                    remoteMediaClient.channel.stop(senderId, request, callbacks);
                    return;
                }
                case 2: {
                    BundleParcelable request = BundleParcelable.fromJson(message);
                    request.data.task = new MediaStatusRequestTask(remoteMediaClient, message, senderId);
                    remoteMediaClient.channel.play(senderId, request, callbacks);
                    return;
                }
                case 3: {
                    Long relativeTime = null;
                    // The default 2 survives only for PLAYBACK_PAUSE; PLAYBACK_START gives 1, and
                    // any other value, including an absent key, gives 0.
                    int resumeState = 2;
                    String resumeStateName = message.optString("resumeState");
                    if ("PLAYBACK_START".equals(resumeStateName)) {
                        resumeState = 1;
                    } else if (!"PLAYBACK_PAUSE".equals(resumeStateName)) {
                        resumeState = 0;
                    }
                    // Null means the seek carries no absolute position.
                    Long currentTime;
                    if (message.has("currentTime")) {
                        double seconds = message.optDouble("currentTime");
                        // Fractional seconds are kept here because optDouble is used, then scaled
                        // and truncated toward zero by the cast. For example, if UNIT were 1000,
                        // 12.3456 seconds would become 12345.
                        currentTime = (long) (seconds * MediaTime.UNIT);
                    } else {
                        currentTime = null;
                    }
                    // relativeTime uses the same scaling; both positions may be present together
                    // and are passed on as parsed.
                    if (message.has("relativeTime")) {
                        double seconds = message.optDouble("relativeTime");
                        relativeTime = (long) (seconds * MediaTime.UNIT);
                    }
                    RequestData requestData = RequestData.fromJson(message);
                    SeekRequestData request = new SeekRequestData(requestData, resumeState, currentTime, relativeTime);
                    // The task goes on requestData, the same object passed into the
                    // SeekRequestData constructor just above.
                    requestData.task = new MediaStatusRequestTask(remoteMediaClient, message, senderId);
                    remoteMediaClient.channel.seek(senderId, request, callbacks);
                    return;
                }
                case 4: {
                    // A boxed Double is used so an absent key stays null and is distinct from a
                    // rate of 0.
                    Double playbackRate;
                    if (message.has("playbackRate")) {
                        playbackRate = message.optDouble("playbackRate");
                    } else {
                        playbackRate = null;
                    }
                    Double relativePlaybackRate;
                    if (message.has("relativePlaybackRate")) {
                        relativePlaybackRate = message.optDouble("relativePlaybackRate");
                    } else {
                        relativePlaybackRate = null;
                    }
                    RequestData requestData = RequestData.fromJson(message);
                    SetPlaybackRateRequestData request =
                            new SetPlaybackRateRequestData(requestData, playbackRate, relativePlaybackRate);
                    // Converts a relative-only request into an absolute one and clears the
                    // relative field. For example, relative 2.0 with a current rate of 0.5 becomes
                    // playbackRate 1.0. When playbackRate is present, both values go on as parsed.
                    if (playbackRate == null && relativePlaybackRate != null) {
                        // a relative rate is applied to the current rate of the session
                        MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
                        // With no media status the base is 1.0, so the relative value becomes the
                        // absolute rate unchanged.
                        double currentRate = mediaStatus != null ? mediaStatus.playbackRate : 1.0;
                        request.playbackRate = relativePlaybackRate * currentRate;
                        request.relativePlaybackRate = null;
                    }
                    requestData.task = new MediaStatusRequestTask(remoteMediaClient, message, senderId);
                    remoteMediaClient.channel.setPlaybackRate(senderId, request, callbacks);
                    return;
                }
                case 5: {
                    BundleParcelable request = BundleParcelable.fromJson(message);
                    request.data.task = new MediaStatusRequestTask(remoteMediaClient, message, senderId);
                    remoteMediaClient.channel.setVolume(senderId, request, callbacks);
                    return;
                }
                case 6: {
                    // Both fields are tri-state: an absent key gives null, which the request keeps
                    // apart from an empty string or false.
                    String language = message.has("language") ? message.optString("language") : null;
                    Boolean suggestedLanguage = message.has("isSuggestedLanguage")
                            ? Boolean.valueOf(message.optBoolean("isSuggestedLanguage")) : null;
                    RequestData requestData = RequestData.fromJson(message);
                    SetLanguageRequestData request = new SetLanguageRequestData(requestData, language, suggestedLanguage);
                    // Unlike the status-task cases, the task here is a CastCommand built from the
                    // typed request with the constant 3; case 7 uses 2.
                    requestData.task = new CastCommand(remoteMediaClient, senderId, request, 3);
                    remoteMediaClient.channel.setLanguage(senderId, request, callbacks);
                    return;
                }
                case 7: {
                    // An absent key or a non-array value gives null, while an empty array gives a
                    // zero-length long[].
                    JSONArray trackIds = message.optJSONArray("activeTrackIds");
                    long[] activeTrackIds;
                    // A single entry that getLong cannot read throws and discards the whole array
                    // as null, not just that entry.
                    try {
                        if (trackIds == null) {
                            activeTrackIds = null;
                        } else {
                            activeTrackIds = new long[trackIds.length()];
                            for (int index = 0; index < trackIds.length(); index++) {
                                activeTrackIds[index] = trackIds.getLong(index);
                            }
                        }
                    } catch (JSONException e) {
                        activeTrackIds = null;
                    }
                    String language = message.has("language") ? message.optString("language") : null;
                    JSONObject styleJson = message.optJSONObject("textTrackStyle");
                    TextTrackStyle textTrackStyle;
                    // A malformed style is logged and dropped, while the other fields of the
                    // request are still used.
                    if (styleJson != null) {
                        textTrackStyle = null;
                        try {
                            // The style is filled in place from the JSON; on JSONException the
                            // partly filled object is discarded and the field is sent as null.
                            textTrackStyle = new TextTrackStyle();
                            textTrackStyle.fromJson(styleJson);
                        } catch (JSONException e) {
                            textTrackStyle = null;
                            CastLogger log = EditTracksInfoRequestData.LOG;
                            Log.w(log.tag, log.format("Malformed textTrackStyle in EditTracksInfoData, ignoring this field", e));
                        }
                    } else {
                        textTrackStyle = null;
                    }
                    Boolean suggestedLanguage = message.has("isSuggestedLanguage")
                            ? Boolean.valueOf(message.optBoolean("isSuggestedLanguage")) : null;
                    Boolean enableTextTracks = message.has("enableTextTracks")
                            ? Boolean.valueOf(message.optBoolean("enableTextTracks")) : null;
                    RequestData requestData = RequestData.fromJson(message);
                    EditTracksInfoRequestData request = new EditTracksInfoRequestData(requestData, activeTrackIds,
                            language, textTrackStyle, suggestedLanguage, enableTextTracks);
                    // A CastCommand with constant 2 is the task here, as in case 6 but with a
                    // different constant.
                    requestData.task = new CastCommand(remoteMediaClient, senderId, request, 2);
                    remoteMediaClient.channel.editTracksInfo(senderId, request, callbacks);
                    return;
                }
                case 8: {
                    // Only items that parse are collected; a malformed entry is skipped and logged
                    // while the rest are kept.
                    ArrayList queueItems = new ArrayList<>();
                    Integer insertBefore = message.has("insertBefore")
                            ? Integer.valueOf(message.optInt("insertBefore")) : null;
                    Integer currentItemIndex;
                    if (message.has("currentItemIndex")) {
                        currentItemIndex = message.optInt("currentItemIndex");
                    } else {
                        currentItemIndex = null;
                    }
                    Integer currentItemId;
                    if (message.has("currentItemId")) {
                        currentItemId = message.optInt("currentItemId");
                    } else {
                        currentItemId = null;
                    }
                    Long currentTime;
                    if (message.has("currentTime")) {
                        // optLong drops fractional seconds before scaling, unlike case 3. For
                        // example, 2.9 is read as 2 and becomes 2 * UNIT.
                        long seconds = message.optLong("currentTime");
                        currentTime = seconds * MediaTime.UNIT;
                    } else {
                        currentTime = null;
                    }
                    JSONArray items = message.optJSONArray("items");
                    if (items != null) {
                        for (int index = 0; index < items.length(); index++) {
                            try {
                                JSONObject itemJson = items.optJSONObject(index);
                                queueItems.add(new MediaQueueItem(itemJson));
                            } catch (JSONException e) {
                                CastLogger log = QueueInsertRequestData.LOG;
                                Log.w(log.tag, log.format("Malformed MediaQueueItem, ignoring this one", e));
                            }
                        }
                    }
                    RequestData requestData = RequestData.fromJson(message);
                    QueueInsertRequestData request = new QueueInsertRequestData(requestData, insertBefore,
                            currentItemIndex, currentItemId, currentTime, queueItems);
                    // The request is built before validation, but it is only sent after all three
                    // checks pass; one exception object serves all of them.
                    InvalidRequestException invalidRequestException = new InvalidRequestException("INVALID_REQUEST");
                    CastLogger log = RemoteMediaClient.LOG;
                    // This also catches an items array whose entries all failed to parse, since
                    // those entries were skipped above.
                    if (queueItems.isEmpty()) {
                        Log.w(log.tag, log.format("queue insert has no items to add"));
                        throw invalidRequestException;
                    }
                    // The index must address one of the inserted items: with 3 items, 0 to 2 are
                    // accepted and 3 or -1 is rejected.
                    if (currentItemIndex != null
                            && (currentItemIndex.intValue() < 0 || currentItemIndex.intValue() >= queueItems.size())) {
                        Log.w(log.tag, log.format("currentItemIndex is out of bounds for queue insert"));
                        throw invalidRequestException;
                    }
                    // Only one way of naming the new current item is allowed. Because the bounds
                    // check runs first, an out-of-range index paired with an id reports the bounds
                    // message.
                    if (currentItemIndex != null && currentItemId != null) {
                        Log.w(log.tag, log.format("currentItemIndex and currentItemId are both defined for queue insert",
                                new Object[0]));
                        throw invalidRequestException;
                    }
                    requestData.task = new MediaStatusRequestTask(remoteMediaClient, message, senderId);
                    remoteMediaClient.channel.queueInsert(senderId, request, callbacks);
                    return;
                }
                case 9: {
                    // optInt turns an entry that is not a number into 0, so such entries become id
                    // 0 instead of being skipped.
                    ArrayList ids = new ArrayList<>();
                    Integer currentItemId = message.has("currentItemId")
                            ? Integer.valueOf(message.optInt("currentItemId")) : null;
                    Long currentTime;
                    if (message.has("currentTime")) {
                        long seconds = message.optLong("currentTime");
                        currentTime = seconds * MediaTime.UNIT;
                    } else {
                        currentTime = null;
                    }
                    JSONArray itemIds = message.optJSONArray("itemIds");
                    if (itemIds != null) {
                        for (int index = 0; index < itemIds.length(); index++) {
                            ids.add(Integer.valueOf(itemIds.optInt(index)));
                        }
                    }
                    RequestData requestData = RequestData.fromJson(message);
                    QueueRemoveRequestData request =
                            new QueueRemoveRequestData(requestData, currentItemId, currentTime, ids);
                    InvalidRequestException invalidRequestException = new InvalidRequestException("INVALID_REQUEST");
                    CastLogger log = RemoteMediaClient.LOG;
                    // An absent itemIds key and an empty array both leave the list empty and are
                    // rejected.
                    if (ids.isEmpty()) {
                        Log.w(log.tag, log.format("queue remove has empty itemIds"));
                        throw invalidRequestException;
                    }
                    // Repeated ids are rejected outright; for example, itemIds [4, 7, 4] fails
                    // here.
                    if (RemoteMediaClient.hasDuplicates(ids)) {
                        Log.w(log.tag, log.format("queue remove has duplicate itemIds"));
                        throw invalidRequestException;
                    }
                    requestData.task = new MediaStatusRequestTask(remoteMediaClient, message, senderId);
                    remoteMediaClient.channel.queueRemove(senderId, request, callbacks);
                    return;
                }
                case 10: {
                    // Parsing follows case 9 exactly, with insertBefore added; an absent
                    // insertBefore stays null.
                    ArrayList ids = new ArrayList<>();
                    Integer insertBefore;
                    if (message.has("insertBefore")) {
                        insertBefore = message.optInt("insertBefore");
                    } else {
                        insertBefore = null;
                    }
                    Integer currentItemId = message.has("currentItemId")
                            ? Integer.valueOf(message.optInt("currentItemId")) : null;
                    Long currentTime;
                    if (message.has("currentTime")) {
                        long seconds = message.optLong("currentTime");
                        currentTime = seconds * MediaTime.UNIT;
                    } else {
                        currentTime = null;
                    }
                    JSONArray itemIds = message.optJSONArray("itemIds");
                    if (itemIds != null) {
                        for (int index = 0; index < itemIds.length(); index++) {
                            ids.add(Integer.valueOf(itemIds.optInt(index)));
                        }
                    }
                    RequestData requestData = RequestData.fromJson(message);
                    QueueOrderRequestData request =
                            new QueueOrderRequestData(requestData, currentItemId, currentTime, insertBefore, ids);
                    InvalidRequestException invalidRequestException = new InvalidRequestException("INVALID_REQUEST");
                    CastLogger log = RemoteMediaClient.LOG;
                    if (ids.isEmpty()) {
                        Log.w(log.tag, log.format("queue reorder has empty itemIds"));
                        throw invalidRequestException;
                    }
                    if (RemoteMediaClient.hasDuplicates(ids)) {
                        Log.w(log.tag, log.format("queue reorder has duplicate itemIds"));
                        throw invalidRequestException;
                    }
                    // The anchor cannot be one of the moved items; for example, itemIds [3, 5]
                    // with insertBefore 5 is rejected. A null insertBefore skips this check.
                    if (insertBefore != null && ids.contains(insertBefore)) {
                        Log.w(log.tag, log.format("the itemIds to reorder contains insertBefore"));
                        throw invalidRequestException;
                    }
                    requestData.task = new MediaStatusRequestTask(remoteMediaClient, message, senderId);
                    remoteMediaClient.channel.queueReorder(senderId, request, callbacks);
                    return;
                }
                case 11: {
                    Integer currentItemId = message.has("currentItemId")
                            ? Integer.valueOf(message.optInt("currentItemId")) : null;
                    Long currentTime;
                    if (message.has("currentTime")) {
                        long seconds = message.optLong("currentTime");
                        currentTime = seconds * MediaTime.UNIT;
                    } else {
                        currentTime = null;
                    }
                    // A null jump means the key was absent, which the request keeps apart from a
                    // jump of 0.
                    Integer jump = message.has("jump") ? Integer.valueOf(message.optInt("jump")) : null;
                    JSONArray items = message.optJSONArray("items");
                    ArrayList queueItems;
                    // The absent and empty cases stay distinct: a missing items key gives null,
                    // while an empty array gives an empty list.
                    if (items != null) {
                        queueItems = new ArrayList<>();
                        for (int index = 0; index < items.length(); index++) {
                            try {
                                JSONObject itemJson = items.optJSONObject(index);
                                queueItems.add(new MediaQueueItem(itemJson));
                            } catch (JSONException e) {
                                CastLogger log = QueueUpdateRequestData.LOG;
                                Log.w(log.tag, log.format("Malformed MediaQueueItem, ignoring this one", e));
                            }
                        }
                    } else {
                        queueItems = null;
                    }
                    // The repeat-mode string is parsed only when the key exists; otherwise
                    // repeatMode is null.
                    Integer repeatMode = message.has("repeatMode")
                            ? CastRepeatModes.parseRepeatMode(message.optString("repeatMode")) : null;
                    Boolean shuffle = message.has("shuffle") ? Boolean.valueOf(message.optBoolean("shuffle")) : null;
                    RequestData requestData = RequestData.fromJson(message);
                    QueueUpdateRequestData request = new QueueUpdateRequestData(requestData, currentItemId, currentTime,
                            jump, queueItems, repeatMode, shuffle);
                    InvalidRequestException invalidRequestException = new InvalidRequestException("INVALID_REQUEST");
                    // The duplicate check runs only with two or more items. Items are compared by
                    // itemId in a HashSet, so two items that both have a null itemId also count as
                    // duplicates.
                    if (queueItems != null && queueItems.size() > 1) {
                        HashSet seenIds = new HashSet<>();
                        Iterator iterator = queueItems.iterator();
                        while (iterator.hasNext()) {
                            Integer itemId = ((MediaQueueItem) iterator.next()).itemId;
                            if (seenIds.contains(itemId)) {
                                CastLogger log = RemoteMediaClient.LOG;
                                Log.w(log.tag, log.format("queue update has duplicate queue items"));
                                throw invalidRequestException;
                            }
                            seenIds.add(itemId);
                        }
                    }
                    // The task is attached through request.data, and only once every item id has
                    // proved unique.
                    request.data.task = new MediaStatusRequestTask(remoteMediaClient, message, senderId);
                    remoteMediaClient.channel.queueUpdate(senderId, request, callbacks);
                    return;
                }
                case 12: {
                    BundleParcelable request = BundleParcelable.fromJson(message);
                    request.data.task = new MediaStatusRequestTask(remoteMediaClient, message, senderId);
                    remoteMediaClient.channel.pause(senderId, request, callbacks);
                    return;
                }
                case 13: {
                    // No validation here: an absent or empty itemIds array is forwarded as an
                    // empty list.
                    ArrayList ids = new ArrayList<>();
                    JSONArray itemIds = message.optJSONArray("itemIds");
                    if (itemIds != null) {
                        for (int index = 0; index < itemIds.length(); index++) {
                            ids.add(Integer.valueOf(itemIds.optInt(index)));
                        }
                    }
                    RequestData requestData = RequestData.fromJson(message);
                    QueueFilterRequestData request = new QueueFilterRequestData(requestData, ids);
                    requestData.task = new MediaStatusRequestTask(remoteMediaClient, message, senderId);
                    remoteMediaClient.channel.queueItemsById(senderId, request, callbacks);
                    return;
                }
                case 14: {
                    // itemId is the only required field, and its absence is rejected before
                    // anything else is read.
                    if (!message.has("itemId")) {
                        throw new InvalidRequestException("Invalid FetchItemsRequestData message: missing field itemId");
                    }
                    int itemId = message.optInt("itemId");
                    Integer prevCount;
                    if (message.has("prevCount")) {
                        prevCount = message.optInt("prevCount");
                    } else {
                        prevCount = null;
                    }
                    Integer nextCount;
                    if (message.has("nextCount")) {
                        nextCount = message.optInt("nextCount");
                    } else {
                        nextCount = null;
                    }
                    // Rejects the request only when both counts are positive; for example,
                    // prevCount 5 with nextCount 0 passes, as do two absent counts.
                    if (prevCount != null && prevCount.intValue() > 0 && nextCount != null && nextCount.intValue() > 0) {
                        throw new InvalidRequestException(
                                "Invalid FetchItemsRequestData message: exactly one of prevCount and nextCount should be set");
                    }
                    RequestData requestData = RequestData.fromJson(message);
                    // The constructor takes nextCount before prevCount.
                    FetchItemsRequestData request = new FetchItemsRequestData(requestData, itemId, nextCount, prevCount);
                    requestData.task = new MediaStatusRequestTask(remoteMediaClient, message, senderId);
                    remoteMediaClient.channel.fetchItems(senderId, request, callbacks);
                    return;
                }
                case 15: {
                    // Parsing comes first, so malformed JSON throws before any session state is
                    // touched.
                    QueueLoadRequestData request = QueueLoadRequestData.fromJson(message);
                    // Starting a new queue clears any pending request and ends a still-active
                    // session with an INTERRUPTED reason, then counts a new session that is not
                    // yet active.
                    remoteMediaClient.pendingRequest = null;
                    if (remoteMediaClient.sessionActive) {
                        remoteMediaClient.endSession(null,
                                SessionEvent.create(0L, remoteMediaClient.endReason("INTERRUPTED")));
                    }
                    remoteMediaClient.sessionCount++;
                    remoteMediaClient.sessionActive = false;
                    SessionMetrics metrics = remoteMediaClient.metrics;
                    QueueData queueData = request.queueData;
                    if (queueData != null) {
                        // The shuffle metric is true only when repeatMode equals 3.
                        boolean shuffle = queueData.repeatMode == 3;
                        MetricsLogger logger = metrics.logger;
                        logger.logBoolean("Cast.CAF.Shuffle", shuffle);
                        // The item count is logged only when the queue has an item list; a null
                        // list logs the shuffle flag alone.
                        List queueItems = queueData.items;
                        List itemList;
                        if (queueItems == null) {
                            itemList = null;
                        } else {
                            itemList = Collections.unmodifiableList(queueItems);
                        }
                        if (itemList != null) {
                            logger.logCount(itemList.size(), "Cast.CAF.QueueItems");
                        }
                    }
                    // No task is attached in this case; the request goes to the channel as parsed.
                    remoteMediaClient.channel.queueLoad(senderId, request, callbacks);
                    return;
                }
                case 16: {
                    // Same session reset as case 15, but without metrics, and the request goes to
                    // loadItem.
                    SetQueueRequestData request = SetQueueRequestData.fromJson(message);
                    remoteMediaClient.pendingRequest = null;
                    if (remoteMediaClient.sessionActive) {
                        remoteMediaClient.endSession(null,
                                SessionEvent.create(0L, remoteMediaClient.endReason("INTERRUPTED")));
                    }
                    remoteMediaClient.sessionCount++;
                    remoteMediaClient.sessionActive = false;
                    remoteMediaClient.channel.loadItem(senderId, request, callbacks);
                    return;
                }
                case 17: {
                    BundleParcelable bundleParcelable = BundleParcelable.fromJson(message);
                    // With no media status, restart is false and the original bundle becomes the
                    // task.
                    MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
                    // anything but an idle player without an idle reason is restarted by a seek to the start
                    boolean restart = mediaStatus != null
                            && (mediaStatus.playerState != 1 || mediaStatus.idleReason != 0);
                    RequestData requestData = bundleParcelable.data;
                    CastCommand command;
                    if (restart) {
                        // The seek reuses the incoming request's id, so both share one requestId.
                        long requestId = requestData.requestId;
                        // The seek JSON restarts playback from zero: 0L / 1000.0 evaluates to 0.0
                        // seconds. putOpt with a null value adds no customData key.
                        JSONObject seek = new JSONObject();
                        try {
                            seek.put("requestId", requestId);
                            seek.putOpt("customData", null);
                            seek.put("resumeState", "PLAYBACK_START");
                            seek.put("currentTime", 0L / 1000.0);
                        } catch (JSONException e) {
                            CastLogger log = SeekRequestData.LOG;
                            Log.e(log.tag, log.format("Failed to transform SeekRequestData into JSON", e));
                        }
                        // The type is put separately, and a failure there is silently ignored.
                        try {
                            seek.put("type", "SEEK");
                        } catch (JSONException e) {
                        }
                        // This CastCommand carries the seek JSON with constant 0, not the parsed
                        // bundle.
                        command = new CastCommand(remoteMediaClient, senderId, seek, 0);
                    } else {
                        command = new CastCommand(remoteMediaClient, bundleParcelable, senderId);
                    }
                    requestData.task = command;
                    // The channel receives the original bundle in both branches; the seek JSON
                    // lives only in the attached task.
                    remoteMediaClient.channel.seekInQueue(senderId, bundleParcelable, callbacks);
                    return;
                }
                default: {
                    // The default branch handles any type outside 0 to 17.
                    RequestData requestData = RequestData.fromJson(message);
                    JSONObject capabilities = message.optJSONObject("targetDeviceCapabilities");
                    // Each capability key maps to optBoolean, so a value it cannot read as a
                    // boolean is stored as false. An absent capabilities object leaves the map
                    // empty.
                    HashMap capabilityFlags = new HashMap<>();
                    if (capabilities != null) {
                        Iterator<String> iterator = capabilities.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            capabilityFlags.put(key, capabilities.optBoolean(key));
                        }
                    }
                    SetDeviceCapabilitiesRequestData request =
                            new SetDeviceCapabilitiesRequestData(requestData, capabilityFlags, null);
                    // The task goes on request.deviceTask instead of requestData.task as in the
                    // other branches.
                    request.deviceTask = new DeviceCapabilitiesTask(remoteMediaClient, request);
                    remoteMediaClient.channel.setDeviceCapabilities(senderId, request, callbacks);
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Catches everything, including InvalidRequestException thrown above, and rethrows it
            // unchanged; the throw keyword only tells the compiler that control ends here.
            throw rethrowUnchecked(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and erased at run time, so the cast
        // never fails and the original throwable propagates as is. The declared RuntimeException
        // return value is never produced.
        throw (T) thrown;
    }
}
