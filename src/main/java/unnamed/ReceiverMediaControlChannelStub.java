/*
 * Serves the receiver-side media control channel over Android Binder: dispatchTransaction decodes
 * each transaction code's arguments from the incoming Parcel and calls the matching method. Most
 * request methods turn the request into a PendingTask with DefaultCommandTasks.forRequest. They
 * pass that task, with the sender id, request id and result listener, to
 * MediaSessionOwner.completeRequest. Queue queries read the item list held in owner.queue and push
 * their results through owner.callbacks before completing. applyMediaInfoDelta rewrites an
 * outgoing status from the shared owner.state and stores its queue items into owner.queue, which
 * the queue queries read later.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class ReceiverMediaControlChannelStub extends BinderStubBase
  implements ReceiverMediaControlChannel
{
  /**
   * Shared session object. The methods below read or change its state, queue, callbacks and
   * connection, and every listener completion goes through MediaSessionOwner.completeRequest with
   * it.
   */
  public final MediaSessionOwner owner;

  public ReceiverMediaControlChannelStub(MediaSessionOwner owner)
  {
    // Passes to the base stub the Binder interface descriptor that names the interface this object
    // serves.
    super("com.google.android.gms.cast.tv.media.internal.IReceiverMediaControlChannel");
    this.owner = owner;
  }

  @Override
  public final void getMediaStatus(String senderId, StatusRequestData request, RequestResultListener listener)
  {
    // Most request methods share this pattern: take the request id from the parcelled request, let
    // DefaultCommandTasks build the task, and let completeRequest report the task's outcome to the
    // listener under that id.
    long requestId = request.requestInfo.requestId;
    PendingTask task = DefaultCommandTasks.forRequest(request);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final void setPlaybackRate(String senderId, BundleParcelable request, RequestResultListener listener)
  {
    // BundleParcelable requests keep their id under data, while the typed request classes keep it
    // under requestInfo.
    long requestId = request.data.requestId;
    PendingTask task = DefaultCommandTasks.forRequest(request);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  /**
   * Forwards the raw message string to senderId through the owner's connection messenger. No task
   * or listener is involved, so nothing reports an outcome. The cast throws ClassCastException if
   * the connection is of another type.
   */
  @Override
  public final void setSessionMetadata(String senderId, String message)
  {
    ((ChannelConnection)this.owner.connection).endpoint.messenger.send(senderId, message);
  }

  @Override
  public final void setMediaVolume(String senderId, BundleParcelable request, RequestResultListener listener)
  {
    long requestId = request.data.requestId;
    PendingTask task = DefaultCommandTasks.forRequest(request);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final void loadQueueNotSupported(String senderId, QueueLoadRequestData request, RequestResultListener listener)
  {
    // Queue loading is not performed here. The chain starts from a task that has already failed
    // with a MediaErrorException carrying a NOT_SUPPORTED MediaError, and QueueLoadStep is chained
    // onto it on the direct executor. completeRequest receives the chained task, not the failed
    // one.
    long requestId = request.requestId;
    PendingTask failedTask = TaskResults.failed(new MediaErrorException(new MediaError("ERROR", 0L, Integer.valueOf(905), "NOT_SUPPORTED", null)));
    QueueLoadStep step = new QueueLoadStep(this, request);
    PendingTask task = failedTask.then(TaskExecutors.direct, step);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final void loadItemsNotSupported(String senderId, QueueInsertRequestData request, RequestResultListener listener)
  {
    // Same shape as loadQueueNotSupported, with QueueInsertStep chained after the failed task.
    // completeRequest reports under the request id read here, not the 0 inside the MediaError.
    long requestId = request.requestInfo.requestId;
    PendingTask failedTask = TaskResults.failed(new MediaErrorException(new MediaError("ERROR", 0L, Integer.valueOf(905), "NOT_SUPPORTED", null)));
    QueueInsertStep step = new QueueInsertStep(this, request);
    PendingTask task = failedTask.then(TaskExecutors.direct, step);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final void setActiveTracks(String senderId, ActiveTracksRequestData request, RequestResultListener listener)
  {
    long requestId = request.requestInfo.requestId;
    PendingTask task = DefaultCommandTasks.forRequest(request);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final ReceiverMediaStatus validateMediaInfo(ReceiverMediaStatus status)
  {
    // Returns its argument unchanged, with no checks. Transaction code 4 replies with the status
    // it read in any case.
    return status;
  }

  @Override
  public final void setMuted(String senderId, BundleParcelable request, RequestResultListener listener)
  {
    long requestId = request.data.requestId;
    PendingTask task = DefaultCommandTasks.forRequest(request);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final void setTextTrackStyle(String senderId, TextTrackStyleRequestData request, RequestResultListener listener)
  {
    long requestId = request.requestInfo.requestId;
    PendingTask task = DefaultCommandTasks.forRequest(request);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final void prefetchItems(String senderId, PrefetchRequestData request, RequestResultListener listener)
  {
    long requestId = request.requestInfo.requestId;
    // Runs in two stages on the direct executor. TaskStep is submitted first, and PrefetchStep,
    // which also receives this stub, the request and senderId, is chained to its result.
    // completeRequest receives the chained task.
    TaskStep step = new TaskStep(5, request);
    TaskExecutor executor = TaskExecutors.direct;
    PendingTask task = TaskResults.submit(executor, step).then(executor, new PrefetchStep(this, request, senderId));
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final void seekMedia(String senderId, SeekRequestData request, RequestResultListener listener)
  {
    long requestId = request.requestInfo.requestId;
    PendingTask task = DefaultCommandTasks.forRequest(request);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final List getSupportedMessageTypes()
  {
    // Fixed list of the 21 message type numbers, 1 through 21. Arrays.asList returns a fixed-size
    // list, so callers cannot add or remove entries. Transaction code 2 writes this list into the
    // reply.
    Integer[] types = new Integer[21];
    types[0] = Integer.valueOf(1);
    types[1] = Integer.valueOf(2);
    types[2] = Integer.valueOf(3);
    types[3] = Integer.valueOf(4);
    types[4] = Integer.valueOf(5);
    types[5] = Integer.valueOf(6);
    types[6] = Integer.valueOf(7);
    types[7] = Integer.valueOf(8);
    types[8] = Integer.valueOf(9);
    types[9] = Integer.valueOf(10);
    types[10] = Integer.valueOf(11);
    types[11] = Integer.valueOf(12);
    types[12] = Integer.valueOf(13);
    types[13] = Integer.valueOf(14);
    types[14] = Integer.valueOf(15);
    types[15] = Integer.valueOf(16);
    types[16] = Integer.valueOf(17);
    types[17] = Integer.valueOf(18);
    types[18] = Integer.valueOf(19);
    types[19] = Integer.valueOf(20);
    types[20] = Integer.valueOf(21);
    return Arrays.asList(types);
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply)
  {
    // Only codes 3, 4 and 24 set payload; they break out of the switch to the shared reply at the
    // end. Every other known code writes its own reply and returns.
    ParcelablePayload payload;
    ReceiverMediaStatus status;
    // A Parcel is read sequentially, so each case reads its arguments in the order the caller
    // wrote them. Reordering the reads in any case would misparse every later argument. Codes not
    // listed return false without touching reply.
    switch (code)
    {
    case 2:
      {
        List types = getSupportedMessageTypes();
        reply.writeNoException();
        reply.writeList(types);
        return true;
      }
    case 3:
      {
        // Code 3 changes the status in place. applyMediaInfoDelta returns the same instance it was
        // given, so replying with status sends the updated object.
        status = (ReceiverMediaStatus)ParcelHelper.readTyped(data, ReceiverMediaStatus.CREATOR);
        payload = status;
        ParcelHelper.checkEnd(data);
        applyMediaInfoDelta(status);
        break;
      }
    case 4:
      {
        // Code 4 calls validateMediaInfo but replies with the status it read, ignoring the return
        // value.
        status = (ReceiverMediaStatus)ParcelHelper.readTyped(data, ReceiverMediaStatus.CREATOR);
        payload = status;
        ParcelHelper.checkEnd(data);
        validateMediaInfo(status);
        break;
      }
    case 5:
      {
        // Code 5 reads two strings and no listener, matching setSessionMetadata's parameters.
        String senderId = data.readString();
        String message = data.readString();
        ParcelHelper.checkEnd(data);
        setSessionMetadata(senderId, message);
        reply.writeNoException();
        return true;
      }
    case 6:
      {
        String senderId = data.readString();
        BundleParcelable request = (BundleParcelable)ParcelHelper.readTyped(data, BundleParcelable.CREATOR);
        // The listener arrives as a strong binder and is converted to a RequestResultListener
        // before the method is called.
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        setPlaybackRate(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 7:
      {
        String senderId = data.readString();
        BundleParcelable request = (BundleParcelable)ParcelHelper.readTyped(data, BundleParcelable.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        setPlaybackPosition(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 8:
      {
        String senderId = data.readString();
        BundleParcelable request = (BundleParcelable)ParcelHelper.readTyped(data, BundleParcelable.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        stopPlayback(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 9:
      {
        String senderId = data.readString();
        MediaInfoRequestData request = (MediaInfoRequestData)ParcelHelper.readTyped(data, MediaInfoRequestData.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        requestMediaInfo(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 10:
      {
        String senderId = data.readString();
        BundleParcelable request = (BundleParcelable)ParcelHelper.readTyped(data, BundleParcelable.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        setMuted(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 11:
      {
        String senderId = data.readString();
        StreamVolumeRequestData request = (StreamVolumeRequestData)ParcelHelper.readTyped(data, StreamVolumeRequestData.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        setStreamVolume(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 12:
      {
        String senderId = data.readString();
        TextTrackStyleRequestData request = (TextTrackStyleRequestData)ParcelHelper.readTyped(data, TextTrackStyleRequestData.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        setTextTrackStyle(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 13:
      {
        String senderId = data.readString();
        ActiveTracksRequestData request = (ActiveTracksRequestData)ParcelHelper.readTyped(data, ActiveTracksRequestData.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        setActiveTracks(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 14:
      {
        String senderId = data.readString();
        AudioTracksRequestData request = (AudioTracksRequestData)ParcelHelper.readTyped(data, AudioTracksRequestData.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        setAudioTracks(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 15:
      {
        String senderId = data.readString();
        SeekRequestData request = (SeekRequestData)ParcelHelper.readTyped(data, SeekRequestData.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        seekMedia(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 16:
      {
        String senderId = data.readString();
        QueueOrderRequestData request = (QueueOrderRequestData)ParcelHelper.readTyped(data, QueueOrderRequestData.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        setQueueOrder(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 17:
      {
        String senderId = data.readString();
        BundleParcelable request = (BundleParcelable)ParcelHelper.readTyped(data, BundleParcelable.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        getQueueItemIds(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 18:
      {
        String senderId = data.readString();
        QueueFilterRequestData request = (QueueFilterRequestData)ParcelHelper.readTyped(data, QueueFilterRequestData.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        filterQueueItems(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 19:
      {
        String senderId = data.readString();
        StatusRequestData request = (StatusRequestData)ParcelHelper.readTyped(data, StatusRequestData.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        getMediaStatus(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 20:
      {
        String senderId = data.readString();
        QueueLoadRequestData request = (QueueLoadRequestData)ParcelHelper.readTyped(data, QueueLoadRequestData.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        loadQueueNotSupported(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 21:
      {
        String senderId = data.readString();
        QueueInsertRequestData request = (QueueInsertRequestData)ParcelHelper.readTyped(data, QueueInsertRequestData.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        loadItemsNotSupported(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 22:
      {
        String senderId = data.readString();
        BundleParcelable request = (BundleParcelable)ParcelHelper.readTyped(data, BundleParcelable.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        setMediaVolume(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 23:
      {
        String senderId = data.readString();
        PrefetchRequestData request = (PrefetchRequestData)ParcelHelper.readTyped(data, PrefetchRequestData.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        prefetchItems(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 24:
      // Code 24 reads no arguments and replies with a snapshot of the current track state.
      payload = getChannelState();
      break;
    case 25:
      {
        String senderId = data.readString();
        // Code 25 has its own layout: sender id, insert position, a typed MediaTrack list, an
        // extras list read with ParcelHelper's class loader, and then the listener.
        int position = data.readInt();
        ArrayList tracks = data.createTypedArrayList(MediaTrack.CREATOR);
        ArrayList extras = data.readArrayList(ParcelHelper.classLoader);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        insertQueueItems(senderId, position, tracks, extras, listener);
        reply.writeNoException();
        return true;
      }
    case 26:
      {
        String senderId = data.readString();
        QueueStatusRequestData request = (QueueStatusRequestData)ParcelHelper.readTyped(data, QueueStatusRequestData.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        getQueueStatus(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    case 27:
      {
        String senderId = data.readString();
        RepeatModeRequestData request = (RepeatModeRequestData)ParcelHelper.readTyped(data, RepeatModeRequestData.CREATOR);
        RequestResultListener listener = RequestResultListenerStub.asInterface(data.readStrongBinder());
        ParcelHelper.checkEnd(data);
        setQueueRepeatMode(senderId, request, listener);
        reply.writeNoException();
        return true;
      }
    default:
      return false;
    }
    // Shared reply for codes 3, 4 and 24: the no-exception marker is written first, then the
    // payload written by ParcelHelper.writeTyped.
    reply.writeNoException();
    ParcelHelper.writeTyped(reply, payload);
    return true;
  }

  @Override
  public final void getQueueStatus(String senderId, QueueStatusRequestData request, RequestResultListener listener)
  {
    // Completes at once with a null result, under request id 0.
    PendingTask task = TaskResults.completed(null);
    MediaSessionOwner.completeRequest(this.owner, senderId, 0L, task, listener);
  }

  @Override
  public final ChannelStateSnapshot getChannelState()
  {
    // Builds the snapshot from copies of the selection items, the active track ids and the pending
    // track ids, so later changes to trackState do not show in it. A null selection list becomes
    // an empty list. activeTrackIds is a TreeSet, so its ids come out in ascending order; for
    // example, {7, 2} gives [2, 7].
    TrackState trackState = this.owner.state.trackState;
    return new ChannelStateSnapshot(trackState.selection.items == null ? new ArrayList() : new ArrayList(trackState.selection.items), new ArrayList(trackState.activeTrackIds), new ArrayList(trackState.pendingTrackIds));
  }

  @Override
  public final void filterQueueItems(String senderId, QueueFilterRequestData request, RequestResultListener listener)
  {
    long requestId = request.requestInfo.requestId;
    ReceiverQueueState queueState = this.owner.queue;
    List itemIds = request.itemIds;
    // A null id list skips both the lookup and the callback, but the request is still completed
    // below.
    if (itemIds != null)
    {
      // A set makes each membership test constant time and collapses duplicate ids. Matches keep
      // queue order, not request order: for queue ids [4, 7, 9] and requested ids [9, 4, 4], the
      // result is item 4 then item 9.
      HashSet wantedIds = new HashSet(itemIds);
      ArrayList items = queueState.items;
      // A null queueState.items is treated as an empty queue.
      ArrayList source = items == null ? new ArrayList() : items;
      ArrayList matches = new ArrayList();
      for (QueueItemEntry item : (ArrayList<QueueItemEntry>)source)
      {
        if (wantedIds.contains(item.itemId))
          matches.add(item);
      }
      QueueItemsResult result = new QueueItemsResult(matches, request.requestInfo.requestId);
      MediaSessionOwner owner = queueState.owner;
      try
      {
        // When owner.callbacks is null, the matching items are not delivered anywhere.
        ReceiverMediaCallbacks callbacks = owner.callbacks;
        if (callbacks != null)
          callbacks.onQueueItemsResult(senderId, result);
      }
      catch (RemoteException ignored)
      {
        // A lost callback does not stop the request from completing.
      }
    }
    // The listener gets a null result whether or not the callback delivered anything; the items
    // themselves reach the caller only through callbacks.
    PendingTask task = TaskResults.completed(null);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final void setPlaybackPosition(String senderId, BundleParcelable request, RequestResultListener listener)
  {
    long requestId = request.data.requestId;
    PendingTask task = DefaultCommandTasks.forRequest(request);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final void getQueueItemIds(String senderId, BundleParcelable request, RequestResultListener listener)
  {
    long requestId = request.data.requestId;
    ReceiverQueueState queueState = this.owner.queue;
    ArrayList items = queueState.items;
    // Nulls are handled as in filterQueueItems. Ids are boxed in queue order; for example, items
    // with ids 3 and 8 give [3, 8].
    ArrayList source = items == null ? new ArrayList() : items;
    ArrayList ids = new ArrayList();
    for (QueueItemEntry item : (ArrayList<QueueItemEntry>)source)
      ids.add(Integer.valueOf(item.itemId));
    QueueItemIdsResult result = new QueueItemIdsResult(ids, request.data.requestId);
    MediaSessionOwner owner = queueState.owner;
    try
    {
      // The id list goes only to owner.callbacks; the listener receives only a null completion.
      ReceiverMediaCallbacks callbacks = owner.callbacks;
      if (callbacks != null)
        callbacks.onQueueItemIdsResult(senderId, result);
    }
    catch (RemoteException ignored)
    {
      // A lost callback does not stop the request from completing.
    }
    PendingTask task = TaskResults.completed(null);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final void insertQueueItems(String senderId, int position, List tracks, ArrayList extras, RequestResultListener listener)
  {
    // The task completes immediately with null. CallbackStep, holding this stub and extras, is
    // registered on the direct executor for that already-completed task, and the outcome is
    // reported under request id 0.
    PendingTask task = TaskResults.completed(null);
    CallbackStep step = new CallbackStep(15, this, extras);
    task.addListener(TaskExecutors.direct, step);
    MediaSessionOwner.completeRequest(this.owner, senderId, 0L, task, listener);
  }

  @Override
  public final void setQueueRepeatMode(String senderId, RepeatModeRequestData request, RequestResultListener listener)
  {
    long requestId = request.requestInfo.requestId;
    PendingTask task = DefaultCommandTasks.forRequest(request);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final void setStreamVolume(String senderId, StreamVolumeRequestData request, RequestResultListener listener)
  {
    long requestId = request.requestInfo.requestId;
    PendingTask task = DefaultCommandTasks.forRequest(request);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final ReceiverMediaStatus applyMediaInfoDelta(ReceiverMediaStatus status)
  {
    // Updates the outgoing status from owner.state and owner.queue: custom data, active track ids,
    // command bits and queue items. The writes go through status.writer.target.
    MediaStateStore state = owner.state;
    CastSink sink = state.sink;
    int index = 0;
    if (sink != null)
    {
      // Custom data is handled only when a sink, media info and sink extensions all exist. In that
      // case, missing custom data is replaced with an empty CustomDataHolder so the non-null check
      // below holds.
      MediaInfo mediaInfo = status.mediaInfo;
      if (mediaInfo != null)
      {
        MediaExtensions extensions = (MediaExtensions)sink.extension;
        if (extensions != null)
        {
          if (mediaInfo.customData == null)
          {
            CustomDataHolder customData = new CustomDataHolder(0);
            ((MediaInfo)mediaInfo.writer.mediaInfo).customData = customData;
          }
          Utils.checkNotNull(mediaInfo.customData);
          Iterator handlers = extensions.handlers.entrySet().iterator();
          if (handlers.hasNext())
          {
            Map.Entry entry = (Map.Entry)handlers.next();
            String key = (String)entry.getKey();
            ProtoWriter.consume(entry.getValue());
            throw null;
          }
        }
      }
    }
    // Copies the TreeSet of active ids into a long array in ascending order; for example, {5, 2}
    // gives [2, 5]. The index starts at the 0 set above.
    TreeSet activeIds = state.trackState.activeTrackIds;
    int loaded = ArrayConversions.LOADED;
    long[] trackIds = new long[activeIds.size()];
    Iterator iterator = activeIds.iterator();
    while (iterator.hasNext())
    {
      trackIds[index] = (Long)iterator.next();
      index++;
    }
    ((ReceiverMediaStatus)status.writer.target).activeTrackIds = trackIds;
    // Starts from the command bits the status already carries. For example, 0b0110 with entries
    // 1→true and 4→false becomes 0b0111 and then 0b0011. When two entries share bits, the entry
    // iterated later wins.
    long commands = status.supportedCommands;
    // Each flag entry either sets or clears its command bits.
    for (Map.Entry entry : (Set<Map.Entry>)state.commandFlags.entrySet())
    {
      long flag = (Long)entry.getKey();
      if ((Boolean)entry.getValue())
      {
        commands |= flag;
        continue;
      }
      commands &= ~flag;
    }
    ((ReceiverMediaStatus)status.writer.target).supportedCommands = commands;
    ReceiverQueueState queueState = owner.queue;
    // Replaces the stored queue with the status's items. filterQueueItems and getQueueItemIds read
    // this list, so they reflect the last status applied here.
    queueState.items = status.queueItems;
    return status;
  }

  @Override
  public final void stopPlayback(String senderId, BundleParcelable request, RequestResultListener listener)
  {
    long requestId = request.data.requestId;
    PendingTask task = DefaultCommandTasks.forRequest(request);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final void setQueueOrder(String senderId, QueueOrderRequestData request, RequestResultListener listener)
  {
    // Queue reordering, like the repeat mode, audio track and media info requests, follows the
    // forRequest pattern; only the request type differs.
    long requestId = request.requestInfo.requestId;
    PendingTask task = DefaultCommandTasks.forRequest(request);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final void setAudioTracks(String senderId, AudioTracksRequestData request, RequestResultListener listener)
  {
    long requestId = request.requestInfo.requestId;
    PendingTask task = DefaultCommandTasks.forRequest(request);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }

  @Override
  public final void requestMediaInfo(String senderId, MediaInfoRequestData request, RequestResultListener listener)
  {
    long requestId = request.requestInfo.requestId;
    PendingTask task = DefaultCommandTasks.forRequest(request);
    MediaSessionOwner.completeRequest(this.owner, senderId, requestId, task, listener);
  }
}
