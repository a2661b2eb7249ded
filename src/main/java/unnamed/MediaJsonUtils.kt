/*
 * Combines abstract drag and selection callbacks, which a subclass must implement (reset alone has
 * an empty default), with a companion of standalone static helpers. The largest group turns a
 * MediaControllerCompat into MEDIA_STATUS JSON: buildMediaStatus reads metadata, playback state
 * and repeat and shuffle modes, delegates item details to toMediaInfoJson, and routes most fields
 * through putOptSafely so a JSON error only logs and skips that field; buildStatusMessage then
 * wraps a status with a request id. Other helpers estimate RecyclerView scrollbar values from two
 * boundary children, concatenate arrays, resume coroutines, report missing serial fields and write
 * nested values to a JSON writer.
 */
package unnamed

import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class MediaJsonUtils {

    open fun reset() {}

    abstract fun onDragStateChanged(state: Int);

    abstract fun onViewCaptured(child: View, pointerId: Int)

    abstract fun onViewFlinged(child: View, velocity: Float)


    abstract fun clampHorizontal(child: View, position: Int): Int

    abstract fun getViewHorizontalDragRange(child: View): Int

    abstract fun getViewVerticalDragRange(child: View): Int

    abstract fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int)

    abstract fun onViewPositionChanged(child: View)

    abstract fun tryCaptureView(child: View): Boolean
    abstract fun onViewSelected(callback: Callback, target: SelectionTarget)

    companion object {
        // Exposes the coroutine intrinsics' suspension marker as a static field, so callers can
        // compare a suspend call's return value against it by identity.
        @JvmField
        val COROUTINE_SUSPENDED_MARKER: Any = COROUTINE_SUSPENDED;

        @JvmStatic
        fun putOptSafely(obj: JSONObject, name: String, value: Any?) {
            // JSONObject.putOpt does nothing when the value is null, so absent metadata just
            // leaves the key out; a JSONException, such as one for a non-finite double, is logged
            // and the object keeps its other entries.
            try {
                obj.putOpt(name, value)
            } catch (e: JSONException) {
                Log.w("BasicMediaStatusFactory", "Failed to insert " + name + ": " + value, e)
            }
        }

        /**
         * Converts [MediaMetadataCompat] to a media info JSON object.
         */
        @JvmStatic
        fun toMediaInfoJson(compat: MediaMetadataCompat): JSONObject {
            val mediaInfo = JSONObject()
            // contentId prefers the media id, then the media URI, and finally an empty string, so
            // the key is present even when both are missing.
            var mediaId: String? = compat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

            if (mediaId == null) {
                // Fallback to the media URI if media id isn't available.
                mediaId = compat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
            }
            putOptSafely(mediaInfo, "contentId", if (mediaId == null) "" else mediaId)

            // streamType is fixed to BUFFERED whatever the metadata holds.
            putOptSafely(mediaInfo, "streamType", "BUFFERED")

            // Convert the duration from milliseconds to seconds.
            val durationMs: Long = compat.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            // MediaMetadataCompat.getLong yields 0 when the duration key is absent, giving 0.0;
            // 185500 ms becomes 185.5 s.
            val durationSeconds: Double = durationMs / 1000.0
            putOptSafely(mediaInfo, "duration", durationSeconds)

            // Generate metadata object.
            val metadata = JSONObject()
            // metadataType is always written as 0 here.
            putOptSafely(metadata, "metadataType", 0)

            // The display title wins over the plain title; when both are null, putOpt leaves title
            // out entirely, as it does for subtitle, artist and albumName.
            var title: String? = compat.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)
            if (title == null) {
                title = compat.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
            }
            putOptSafely(metadata, "title", title)
            putOptSafely(
                metadata, "subtitle", compat.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)
            )
            putOptSafely(metadata, "artist", compat.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
            putOptSafely(metadata, "albumName", compat.getString(MediaMetadataCompat.METADATA_KEY_ALBUM))

            val imageUri: String? = compat.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)
            // Only a display icon URI produces an images array, holding a single object with a url
            // key; a failure here is logged and the rest of the metadata is still attached.
            if (imageUri != null) {
                try {
                    val imageInfo = JSONObject()
                    imageInfo.put("url", imageUri)
                    val images = JSONArray()
                    images.put(imageInfo)
                    metadata.put("images", images)
                } catch (e: JSONException) {
                    Log.w("BasicMediaStatusFactory", "Failed to put image into metadata", e)
                }
            }
            putOptSafely(mediaInfo, "metadata", metadata)

            return mediaInfo
        }

        /**
         * A convenience method to bail out if the provided encoder is not a json encoder.
         *
         * @param encoder encoder to be tested
         */
        @JvmStatic
        fun requireJsonEncoder(encoder: Encoder) {
            // Acts purely as a check: a JsonFormatEncoder passes silently and any other encoder
            // throws IllegalStateException naming its class.
            if (encoder is JsonFormatEncoder) encoder
            else throw IllegalStateException(
                "This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got " + encoder::class
            )
        }

        /**
         * A convenience method to bail out if the provided decoder is not a json decoder.
         *
         * @param decoder decoder to be tested
         * @return the decoder as json decoder
         */
        @JvmStatic
        fun requireJsonDecoder(decoder: Decoder): JsonFormatDecoder {
            // Unlike the encoder check, this returns the narrowed decoder, so callers can use the
            // result directly.
            return decoder as? JsonFormatDecoder
                ?: throw IllegalStateException(
                    "This serializer can be used only with Json format." +
                            "Expected Decoder to be JsonDecoder, got " + decoder::class
                )
        }


        @JvmStatic
        fun computeScrollDistance(
            state: RecyclerState,
            helper: LayoutOrientation,
            startChild: View?,
            endChild: View?,
            layoutManager: LayoutManager,
            fromEnd: Boolean
        ): Int {
            // Returns 0 when the layout manager has no child views, there are no items, or either
            // boundary child is null. When fromEnd is false, the result counts the positions
            // spanned inclusively, so 3 and 7 give 5. Otherwise it is the decorated pixel extent
            // between the children, capped at the total space.
            return if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
                0
            } else if (!fromEnd) {
                Math.abs(
                    LayoutManager.getPosition(startChild) - LayoutManager.getPosition(endChild)
                ) + 1
            } else {
                val laidOutArea = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)
                Math.min(helper.getTotalSpace(), laidOutArea)
            }
        }

        @JvmStatic
        fun computeScrollOffset(
            state: RecyclerState,
            helper: LayoutOrientation,
            startChild: View?,
            endChild: View?,
            layoutManager: LayoutManager,
            smoothScrollbarEnabled: Boolean,
            fromEnd: Boolean
        ): Int {
            // Same guard as the distance helper: no children, no items or a null boundary child
            // gives an offset of 0.
            if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
                return 0
            }
            val minPosition = Math.min(LayoutManager.getPosition(startChild), LayoutManager.getPosition(endChild))
            val maxPosition = Math.max(LayoutManager.getPosition(startChild), LayoutManager.getPosition(endChild))
            val itemsBefore: Int
            // itemsBefore counts items outside the laid-out range on the side the offset is
            // measured from: with 100 items and children at positions 10 and 19, fromEnd gives 100
            // - 19 - 1 = 80, otherwise 10.
            itemsBefore = if (fromEnd) {
                Math.max(0, state.getItemCount() - maxPosition - 1)
            } else {
                Math.max(0, minPosition)
            }
            if (!smoothScrollbarEnabled) {
                // Without smooth scrolling the offset is expressed in items, not pixels.
                return itemsBefore
            }
            val laidOutArea = Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild))
            // This is the average size per position: 500 px over positions 10 to 19 gives 50 px.
            // The result is itemsBefore * 50 plus start-after-padding minus the start child's
            // decorated start, rounded.
            val avgSizePerRow = laidOutArea.toFloat() / (Math.abs(LayoutManager.getPosition(startChild) - LayoutManager.getPosition(endChild)) + 1)
            // The padding term adds how far the start child sits past the start edge: with zero
            // padding and the child 20 px above it, the term is 0 - (-20) = 20, so 80 items at 50
            // px give 4020.
            return Math.round(itemsBefore * avgSizePerRow + (helper.getStartAfterPadding() - helper.getDecoratedStart(
                startChild
            )))
        }

        @JvmStatic
        fun computeScrollRange(
            state: RecyclerState,
            helper: LayoutOrientation,
            startChild: View?,
            endChild: View?,
            layoutManager: LayoutManager,
            smoothScrollbarEnabled: Boolean
        ): Int {
            // No children, no items or a null boundary child gives a range of 0.
            if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
                return 0
            }
            if (!smoothScrollbarEnabled) {
                // The non-smooth range is the item count, matching the item-based offset from
                // computeScrollOffset.
                return state.getItemCount()
            }
            val laidOutArea = (helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild))
            val avgSizePerRow = laidOutArea.toFloat() / (Math.abs(LayoutManager.getPosition(startChild) - LayoutManager.getPosition(endChild)) + 1)
            // Extrapolates the laid-out average over all items: 50 px per position with 100 items
            // gives 5000; toInt truncates rather than rounds.
            return (avgSizePerRow * state.getItemCount()).toInt()
        }

        @JvmStatic
        fun concatArrays(first: Array<Any>, vararg rest: Array<Any?>): Array<Any?> {
            // The total length is summed first so a single allocation holds everything; parts of
            // sizes 2 and 3 give 5.
            var size = first.size

            for (part in rest) {
                size += part.size
            }

            // copyOf pads the tail with nulls, which the loop overwrites part by part starting at
            // first.size; with no rest arrays the result is just a copy of first.
            val combined: Array<Any?> = first.copyOf(size)
            var index: Int = first.size

            for (part in rest) {
                System.arraycopy(
                    part, 0, combined, index, part.size
                )
                index += part.size
            }

            return combined
        }

        @JvmStatic
        fun isActiveState(state: Int): Boolean {
            // Only the values 1 and 2 count as active; every other int, including 0 and negatives,
            // gives false.
            return state == 1 || state == 2
        }

        @JvmStatic
        fun wrapArray(array: Array<Any>): ArrayIterator {
            return ArrayIterator(array)
        }

        @JvmStatic
        fun <T> resumeDispatched(
            task: DispatchedResult, continuation: Continuation<T?>, dispatched: Boolean
        ) {
            // The state is read once and that single value feeds both the exception check and the
            // success value.
            val result = task.state
            val exception = task.getExceptionalResult(result)
            val resumeResult: Result<T?> = if (exception != null) Result.failure(exception) else {
                Result.success(
                    task.getSuccessfulResult<T?>(
                        result
                    )
                )
            }

            if (dispatched) {
                // The dispatched path requires continuation to be a DispatchedResumable, otherwise
                // the cast throws ClassCastException; it resumes the wrapped continuation with its
                // own context's thread-local elements installed.
                val dispatchedContinuation = continuation as DispatchedResumable
                val cont = dispatchedContinuation.continuation
                val context = cont.context
                val oldValue: Any? = updateThreadContext(context, dispatchedContinuation.countOrElement)
                var contextState: ThreadContextState? = null
                // A state object is built only when updateThreadContext returned something other
                // than unchangedContext, compared by identity.
                if (oldValue !== unchangedContext) {
                    contextState = threadContextState(
                        cont, context, oldValue
                    )
                }

                try {
                    cont.resumeWith(resumeResult)
                } finally {
                    // Runs in finally so the previous thread context is restored even if
                    // resumeWith throws, unless a state object exists and reports that no clean-up
                    // is needed.
                    if (contextState == null || contextState.isCleanUpNeeded) {
                        restoreThreadContext(
                            context, oldValue
                        )
                    }
                }
            } else {
                // Without dispatch the continuation is resumed directly, with no thread context
                // change.
                continuation.resumeWith(resumeResult)
            }
        }

        @JvmStatic
        fun throwMissingFields(seen0: Int, seen1: Int, descriptor: FieldDescriptor) {
            val missingFields: MutableList<String> = ArrayList()

            // Element index i is reported when bit i is set in seen1 but clear in seen0: seen1 =
            // 0b101 and seen0 = 0b001 leave only bit 2, so element 2's name is listed. Only
            // indices 0 to 31 are checked.
            for (i in 0..31) {
                val bitMask = 1 shl i
                if ((bitMask and seen1 and bitMask and seen0.inv()) != 0) {
                    missingFields.add(descriptor.getElementName(i))
                }
            }

            // The wording follows the count: one field reads Field 'x' is ... it was missing,
            // otherwise Fields [x, y] are ... they were missing, and an empty list also takes the
            // plural form.
            val message =
                ("Field" + (if (missingFields.size == 1) " '" + missingFields[0] + "' is" else "s " + missingFields + " are") + " required for type with serial name '" + descriptor.serialName + "', but " + (if (missingFields.size == 1) "it was" else "they were") + " missing")
            throw MissingFieldsException(
                missingFields, message, null
            )
        }

        @JvmStatic
        fun wrapException(throwable: Throwable, response: ApiResponse): ApiException {
            // An existing WrappedApiException is rewrapped around its inner apiException instead
            // of being nested, a bare ApiException is wrapped once, and only other throwables are
            // turned into an ApiException that carries the response.
            return if (throwable is WrappedApiException) {
                WrappedApiException(throwable.apiException)
            } else if (throwable is ApiException) {
                WrappedApiException(
                    throwable
                )
            } else {
                ApiException(
                    throwable, response
                )
            }
        }

        @JvmStatic
        fun writeJsonValue(writer: JsonOutputWriter, data: Any?) {
            // Recursion handles nesting: map keys are written via toString, so a key of 1 becomes
            // the name 1, and each map value or list element goes back through this method.
            if (data == null) {
                writer.nullValue()
            } else if (data is Map<*, *>) {
                writer.beginObject()
                for ((key, value) in data) {
                    writer.name(key.toString())
                    writeJsonValue(writer, value)
                }
                writer.endObject()
            } else if (data is List<*>) {
                writer.beginArray()
                for (value in data) {
                    writeJsonValue(writer, value)
                }
                writer.endArray()
            } else if (data is Boolean) {
                writer.value(data)
            } else if (data is Int) {
                writer.value(data)
            } else if (data is Long) {
                writer.value(data)
            } else if (data is Double) {
                writer.value(data)
            } else if (data is JsonTreeElement) {
                writer.value(data)
            } else if (data is String) {
                writer.value(data)
            } else {
                // Only the listed types are accepted; a Float, Short or Byte matches none of the
                // Int, Long or Double checks and ends up here.
                throw IllegalStateException("Cannot write $data of class '${data::class}' to Json")
            }
        }

        @JvmStatic
        fun buildStatusMessage(requestId: Long, status: JSONObject?): JSONObject {
            val result = JSONObject()

            // requestId is written as a long and type is always MEDIA_STATUS.
            putOptSafely(result, "requestId", requestId)
            putOptSafely(result, "type", "MEDIA_STATUS")

            val statusObject = JSONArray()
            // A null status yields an empty status array instead of omitting the key.
            if (status != null) {
                statusObject.put(status)
            }
            putOptSafely(result, "status", statusObject)

            return result
        }

        @JvmStatic
        fun equalsNullSafe(first: Any?, second: Any?): Boolean {
            // Identity is checked first, so two nulls compare equal; a null first with a non-null
            // second gives false, and otherwise first.equals decides.
            return if (first === second) true
            else first != null && first.equals(second)
        }

        /**
         * Generates a JSONObject representing state of passed [MediaControllerCompat] along with pre-set
         * mediaSessionId.
         */
        @JvmStatic
        fun buildMediaStatus(
            controller: MediaControllerCompat?, mediaSessionId: Int
        ): JSONObject? {
            // Only a missing controller returns null; missing metadata or playback state is only
            // logged and the status is still built from whatever is there.
            if (controller == null) {
                Log.w(
                    "BasicMediaStatusFactory", "Generating null status because MediaSession is not set"
                )
                return null
            }
            if (controller.getMetadata() == null) {
                Log.w(
                    "BasicMediaStatusFactory", controller.packageName + "'s media session has no metadata"
                )
            }
            if (controller.playbackState == null) {
                Log.w(
                    "BasicMediaStatusFactory", controller.packageName + "'s media session has no playback state"
                )
            }

            val status = JSONObject()
            // Every status reports one queue item, always with id 1.
            val itemId = 1
            putOptSafely(status, "mediaSessionId", mediaSessionId)
            putOptSafely(status, "currentItemId", /* value= */itemId)

            // Fill in metadata.
            val metadata = controller.getMetadata()
            if (metadata != null) {
                // Single queue item with id 1.
                val currentItem = JSONObject()
                putOptSafely(currentItem, "itemId", itemId)
                // toMediaInfoJson runs twice, so items[0].media and the top-level media are
                // separate but equal JSON objects.
                putOptSafely(currentItem, "media", toMediaInfoJson(metadata))
                val items = JSONArray()
                items.put(currentItem)
                putOptSafely(status, "items", items)

                // Generate the top-level MediaInfo.
                putOptSafely(status, "media", toMediaInfoJson(metadata))
            }

            // Fill in playback state.
            val playbackState = controller.getPlaybackState()
            if (playbackState != null) {
                // Fast-forward, rewind and buffering all report BUFFERING, the three skip states
                // report LOADING, and anything else, such as stopped, error or none, reports IDLE.
                putOptSafely(
                    status, "playerState", when (playbackState.getState()) {
                        PlaybackStateCompat.STATE_PAUSED -> "PAUSED"
                        PlaybackStateCompat.STATE_PLAYING -> "PLAYING"

                        PlaybackStateCompat.STATE_FAST_FORWARDING,
                        PlaybackStateCompat.STATE_REWINDING,
                        PlaybackStateCompat.STATE_BUFFERING -> "BUFFERING"

                        PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS,
                        PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
                        PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM -> "LOADING"

                        else -> "IDLE"
                    })

                // Extrapolate the current position and convert it from milliseconds to seconds.
                val playbackPositionMs = playbackState.getPosition()
                val lastUpdatedMs = playbackState.getLastPositionUpdateTime()
                val speed = playbackState.getPlaybackSpeed().toDouble()
                // The position is extrapolated from the last update: 10000 ms reported 2000 ms ago
                // at speed 1.5 gives 10000 + 3000 = 13000 ms, or 13.0 s; the max with 0 keeps a
                // negative speed from producing a negative time.
                val elapsedTimeMs = SystemClock.elapsedRealtime() - lastUpdatedMs
                val currentPositionMs =
                    Math.max(
                        0L,
                        playbackPositionMs + (elapsedTimeMs * speed).toLong()
                    )
                val currentPositionSeconds: Double = currentPositionMs / 1000.0

                putOptSafely(status, "currentTime", currentPositionSeconds)

                // Update playback speed
                putOptSafely(
                    status, "playbackRate", playbackState.getPlaybackSpeed()
                )
                val actions = playbackState.getActions()
                // Map the session's actions to the supported media command bits.
                var mediaCommands: Long =
                    if ((actions and (PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE)) != 0L) 13L
                    else 12L
                if ((actions and PlaybackStateCompat.ACTION_SEEK_TO) != 0L) {
                    mediaCommands = mediaCommands or 2L
                }
                if ((actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0L) {
                    mediaCommands = mediaCommands or 0x40L
                }
                if ((actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0L) {
                    mediaCommands = mediaCommands or 0x80L
                }
                putOptSafely(status, "supportedMediaCommands", mediaCommands)
            }

            // Fill in repeat mode and shuffle mode.
            val repeatMode = controller.getRepeatMode()
            val shuffleMode = controller.getShuffleMode()
            // Repeat and shuffle are read even without a playback state; shuffle only matters
            // under REPEAT_ALL, REPEAT_ONE with shuffle still reports REPEAT_SINGLE, and any other
            // repeat mode, such as group, reports REPEAT_OFF.
            putOptSafely(
                status, "repeatMode", if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL) {
                    if (shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL) "REPEAT_ALL_AND_SHUFFLE" else "REPEAT_ALL"
                }
                else if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE) "REPEAT_SINGLE"
                else "REPEAT_OFF"
            )

            return status
        }


        @JvmField
        val VERSION_015: ByteArray = byteArrayOf(48, 49, 53, 0)
        @JvmField
        val VERSION_010: ByteArray = byteArrayOf(48, 49, 48, 0)
        @JvmField
        val VERSION_009: ByteArray = byteArrayOf(48, 48, 57, 0)
        @JvmField
        val VERSION_005: ByteArray = byteArrayOf(48, 48, 53, 0)
        @JvmField
        val VERSION_001: ByteArray = byteArrayOf(48, 48, 49, 0)
        // SECONDARY_VERSION_001 holds the same four bytes as VERSION_001 but is a distinct array,
        // so compare these by contents, not by reference.
        @JvmField
        val SECONDARY_VERSION_001: ByteArray = byteArrayOf(48, 48, 49, 0)
        @JvmField
        val SECONDARY_VERSION_002: ByteArray = byteArrayOf(48, 48, 50, 0)


    }
}
