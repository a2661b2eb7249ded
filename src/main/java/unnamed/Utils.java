/*
 * Static helpers with no shared state between them, except a few static fields at the end and
 * static lookup tables read from other classes. They cover: precondition and thread checks that
 * throw unchecked exceptions; a limit check on content-URI-triggered work that reads the work
 * database; conversion of key/value pairs into a multi-valued string map; filter evaluation;
 * single-element coroutine context operations; building a low-priority media notification; and
 * finding a serializer for a type through caches. Each method returns its result or throws at
 * once.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.graphics.drawable.IconCompat;
import androidx.work.impl.WorkDatabase;

import com.selravan.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class Utils {


    /**
     * From API 26 the platform tooltip is used. Below that, any handler still pending or active
     * for this view is dropped first, and then either the long-click and hover hooks are removed
     * (empty text) or a new TooltipHandler is made.
     */
    public static void setTooltip(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(charSequence);
            return;
        }
        // A pending handler for this same view is cleared before any new text takes effect, so an
        // old scheduled tooltip cannot show stale text.
        TooltipHandler pending = TooltipHandler.pendingHandler;
        if (pending != null && pending.anchor == view) {
            TooltipHandler.setPendingHandler(null);
        }
        // Null and zero-length text both count as empty, which means "remove the tooltip".
        if (TextUtils.isEmpty(charSequence)) {
            TooltipHandler active = TooltipHandler.activeHandler;
            if (active != null && active.anchor == view) {
                active.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // The new handler is not stored here, so whatever binds it to the view must happen inside
        // its constructor.
        new TooltipHandler(view, charSequence);
    }

    /**
     * Determines whether two possibly-null objects are equal. Returns:
     *
     * <ul>
     * <li>{@code true} if {@code a} and {@code b} are both null.
     * <li>{@code true} if {@code a} and {@code b} are both non-null and they are equal according to
     *     {@link Object#equals(Object)}.
     * <li>{@code false} in all other situations.
     * </ul>
     *
     * <p>This assumes that any non-null objects passed to this function conform to the {@code
     * equals()} contract.
     */
    public static boolean objectsEqual(Object a, Object b) {
        // Checking identity first covers both-null and same-instance without calling equals. When
        // a is null and b is not, the expression short-circuits to false.
        return (a == b) || ((a != null) && a.equals(b));
    }

    /**
     * Returns {@code true} if {@code b} is not a UTF-8 continuation byte (0x80..0xBF).
     */
    public static boolean isUtf8ByteValid(byte b) {
        // (byte)0xC0 is -64, so the threshold is -65. Signed, 0xBF is -65 and gives false, 0x80 is
        // -128 and gives false, and 0x41 is 65 and gives true.
        return b > (byte)0xC0 - 1;
    }

    /**
     * Characters at or above '~' return 0 without touching the table, so the table only needs
     * entries below that character.
     */
    public static final byte lookupByte(char c) {
        return c < '~' ? CharByteTable.bytes[c] : 0;
    }

    /**
     * The message comes first here, unlike the usual argument order. A null message is passed to
     * the exception unchanged.
     */
    public static void checkArgument(String message, boolean expression) {
        if (!expression)
            throw new IllegalArgumentException(message);
    }

    public static void checkArgument(boolean expression) {
        if (!expression)
            throw new IllegalArgumentException();
    }


    /**
     * Throws {@link IllegalArgumentException} if the workers with content uri triggers that are already
     * enqueued, together with those in {@code continuation}, exceed
     * {@code configuration.contentUriTriggerWorkersLimit}.
     */
    public static final void enforceContentUriTriggerLimit(WorkDatabase workDatabase, WorkConfiguration configuration, WorkChain continuation) {
        // All three arguments are null-checked before the API-level early return, so null input
        // fails on every version.
        Preconditions.checkNotNullParameter(workDatabase, "workDatabase");
        Preconditions.checkNotNullParameter(configuration, "configuration");
        Preconditions.checkNotNullParameter(continuation, "continuation");
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        // Depth-first walk over the chain and everything it continues. removeLast pops the most
        // recently added chain, and each chain's parents are pushed so their work is counted as
        // well.
        WorkChain[] elements = {continuation};
        List list = ListFactory.mutableListOf(elements);
        int newTriggerCount = 0;
        while (!list.isEmpty()) {
            WorkChain current = (WorkChain) MutableLists.removeLast(list);
            // The chains this one continues are counted too.
            if (current.parents != null) {
                list.addAll(current.parents);
            }
            List work = current.work;
            Preconditions.checkNotNullExpressionValue(work, "current.work");
            int chainTriggerCount = 0;
            if (!work.isEmpty()) {
                for (Object next : work) {
                    // Only work whose constraints carry content URI triggers is counted. The
                    // increment is checked for wrap-around, so a count going negative throws
                    // instead of being accepted.
                    if (((EnqueuedWork) next).spec.constraints.hasContentUriTriggers() && (chainTriggerCount = chainTriggerCount + 1) < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            newTriggerCount += chainTriggerCount;
        }
        // The database is queried only when this enqueue adds at least one triggered worker, so
        // chains without triggers never touch storage.
        if (newTriggerCount != 0) {
            WorkSpecStore dao = workDatabase.workSpecDao();
            // The query counts stored specs with a non-empty trigger column, leaving out the
            // listed states.
            SqlQuery query = SqlQuery.acquire("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)", 0);
            WorkDatabase database = dao.database;
            database.assertNotSuspendingTransaction();
            // The transaction assertion runs before the query. If the cursor has no first row, the
            // already-enqueued count stays 0.
            Cursor cursor = database.query(query, null);
            int enqueuedTriggerCount = 0;
            try {
                if (cursor.moveToFirst()) {
                    enqueuedTriggerCount = cursor.getInt(0);
                }

            } finally {
                // Cursor and query are released in finally, so a failing read still frees both.
                cursor.close();
                query.release();
            }
            // The check uses strictly greater than. For example, with a limit of 8, 7 enqueued and
            // 2 new, 9 > 8 throws, while 6 enqueued and 2 new passes.
            if (enqueuedTriggerCount + newTriggerCount > configuration.contentUriTriggerWorkersLimit) {
                throw new IllegalArgumentException("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: " + configuration.contentUriTriggerWorkersLimit + ";\nalready enqueued count: " + enqueuedTriggerCount + ";\ncurrent enqueue operation count: " + newTriggerCount + ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed.");
            }
        }
    }

    /**
     * Looper identity defines "the handler's thread". A thread with no looper fails and is
     * reported as having a null current looper.
     */
    public static void checkOnHandlerThread(Handler handler) {
        Looper myLooper = Looper.myLooper();
        if (myLooper != handler.getLooper()) {
            String currentThread = "null current looper";
            if (myLooper != null) {
                currentThread = myLooper.getThread().getName();
            }
            throw new IllegalStateException("Must be called on " + handler.getLooper().getThread().getName() + " thread, but got " + currentThread + ".");
        }
    }

    public static void checkMainThread(String message) {
        // A thread with no looper has a null myLooper, so it never counts as main and always
        // throws here.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Null and "" both throw. A string of only spaces passes, since TextUtils.isEmpty checks
     * length only.
     */
    public static void checkNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    public static void checkNotEmptyWithMessage(String string, String message) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotGoogleApiThread() {
        Looper looper = Looper.myLooper();
        // The match is on the current looper thread's exact name. Threads without a looper always
        // pass.
        if (looper != null && "GoogleApiHandler".equals(looper.getThread().getName())) {
            throw new IllegalStateException("Must not be called on GoogleApiHandler thread.");
        }
    }

    public static void checkNotMainThread(String message) {
        // Threads without a looper pass, because a null looper never equals the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

  public static void checkNotNull(Object reference) {
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
  }


  public static void checkNotNullWithMessage(Object reference, String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
  }




    public static void checkState(String message, boolean expression) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        if (!expression) throw new IllegalStateException(String.valueOf(message));
    }

    public static String joinValues(ValueKey key, Collection values) {
        Preconditions.checkNotNullParameter(values, "values");
        // The separator is looked up per key, and keys with no entry fall back to comma-space.
        String separator = (String) ValuesMap.separators.get(key);
        if (separator == null) separator = ", ";
        return CollectionOps.joinToString(values, separator, null, null, null, 62);
    }

    /**
     * Only the filter and value are read. Both sets are accepted but not consulted.
     */
    public static final boolean evaluateFilter(Filter filter, Set set, String value, Set set2) {
        boolean matches;
        // MATCH_ALL and MATCH_NONE are checked first and never read the condition. Any other
        // filter is true only when value is among its values.
        if (filter.equals(Filters.MATCH_ALL)) {
            matches = true;
        } else if (filter.equals(Filters.MATCH_NONE)) {
            matches = false;
        } else {
            ValueSetCondition condition = filter.condition;
            Preconditions.checkNotNullParameter(condition, "it");
            if (!(condition instanceof ValueSetCondition)) {
                throw new UnexpectedStateException();
            }
            // Membership is tested on the condition's stored values, so a filter built by
            // fromStrings("a", "b") matches "a" and rejects "c".
            matches = CollectionOps.contains(condition.values, value);
        }
        return matches;
    }

    /**
     * Builds a map from name to list of strings, and later pairs add to or replace earlier ones
     * under the same name. Null and blank names are skipped entirely, and a null non-collection
     * value fails at toString.
     */
    public static ValuesMap mapFromPairs(List pairs) {
        ValuesMap result = new ValuesMap();

        for (KeyValuePair pair : (List<KeyValuePair>) pairs) {
            String name = (String) pair.first;
            if (name == null) {
                name = "";
            }
            boolean blank = TextChecks.isBlank(name);
            Iterable iterable = null;
            if (blank) {
                name = null;
            }
            if (name != null) {
                Object value = pair.second;
                // A collection value is stringified element by element and appended to any list
                // already stored under the name. An empty collection is ignored and leaves the
                // name unset.
                if (value instanceof Collection) {
                    Collection collection = (Collection) value;
                    if (!collection.isEmpty()) {
                        iterable = collection;
                    }
                    if (iterable != null) {
                        ArrayList strings = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                        for (Object item : iterable) {
                            strings.add(String.valueOf(item));
                        }
                        Collection existing = (Collection) result.get(name);
                        ArrayList copies = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(strings, 10));
                        for (Object item : strings) {
                            copies.add(String.valueOf(item));
                        }
                        result.setValues(name, CollectionOps.plusAll(existing, copies));
                    }
                    continue;
                }
                String text = value.toString();
                Preconditions.checkNotNullParameter(text, "value");
                // Names flagged single-valued keep only the latest value. For example, ("a","x")
                // then ("a","y") gives a=[y] when flagged, but a=[x, y] otherwise.
                boolean singleValue = getBooleanFlag(new ValueKey(name));
                if (singleValue) {
                    Preconditions.checkNotNullParameter(text, "value");
                    result.setValues(name, SingletonLists.listOf(text));
                    continue;
                }
                if (singleValue) {
                    throw new UnexpectedStateException();
                }
                // Non-flagged names accumulate: the new text is appended after what result already
                // holds for the name.
                result.setValues(name, CollectionOps.plusElement((Collection) result.get(name), text));
            }
        }
        return result;
    }

    public static boolean getBooleanFlag(ValueKey key) {
        // A key with no entry means not single-valued.
        Boolean flag = (Boolean) ValuesMap.singleValueKeys.get(key);
        return flag == null ? false : flag;
    }

    /**
     * Each entry becomes a pair and goes through mapFromPairs, so the same skip, append and
     * replace rules apply. A key that is not a String fails the cast there.
     */
    public static ValuesMap fromMap(Map source) {
        Preconditions.checkNotNullParameter(source, "source");
        Iterable entries = source.entrySet();
        ArrayList pairs = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(entries, 10));
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            pairs.add(new KeyValuePair(entry.getKey(), entry.getValue()));
        }
        return mapFromPairs(pairs);
    }

    /**
     * Only id and generation are copied, so two records with the same id and generation give
     * equal-looking snapshots.
     */
    public static final WorkSpecId toSnapshot(WorkSpecRecord spec) {
        Preconditions.checkNotNullParameter(spec, "<this>");
        return new WorkSpecId(spec.id, spec.generation);
    }


    /**
     * Returns `this` element if its [key] equals the given [key], or null otherwise
     */

    public static CoroutineContext.Element getElement(CoroutineContext.Element element, CoroutineContext.Key key) {
        Preconditions.checkNotNullParameter(key, "key");
        // Keys are compared with areEqual rather than identity.
        return !Preconditions.areEqual(element.getKey(), key) ? null : element;
    }


    /**
     * Returns [EmptyCoroutineContext] if this element's [key] equals the given [key],
     * or `this` element if it doesn't
     */

    public static  CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key key) {
          Preconditions.checkNotNullParameter(key, "key");
          boolean sameKey = Preconditions.areEqual(element.getKey(), key);
          return sameKey ? EmptyCoroutineContext.INSTANCE : element;
    }



    /**
     * Returns `this` element if [context] is empty, or [context] with this element folded in
     */

  public static  CoroutineContext plusContext(CoroutineContext.Element element, CoroutineContext context) {
      Preconditions.checkNotNullParameter(context, "context");
      // Adding to the empty context returns the element alone. Otherwise the context is folded
      // starting from this element with the PLUS fold.
      return context != EmptyCoroutineContext.INSTANCE ? (CoroutineContext) context.fold(element, ContextFolds.PLUS) : element;

  }

    /** The list's first element; NoSuchElementException when it is empty. */
    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }


    public  static Notification buildMediaNotification(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching earlier PendingIntent and
        // refreshes its extras. FLAG_IMMUTABLE stops receivers from changing the intent.
        PendingIntent activity = PendingIntent.getActivity(context, 0, IntentFactory.createIntent(context, InputId.SERVICE_NOTIFICATION), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Notification channels exist only from API 26, so the channel is registered before the
        // builder refers to CHANNEL_ID. A missing NotificationManager simply skips registration.
        if (Build.VERSION.SDK_INT >= 26) {
            ChannelCompat.prepareChannel();
            NotificationChannel channel = ChannelCompat.createChannel();
            NullChecks.requireNonNull(channel);
            ChannelCompat.configureChannel(channel);
            Object systemService = context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationManager notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        NotificationBuilder builder = new NotificationBuilder(context, ChannelCompat.CHANNEL_ID);
        // The priority field is what ranks the notification on versions without channels. On API
        // 26 and later, the channel's settings take over.
        builder.priority = Notification.PRIORITY_LOW;
        builder.notification.icon = R.drawable.icon_notification;
        builder.contentTitle = NotificationBuilder.limitLength("Spotify");
        builder.contentText = NotificationBuilder.limitLength("Spotify");
        builder.contentIntent = activity;
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_notification_large);
        if (decodeResource != null) {
            // Below API 27 the large icon is shrunk to fit the compat maximum size, keeping its
            // aspect ratio.
            if (Build.VERSION.SDK_INT < 27) {
                Resources resources = builder.context.getResources();
                int maxWidth = resources.getDimensionPixelSize(CompatDimens.compat_notification_large_icon_max_width);
                int maxHeight = resources.getDimensionPixelSize(CompatDimens.compat_notification_large_icon_max_height);
                int width = decodeResource.getWidth();
                int height = decodeResource.getHeight();
                if (width > maxWidth || height > maxHeight) {
                    // The smaller of the two ratios is used so both sides fit. For example, with a
                    // 64x64 maximum, a 128x96 bitmap gives min(0.5, 0.667) = 0.5 and becomes
                    // 64x48. Math.max(1, ...) prevents division by zero.
                    double min = Math.min(((double) maxWidth) / Math.max(1, decodeResource.getWidth()), ((double) maxHeight) / Math.max(1, decodeResource.getHeight()));
                    decodeResource = Bitmap.createScaledBitmap(decodeResource, (int) Math.ceil(decodeResource.getWidth() * min), (int) Math.ceil(min * decodeResource.getHeight()), true);
                }
            }
            Objects.requireNonNull(decodeResource);
            // IconCompat type 1 is the bitmap icon type, and the bitmap itself is held in mObj1.
            IconCompat iconCompat = new IconCompat(1);
            iconCompat.mObj1 = decodeResource;
            builder.largeIcon = iconCompat;
        } else {
            // If the resource fails to decode, the notification is built with no large icon
            // instead of failing.
            builder.largeIcon = null;
        }
        Notification notification = builder.build();
        Preconditions.checkNotNullExpressionValue(notification, "build(...)");
        return notification;
    }

    public static final Filter fromStrings( String... strArr) {
        // The filter holds its values as a collection that evaluateFilter searches. Such a filter
        // only takes effect when it is not equal to MATCH_ALL or MATCH_NONE.
        return new Filter(new ValueSetCondition(ArrayOps.toCollection(strArr)));
    }

    /**
     * Finds a serializer for [type], first in the serializer caches and then through [module].
     * Returns null if none is found; for a type marked nullable the result is wrapped as nullable.
     */
    public static final Serializer findSerializer(SerializerModule module, TypeRef type, boolean failOnMissingTypeArgSerializer) {
        ClassRef clazz = TypeClassifiers.classOf(type);
        // Bit 1 of the flags marks the type as nullable, which selects the nullable caches and
        // nullable wrapping.
        boolean isMarkedNullable = (type.flags & 1) != 0;
        Iterable arguments = type.arguments;
        ArrayList typeArgumentSerializers = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(arguments, 10));
        Iterator it = arguments.iterator();
        boolean hasNext = it.hasNext();
        Serializer result = null;
        // Each type argument is kept; a star projection (null) fails the check.
        while (hasNext) {
            Object argument = it.next();
            ArgumentChecks.check(argument);
            typeArgumentSerializers.add(argument);
            hasNext = it.hasNext();
        }
        Serializer cached;
        // Non-generic types are looked up by class alone. Generic types are looked up by class
        // plus argument list in a separate cache.
        if (typeArgumentSerializers.isEmpty()) {
            Preconditions.checkNotNullParameter(clazz, "clazz");
            if (!isMarkedNullable) {
                cached = SerializerCaches.CLASS_CACHE.get(clazz);
            } else {
                cached = SerializerCaches.NULLABLE_CLASS_CACHE.get(clazz);
            }
        } else {
            Preconditions.checkNotNullParameter(clazz, "clazz");
            Object cachedOrFailure = (!isMarkedNullable ? SerializerCaches.PARAMETRIZED_CACHE : SerializerCaches.NULLABLE_PARAMETRIZED_CACHE).getParametrized(clazz, typeArgumentSerializers);
            // When missing argument serializers should fail, a cached failure becomes a miss and
            // falls through to a fresh lookup. Otherwise any cached exception makes the method
            // return null at once.
            if (failOnMissingTypeArgSerializer) {
                if (cachedOrFailure instanceof FailureResult) {
                    cachedOrFailure = null;
                }
            } else if (Results.exceptionOrNull(cachedOrFailure) != null) {
                return result;
            }
            cached = (Serializer) cachedOrFailure;
        }
        if (cached != null) {
            return cached;
        }
        Serializer found;
        // Without type arguments, the module is only null-checked and nothing is searched, so a
        // cache miss for a plain class returns null.
        if (typeArgumentSerializers.isEmpty()) {
            Objects.requireNonNull(module);
            Preconditions.checkNotNullParameter(clazz, "kClass");
            found = null;
        } else {
            ArrayList argumentSerializers = SerializerLookup.argumentSerializers(module, typeArgumentSerializers, failOnMissingTypeArgSerializer);
            // A null from the argument lookup means some argument had no serializer, and the whole
            // type resolves to null.
            if (argumentSerializers == null) {
                return null;
            }
            found = SerializerLookup.parametrizedSerializer(clazz, typeArgumentSerializers, argumentSerializers);
        }
        if (found != null) {
            // A nullable type gets its found serializer wrapped, so the cached and uncached paths
            // both answer for the nullable form.
            result = isMarkedNullable ? SerializerWrappers.nullable(found) : found;
        }
        return result;
    }

    /**
     * The block is wrapped with the DEFAULT execution settings and is not run here.
     */
    public static Task createInstance(Block block) {
        ExecutionDefaults defaults = ExecutionDefaults.DEFAULT;
        BlockTask task = new BlockTask();
        task.block = block;
        task.defaults = defaults;
        return task;
    }

    public static final SerializerModule smallCache = new SerializerModule(11);

    public static final SerializerModule largeCache = new SerializerModule(25);

    /**
     * Volatile, so a value written by one thread is seen by other threads that read this field.
     */
    public static volatile CachedValue instance;
}
