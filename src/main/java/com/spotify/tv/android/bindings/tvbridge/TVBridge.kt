/*
 * Turns player and account commands into JSON messages for a native bridge library and routes the
 * native events that come back. Each command goes through callBridgeFunction, which tags it with
 * an id from MessageIdGenerator and, when a callback is given, parks that callback in callbackMap.
 * Replies in the android namespace that carry a tracked msgId are matched in
 * possiblyCallEventCallback and handed to the callback instead of being forwarded. All other
 * events go to the Callbacks passed to createBridge. Most calls are silently ignored until
 * createBridge sets created and after the release coroutine clears it.
 */
package com.spotify.tv.android.bindings.tvbridge

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.Logger
import unnamed.MetadataCallback
import unnamed.ProgressCallback

internal class TVBridge : TVBridgeApi, TVBridgeApi.Callbacks {
    /**
     * Set only after the native create returns and cleared inside the release coroutine; while it
     * is false, commands, volume changes and incoming events are dropped.
     */
    private var created = false
    /**
     * Receives every native event that is not a reply to a tracked message; null until
     * createBridge runs.
     */
    private var tvBridgeCallbacks: TVBridgeApi.Callbacks? = null
    /**
     * Because this is a set, adding the same listener twice notifies it only once.
     */
    private val listeners = mutableSetOf<TVBridgeListener?>()

    object Namespace {
        const val ANDROID = "android"
        const val WEB = "web"
    }

    object EventJsonPayloadKeys {
        const val EVENT_ID = "eventId"

        const val NAMESPACE = "ns"
        const val MESSAGE_ID = "msgId"
        const val FUNC_ID = "func"
    }

    object MessageIdGenerator {
        private var counter: AtomicInteger = AtomicInteger(0)

        /**
         * Returns 1, 2, 3 and so on from the shared counter; once the counter holds Int.MAX_VALUE,
         * the next call resets it and returns 0, and the call after that returns 1 again.
         */
        fun newId(): Int {
            if (counter.compareAndSet(Int.MAX_VALUE, 0)) {
                return 0
            }

            return counter.incrementAndGet()
        }
    }

    object EventId {
        const val METADATA_CHANGE: Int = 0
        const val CONNECTION_ERROR: Int = 1
        const val ON_ACTIVE: Int = 3
        const val ON_INACTIVE: Int = 4
        const val ON_LOGGED_IN: Int = 5
        const val ON_LOGGED_OUT: Int = 6
        const val ON_ACCESS_TOKEN: Int = 7
        const val ON_REMEMBER_ME_BLOB: Int = 8
        const val PLAYER_STATE = 50
        const val ASYNC_RESPONSE = 29
    }

    /**
     * Values written to the func field by createBridgeMessage.
     */
    object FunctionId {
        const val PLAY: Int = 1
        const val PAUSE: Int = 2
        const val NEXT: Int = 3
        const val PREV: Int = 4
        const val SEEK: Int = 5
        const val GET_METADATA: Int = 6
        const val SET_CONNECTIVITY: Int = 7
        const val GET_ACCESS_TOKEN: Int = 8
        const val LOGIN: Int = 9
        const val LOGIN_OAUTH: Int = 11
        const val PLAY_URI: Int = 12
        const val SET_SHUFFLE: Int = 13
        const val SET_REPEAT: Int = 14
        const val SEEK_RELATIVE: Int = 15
        const val SET_CAPABILITY: Int = 16
        const val SET_DEVICE_INACTIVE: Int = 17
        const val GET_PROGRESS: Int = 19
    }

    object WebNamespaceFuncId {
        const val REQUEST_PLAYBACK_PERMISSION: Int = 47
    }

    object PlaybackEvent {
        const val PLAY: Int = 0
        const val PAUSE: Int = 1
        const val VOLUME: Int = 3
    }

    // Native replies read and remove entries on their own thread while callBridgeFunction adds them.
    private val callbackMap = ConcurrentHashMap<Int, MetadataCallback>()

