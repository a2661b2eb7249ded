/*
 * A multi-role object whose kind, fixed per constructor, decides what the six Object slots hold
 * and which methods apply. Kind 0 holds drawable id lists for tint lookup, kind 5 an HTTP request
 * description, kind 3 a lazily prepared request, kind 4 a device and cast setup with a hashed id,
 * and kind 6 a session owner with key-value stores and a task executor. The int constructor leaves
 * the slots null for callers to fill, as the builder-style methods need. Methods cast slots to the
 * types their kind stores, so a call on a mismatched instance can throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import com.spotify.tv.android.bindings.tvbridge.TVBridgeApi;
import com.spotify.tv.android.session.SessionManager;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.text.Charsets;

public final class Request implements RequestSource {
    /**
     * The dedicated constructors set 0, 3, 4, 5 or 6; toString formats only kind 5 specially.
     */
    public final int kind;
    public Object url;
    public Object method;
    public Object headers;
    public Object body;
    public Object tags;
    public Object extra;

    /**
     * Kind 0: each slot holds a list of drawable ids. getTintList reads method, tags and extra to
     * pick a tint for ids that it does not match explicitly.
     */
    public Request() {
        this.kind = 0;
        this.url = new int[]{
            DrawableIds.abc_textfield_search_default_mtrl_alpha,
            DrawableIds.abc_textfield_default_mtrl_alpha,
            DrawableIds.abc_ab_share_pack_mtrl_alpha
        };
        this.method = new int[]{
            DrawableIds.abc_ic_commit_search_api_mtrl_alpha,
            DrawableIds.abc_seekbar_tick_mark_material,
            DrawableIds.abc_ic_menu_share_mtrl_alpha,
            DrawableIds.abc_ic_menu_copy_mtrl_am_alpha,
            DrawableIds.abc_ic_menu_cut_mtrl_alpha,
            DrawableIds.abc_ic_menu_selectall_mtrl_alpha,
            DrawableIds.abc_ic_menu_paste_mtrl_am_alpha
        };
        this.headers = new int[]{
            DrawableIds.abc_textfield_activated_mtrl_alpha,
            DrawableIds.abc_textfield_search_activated_mtrl_alpha,
            DrawableIds.abc_cab_background_top_mtrl_alpha,
            DrawableIds.abc_text_cursor_material,
            DrawableIds.abc_text_select_handle_left_mtrl_dark,
            DrawableIds.abc_text_select_handle_middle_mtrl_dark,
            DrawableIds.abc_text_select_handle_right_mtrl_dark,
            DrawableIds.abc_text_select_handle_left_mtrl_light,
            DrawableIds.abc_text_select_handle_middle_mtrl_light,
            DrawableIds.abc_text_select_handle_right_mtrl_light
        };
        this.body = new int[]{
            DrawableIds.abc_popup_background_mtrl_mult,
            DrawableIds.abc_cab_background_internal_bg,
            DrawableIds.abc_menu_hardkey_panel_mtrl_mult
        };
        this.tags = new int[]{
            DrawableIds.abc_tab_indicator_material,
            DrawableIds.abc_textfield_search_material
        };
        this.extra = new int[]{
            DrawableIds.abc_btn_check_material,
            DrawableIds.abc_btn_radio_material,
            DrawableIds.abc_btn_check_material_anim,
            DrawableIds.abc_btn_radio_material_anim
        };
    }

    /**
     * Copies this request's parts into a fresh builder. Headers come from the header list's own
     * builder.
     */
    public RequestBuilder buildRequest() {
        RequestBuilder builder = new RequestBuilder(false);
        builder.tags = new LinkedHashMap();
        builder.url = (ParsedUrl) this.url;
        builder.method = (String) this.method;
        builder.body = (RequestPayload) this.body;
        Map map = (Map) this.tags;
        // Tags go into a new LinkedHashMap, so later builder changes leave this map untouched, and
        // a non-empty map keeps its iteration order.
        builder.tags = map.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(map);
        HeaderList headerList = (HeaderList) this.headers;
        builder.headers = headerList.newBuilder();
        return builder;
    }

    /**
     * extra must already hold a Map, or an IllegalStateException is thrown. A repeated key
     * replaces the earlier value, as Map.put does.
     */
    public void putAutoMetadata(String key, String value) {
        Map map = (Map) this.extra;
        if (map == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        map.put(key, value);
    }

    /**
     * Decodes an incoming JSON info message and rebuilds its command with this instance's device
     * id from extra plus a derived device control. It returns the result encoded as JSON. A null
     * message or device id fails the parameter checks.
     */
    public String sendInfoMessage(String message) {
        Preconditions.checkNotNullParameter(message, "message");

        JsonFormat serializerFactory = JsonFactory.create(new JsonConfig(10));
        ClassRef infoKClass = ClassRefs.of(InfoMessage.class);
        InfoMessage infoMessage = (InfoMessage) serializerFactory.decode(
                SerializerLookup.serializer(serializerFactory.module, infoKClass), message);

        Preconditions.checkNotNullParameter(infoMessage, "getInfoMessage");

        String deviceId = (String) this.extra;

        Preconditions.checkNotNullParameter(deviceId, "deviceID");
        InfoCommand command = infoMessage.command;
        String deviceControl = command.groupFlag.toString();
        // The string form of groupFlag picks the control: "true" or "1" give GROUP, and anything
        // else, such as "false" or "0", gives NONE. A null groupFlag fails at toString.
        if (deviceControl.equals("true") || deviceControl.equals("1")) {
            deviceControl = "GROUP";
        } else {
            deviceControl = "NONE";
        }
        String spaceTag = command.spaceTag;
        String labelTag = command.labelTag;
        FlagValue groupFlag = command.groupFlag;
        String control = command.control;

        InfoPayload payload = new InfoPayload(deviceId, groupFlag, control, deviceControl, spaceTag, labelTag);
        InfoEnvelope wire = new InfoEnvelope(payload);

        JsonFormat wireSerializerFactory = JsonFactory.create(new JsonConfig(11));
        ClassRef wireKClass = ClassRefs.of(InfoEnvelope.class);
        return wireSerializerFactory.encode(
                SerializerLookup.serializer(wireSerializerFactory.module, wireKClass), wire);
    }

    /**
     * Collects the name of every missing required property before failing, so one exception lists
     * them all. url is passed on unchecked and may be null. With method and headers null, the
     * message is "Missing required properties: batteryVelocity proximityOn".
     */
    public DeviceState buildDeviceState() {
        String missing = "";
        if (((Integer) this.method) == null) {
            missing = missing.concat(" batteryVelocity");
        }
        if (((Boolean) this.headers) == null) {
            missing = missing.concat(" proximityOn");
        }
        if (((Integer) this.body) == null) {
            missing = ProtoWriter.concat(missing, " orientation");
        }
        if (((Long) this.tags) == null) {
            missing = ProtoWriter.concat(missing, " ramUsed");
        }
        if (((Long) this.extra) == null) {
            missing = ProtoWriter.concat(missing, " diskUsed");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new DeviceState((Double) this.url, (Integer) this.method, (Boolean) this.headers, (Integer) this.body, (Long) this.tags, (Long) this.extra);
    }

    /**
     * Uses the same check-all-then-fail pattern for a transport event; method is the only slot
     * passed through without a check.
     */
    public TransportEvent buildTransportEvent() {
        String missing = "";
        if (((String) this.url) == null) {
            missing = missing.concat(" transportName");
        }
        if (((PayloadBytes) this.headers) == null) {
            missing = missing.concat(" encodedPayload");
        }
        if (((Long) this.body) == null) {
            missing = ProtoWriter.concat(missing, " eventMillis");
        }
        if (((Long) this.tags) == null) {
            missing = ProtoWriter.concat(missing, " uptimeMillis");
        }
        if (((Map) this.extra) == null) {
            missing = ProtoWriter.concat(missing, " autoMetadata");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new TransportEvent((String) this.url, (Integer) this.method, (PayloadBytes) this.headers, (Long) this.body, (Long) this.tags, (Map) this.extra);
    }

    /**
     * Stores a key-value pair in the store held in body. If setKey reports a change, it schedules
     * at most one write task. The change and the mark are made under the store's lock, and the
     * scheduling happens outside it.
     */
    public void publishHeader(String key, String value) {
        KeyValueStore store = (KeyValueStore) this.body;
        synchronized (store) {
            if (((BoundedKeyMap) store.keys.getReference()).setKey(key, value)) {
                AtomicMarkableReference keys = store.keys;
                // Sets the mark to true while keeping the same map, recording that the store has
                // changed.
                keys.set(keys.getReference(), true);
            } else {
                return;
            }
        }
        TaskRunnable task = new TaskRunnable(2, store);
        AtomicReference pendingWrite = store.pendingWrite;
        // Only one pending write is queued at a time
        while (!pendingWrite.compareAndSet(null, task)) {
            // A failed compareAndSet means a task is already pending, so this call returns. The
            // loop repeats only if that slot was cleared between the CAS and get. The winning task
            // goes to the executor in the owner's method slot, which a kind 6 owner fills.
            if (pendingWrite.get() != null) {
                return;
            }
        }
        ((TaskExecutor) ((Request) store.owner).method).submit(task);
    }

    /**
     * Leaves all six slots null for the caller to fill before a build method such as
     * buildDeviceState or buildTransportEvent.
     */
    public Request(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 5: url and method must be non-null. Headers, body and tags are stored as given, but
     * toString later dereferences headers and tags.
     */
    public Request(ParsedUrl requestUrl, String method, HeaderList headerList, RequestPayload payload, Map tags) {
        this.kind = 5;
        Preconditions.checkNotNullParameter(requestUrl, "url");
        Preconditions.checkNotNullParameter(method, "method");
        this.url = requestUrl;
        this.method = method;
        this.headers = headerList;
        this.body = payload;
        this.tags = tags;
    }

    /**
     * Kind 3: the method slot gets a LazyValue wrapping a source built from this instance, and
     * resolveValue reads it. body, tags and extra keep the verb, the URL string and the list.
     */
    public Request(HttpVerb httpMethod, String urlString, String str2, List list) {
        this.kind = 3;
        Preconditions.checkNotNullParameter(httpMethod, "httpMethod");
        Preconditions.checkNotNullParameter(urlString, "urlString");
        this.body = httpMethod;
        this.tags = urlString;
        this.extra = list;
        this.url = new RequestUrlHolder(this);
        this.method = new LazyValue(new InputStreamSource(3, this));
        this.headers = Utils.mapFromPairs(HexEncoder.toList(new KeyValuePair[0]));
    }

    /**
     * Kind 6: body and tags get two key-value stores owned by this instance, which differ only in
     * their flag. publishHeader uses the body store and the executor kept in the method slot.
     */
    public Request(String sessionId, FileStore fileStore, TaskExecutor taskExecutor) {
        this.kind = 6;
        this.body = new KeyValueStore(this, false);
        this.tags = new KeyValueStore(this, true);
        this.extra = new AtomicMarkableReference(null, false);
        this.headers = sessionId;
        this.url = new MetadataStore(fileStore);
        this.method = taskExecutor;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                StringBuilder sb = new StringBuilder("Request{method=");
                sb.append((String) this.method);
                sb.append(", url=");
                sb.append((ParsedUrl) this.url);
                HeaderList headerList = (HeaderList) this.headers;
                if (headerList.size() != 0) {
                    sb.append(", headers=[");
                    int i = 0;
                    for (Object obj : headerList) {
                        int next = i + 1;
                        // i turns negative only after more than Integer.MAX_VALUE headers wrap the
                        // counter.
                        if (i < 0) {
                            CollectionChecks.throwIndexOverflow();
                            throw null;
                        }
                        KeyValuePair header = (KeyValuePair) obj;
                        String name = (String) header.first;
                        String value = (String) header.second;
                        // A separator goes before every entry except the first.
                        if (i > 0) {
                            sb.append(", ");
                        }
                        sb.append(name);
                        sb.append(':');
                        sb.append(value);
                        i = next;
                    }
                    sb.append(']');
                }
                Map map = (Map) this.tags;
                if (!map.isEmpty()) {
                    sb.append(", tags=");
                    sb.append(map);
                }
                sb.append('}');
                String text = sb.toString();
                Preconditions.checkNotNullExpression(text, "StringBuilder().apply(builderAction).toString()");
                return text;
            default:
                return super.toString();
        }
    }

    /**
     * Valid for kind 3, where the method slot holds the LazyValue set up by its constructor.
     */
    @Override
    public PreparedRequest resolveValue() {
        return (PreparedRequest) ((LazyValue) this.method).getValue();
    }

    /**
     * Kind 4: extra becomes the hex form of the SHA-1 digest of deviceId's UTF-8 bytes. The digest
     * is 20 bytes.
     */
    public Request(String deviceId, TVBridgeApi tvBridge, SessionManager sessionManager) {
        this.kind = 4;
        CastReceiver receiverContext = CastReceiver.instance;
        CastClient castClient = new CastClient(2);
        Preconditions.checkNotNullParameter(tvBridge, "tvBridge");
        Preconditions.checkNotNullParameter(sessionManager, "sessionManager");
        Preconditions.checkNotNullParameter(receiverContext, "castConnectReceiverContext");
        this.url = deviceId;
        this.method = tvBridge;
        this.headers = sessionManager;
        this.body = receiverContext;
        this.tags = castClient;
        try {
            // Checked exceptions from getInstance, and a NullPointerException for a null deviceId,
            // are rethrown unchanged by sneakyThrow.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = deviceId.getBytes(Charsets.UTF_8);
            Preconditions.checkNotNullExpression(bytes, "getBytes(...)");
            byte[] digest = messageDigest.digest(bytes);
            Preconditions.checkNotNull(digest);
            this.extra = HexEncoder.join(digest, new ByteFormatter(5));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Mutates first when allowed, so the color filter stays on this drawable and does not spread
     * to drawables sharing its state. The filter always uses the default tint mode and is fetched
     * from a shared cache under the TintResources lock.
     */
    public static void applyTintFilter(Drawable drawable, int color) {
        PorterDuff.Mode mode = TintResources.DEFAULT_TINT_MODE;
        if (DrawableChecks.canSafelyMutate(drawable)) {
            drawable = drawable.mutate();
        }
        PorterDuffColorFilter filter;
        synchronized (TintResources.class) {
            filter = ColorFilterCache.getFilter(color, mode);
        }
        drawable.setColorFilter(filter);
    }

    /**
     * A linear scan; an empty array gives false.
     */
    public static boolean containsResId(int[] ids, int resId) {
        for (int id : ids) {
            if (id == resId) {
                return true;
            }
        }
        return false;
    }

    /**
     * ColorStateList takes the first state set that matches, so disabled must come before pressed
     * and focused, and the empty set last as the default. With a baseColor of 0, pressed and focused
     * get the highlight composited over transparent.
     */
    public static ColorStateList createButtonTint(Context context, int baseColor) {
        int highlight = ThemeColors.getColor(context, AttrIds.colorControlHighlight);
        int[] colors = new int[4];
        colors[0] = ThemeColors.getDisabledColor(context, AttrIds.colorButtonNormal);
        colors[1] = ColorBlending.compositeColors(highlight, baseColor);
        colors[2] = ColorBlending.compositeColors(highlight, baseColor);
        colors[3] = baseColor;
        return new ColorStateList(new int[][]{ThemeColors.DISABLED_STATE_SET, ThemeColors.PRESSED_STATE_SET, ThemeColors.FOCUSED_STATE_SET, ThemeColors.EMPTY_STATE_SET}, colors);
    }

    /**
     * Maps a drawable resource id to its tint list, checking explicit ids first and then the id
     * lists from the kind 0 constructor. It returns null when nothing matches. The list lookups
     * cast method, tags and extra to int arrays, so they need a kind 0 instance.
     */
    public ColorStateList getTintList(Context context, int resId) {
        if (resId == DrawableIds.abc_edit_text_material) {
            return context.getColorStateList(ColorIds.abc_tint_edittext);
        } else if (resId == DrawableIds.abc_switch_track_mtrl_alpha) {
            return context.getColorStateList(ColorIds.abc_tint_switch_track);
        } else if (resId == DrawableIds.abc_switch_thumb_material) {
            int thumbAttr = AttrIds.colorSwitchThumbNormal;
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColors = ThemeColors.getColorStateList(context, thumbAttr);
            // Without a stateful theme thumb list, all three colors come from theme attributes.
            // Otherwise the disabled and default colors come from that list, while the checked
            // color always uses colorControlActivated.
            if (thumbColors == null || !thumbColors.isStateful()) {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                colors[0] = ThemeColors.getDisabledColor(context, thumbAttr);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = ThemeColors.getColor(context, AttrIds.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = ThemeColors.getColor(context, thumbAttr);
            } else {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                colors[0] = thumbColors.getColorForState(states[0], 0);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = ThemeColors.getColor(context, AttrIds.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = thumbColors.getDefaultColor();
            }
            return new ColorStateList(states, colors);
        } else if (resId == DrawableIds.abc_btn_default_mtrl_shape) {
            return Request.createButtonTint(context, ThemeColors.getColor(context, AttrIds.colorButtonNormal));
        } else {
            if (resId == DrawableIds.abc_btn_borderless_material) {
                // A base color of 0 leaves the unpressed, unfocused button transparent.
                return Request.createButtonTint(context, 0);
            }
            if (resId == DrawableIds.abc_btn_colored_material) {
                return Request.createButtonTint(context, ThemeColors.getColor(context, AttrIds.colorAccent));
            }
            if (resId == DrawableIds.abc_spinner_mtrl_am_alpha || resId == DrawableIds.abc_spinner_textfield_background_material) {
                return context.getColorStateList(ColorIds.abc_tint_spinner);
            } else if (Request.containsResId((int[]) this.method, resId)) {
                return ThemeColors.getColorStateList(context, AttrIds.colorControlNormal);
            } else if (Request.containsResId((int[]) this.tags, resId)) {
                return context.getColorStateList(ColorIds.abc_tint_default);
            } else if (Request.containsResId((int[]) this.extra, resId)) {
                return context.getColorStateList(ColorIds.abc_tint_btn_checkable);
            } else if (resId == DrawableIds.abc_seekbar_thumb_material) {
                return context.getColorStateList(ColorIds.abc_tint_seek_thumb);
            } else {
                return null;
            }
        }
    }

    // Rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