    /**
     * Synchronized so that id generation, callback registration and the native send happen as one
     * step per command. If the bridge is not created, the call returns without sending, and any
     * callback is never invoked.
     */
    @Synchronized
    private fun callBridgeFunction(functionId: Int, callback: MetadataCallback?, vararg parameters: Any) {
        if (!created) {
            return
        }

        try {
            val id = MessageIdGenerator.newId()

            // Registered before the send so that a reply arriving on the native thread before
            // executeAsync returns still finds its callback.
            if (callback != null) {
                callbackMap[id] = callback
            }

            val bridgeMessage = createBridgeMessage(id, functionId, *parameters)
            val errorCode = executeAsync(bridgeMessage)
            // On a nonzero code the callback is removed and never invoked; the failure is only
            // recorded to Crashlytics.
            if (errorCode != 0) {
                callbackMap.remove(id)
                FirebaseCrashlytics.getInstance()
                        .recordException(RuntimeException(
                                "[TVBridge.callBridgeFunction] Got error " +
                                        "$errorCode when trying to call function $functionId " +
                                        "on namespace ${Namespace.ANDROID}"))
            }
        } catch (e: JSONException) {
            Logger.error("[TVBridge.callBridgeFunction] Could not create bridge event")
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: RuntimeException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    @Throws(JSONException::class)
    private fun createBridgeMessage(
            messageId: Int,
            functionId: Int,
            vararg parameters: Any
    ): String {
        // For example, id 7 with SEEK and 1200 gives
        // {"ns":"android","msgId":7,"func":5,"args":[1200]}.
        val json = JSONObject()
        json.put(EventJsonPayloadKeys.NAMESPACE, Namespace.ANDROID)
        json.put(EventJsonPayloadKeys.MESSAGE_ID, messageId)
        json.put(EventJsonPayloadKeys.FUNC_ID, functionId)
        json.put("args", createBridgeMessageArgs(*parameters))

        return json.toString()
    }

    private fun createBridgeMessageArgs(vararg parameters: Any): JSONArray {
        val args = JSONArray()
        // Parameters keep their order in the array, and JSONObject parameters such as the play-URI
        // and capability objects nest as objects.
        parameters.forEach { args.put(it) }
        return args
    }

    private fun createPlayUriParameter(
            contextUri: String?,
            trackIndex: Int,
            startView: String?,
            trackUri: String?,
            parentUri: String?,
            shuffleMode: Boolean,
            offsetMs: Int
    ): JSONObject {
        // JSONObject.put with a null value removes the key, so null URIs and a null startView are
        // left out of the object rather than sent as null.
        val json = JSONObject()

        try {
            json.put("contextUri", contextUri)
            json.put("trackIndex", trackIndex)
            json.put("startView", startView)
            json.put("trackUri", trackUri)
            json.put("parentUri", parentUri)
            json.put("shuffleMode", shuffleMode)
            json.put("offsetMs", offsetMs)
        } catch (e: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return json
    }

    private fun notifyCreated() {
        // Runs synchronously on the thread that called createBridge.
        listeners.forEach { it!!.onTVBridgeCreated() }
    }

    // Native calls
    private external fun create(callbacks: TVBridgeApi.Callbacks, webConfig: String)
    private external fun execute(json: String): String
    /**
     * callBridgeFunction treats any value other than 0 as a failed send.
     */
    private external fun executeAsync(json: String): Int
    private external fun release()
    private external fun applyVolume(volume: Int)

    // Public api
    override fun addListener(listener: TVBridgeListener?) {
        listeners.add(listener)
    }

    override fun isCreated(): Boolean {
        return created
    }

    override fun getProgress(callback: ProgressCallback) {
        callBridgeFunction(
                FunctionId.GET_PROGRESS,
                { json: String?, error: Int, errorMessage: String? ->
                    if (error == 0 && json != null) {
                        callback.onProgress(TVBridgeApi.BridgeProgressData(json))
                    } else {
                        Logger.error("[TVBridge.getProgress] TVBridge Error: $errorMessage")
                        callback.onProgress(TVBridgeApi.BridgeProgressData())
                    }
                })
    }

    override fun play() {
        callBridgeFunction(FunctionId.PLAY, null)
    }

    override fun pause() {
        callBridgeFunction(FunctionId.PAUSE, null)
    }

    override fun next() {
        callBridgeFunction(FunctionId.NEXT, null)
    }

    override fun prev() {
        callBridgeFunction(FunctionId.PREV, null)
    }

    override fun seek(position: Int) {
        callBridgeFunction(FunctionId.SEEK, null, position)
    }

    override fun getMetadata(callback: MetadataCallback) {
        callBridgeFunction(FunctionId.GET_METADATA, callback)
    }

    override fun setConnectivity(connectivity: Int) {
        callBridgeFunction(FunctionId.SET_CONNECTIVITY, null, connectivity)
    }

    override fun requestAccessToken() {
        // No callback is registered, so a reply to this message does not match callbackMap and is
        // forwarded through onEvent like any other event.
        callBridgeFunction(
                FunctionId.GET_ACCESS_TOKEN, null, "YOUR_CLIENT_ID", SCOPE)
    }

    override fun login(username: String?, storedCredentials: String?) {
        // A null argument throws NullPointerException here, before callBridgeFunction can catch
        // anything.
        callBridgeFunction(FunctionId.LOGIN, null, username!!, storedCredentials!!)
    }

    override fun login(rememberMeBlob: String?) {
        callBridgeFunction(FunctionId.LOGIN_OAUTH, null, rememberMeBlob!!)
    }

    override fun playUri(
            contextUri: String?,
            trackIndex: Int,
            startView: String?,
            trackUri: String?,
            parentUri: String?,
            shuffleMode: Boolean,
            offsetMs: Int
    ) {
        callBridgeFunction(
                FunctionId.PLAY_URI,
                null,
                createPlayUriParameter(
                        contextUri, trackIndex, startView, trackUri, parentUri, shuffleMode,
                        offsetMs))
    }

    override fun setShuffle(shuffle: Boolean) {
        callBridgeFunction(FunctionId.SET_SHUFFLE, null, shuffle)
    }

    override fun setRepeat(repeatMode: Int) {
        callBridgeFunction(FunctionId.SET_REPEAT, null, repeatMode)
    }

    override fun seekRelative(position: Int) {
        callBridgeFunction(FunctionId.SEEK_RELATIVE, null, position)
    }

    override fun setVideoCapability(capable: Boolean) {
        val jsonObject = JSONObject()

        try {
            jsonObject.put("video", capable)
        } catch (e: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        callBridgeFunction(FunctionId.SET_CAPABILITY, null, jsonObject)
    }

    override fun setDeviceInactive() {
        callBridgeFunction(FunctionId.SET_DEVICE_INACTIVE, null)
    }

    override fun setVolume(volume: Int) {
        try {
            if (created) {
                // Goes straight to the native volume call instead of sending a JSON message, so no
                // id or callback is involved.
                applyVolume(volume)
            }
        } catch (e: RuntimeException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun dispatchWebEvent(eventId: String) {
        if (!created) {
            return
        }

        tvBridgeCallbacks?.dispatchWebEvent(eventId)
    }

    override fun executeJsonAsync(json: String): Int {
        // Skips the created check, id generation and callback tracking; the caller supplies the
        // complete message.
        return executeAsync(json)
    }

    override fun onPlaybackEvent(
            eventType: Int,
            volume: Int,
            isVolumeRemote: Int
    ) {
        if (!created) {
            return
        }

        tvBridgeCallbacks?.onPlaybackEvent(
                eventType, volume, isVolumeRemote)
    }

    override fun onEvent(json: String, namespace: String) {
        if (!created) {
            return
        }

        // A reply matched to a callback is consumed here and never reaches tvBridgeCallbacks.
        if (possiblyCallEventCallback(json, namespace)) {
            return // Don't pass on callback responses
        }

        tvBridgeCallbacks?.onEvent(json, namespace)
    }

    override fun createBridge(tvBridgeCallbacks: TVBridgeApi.Callbacks, webConfig: String) {
        System.loadLibrary("spotify_tv_jni")
        // Passes this object rather than the caller's callbacks, so every native event first goes
        // through onEvent and the reply matching. Events delivered before create returns are
        // dropped, because created is still false.
        create(this, webConfig)
        created = true
        this.tvBridgeCallbacks = tvBridgeCallbacks
        notifyCreated()
    }

    // Attempt call a callback on receiving an event back from native TVBridge
    private fun possiblyCallEventCallback(json: String, namespace: String): Boolean {
        // Only android-namespace events can be replies, since commands are always sent with that
        // namespace.
        if (namespace != Namespace.ANDROID) {
            return false
        }

        try {
            val jsonObject = JSONObject(json)

            if (!jsonObject.has(EventJsonPayloadKeys.MESSAGE_ID)) {
                return false
            }

            val messageId = jsonObject.getInt(EventJsonPayloadKeys.MESSAGE_ID)
            // A msgId with no entry, such as a reply to a command sent without a callback or to
            // one already answered, is forwarded as a normal event.
            val callback = callbackMap[messageId] ?: return false

            // Callback response is good, remove from map
            val errorCode = if (jsonObject.has("error")) jsonObject.getInt("error") else 0
            val payload = if (jsonObject.has("payload")) jsonObject.getString("payload") else null

            val response: String?
            val errorMessage: String?

            if (errorCode != 0) {
                response = null
                errorMessage = payload ?: "Unknown error"
            } else {
                response = payload
                errorMessage = null
            }

            // Removed before invoking, so a second reply with the same msgId finds no entry and is
            // forwarded instead of calling back twice.
            callbackMap.remove(messageId)
            callback.onResult(response, errorCode, errorMessage)
            return true
        } catch (e: JSONException) {
            Logger.error(
                    "[TVBridge.possiblyCallEventCallback] " +
                            "Tried to parse an invalid bridge event payload"
            )
            // Returning false means onEvent forwards the unparseable payload unchanged.
            return false
        }
    }

    override fun getEventId(bridgeJsonEvent: String): Int? {
        return try {
            val jsonObject = JSONObject(bridgeJsonEvent)
            // Invalid JSON and a missing eventId both lead to null through the JSONException
            // below.
            jsonObject.getInt(EventJsonPayloadKeys.EVENT_ID)
        } catch (e: JSONException) {
            Logger.error(
                    "[TVBridge.getEventId] Tried to parse an invalid bridge event id"
            )
            null
        }
    }

    private val tvBridgeScope: CoroutineScope =
            CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("TVBridgeScope"))

    override fun releaseBridge() {
        // Returns at once; created is cleared on an IO thread, so commands issued before the
        // coroutine starts still pass the created check.
        tvBridgeScope.launch {
            created = false
            release()
        }
    }

    companion object {
        private const val SCOPE = "umbrella-tv"
        const val PRODUCT_ID = 2
    }
}
