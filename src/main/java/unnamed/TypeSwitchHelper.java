/*
 * Multi-purpose helper whose kind value selects the behaviour of each interface method: reading a
 * string about the app or device, mapping a Cursor to a result, parsing report JSON objects, or
 * building components from a container. Each method handles its own set of kind values and sends
 * all others to its default branch, so one instance is only meaningful for the methods that match
 * its kind. Thread parsing hands a kind-3 instance to the array parser; for that instance
 * readFromJson falls through to frame parsing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.io.IOException;
import java.util.Set;

public final class TypeSwitchHelper implements DeferredHandler, ResultFunction, ComponentFactory {
    /**
     * Set once at construction. readFromJson handles 0 to 2, createComponent handles 5 and 6,
     * getAppSourceValue handles 7 to 9, and apply handles 13; any other value takes each method's
     * default branch.
     */
    public final int kind;

    public TypeSwitchHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 7 to 9 describe the app or device. Any other kind returns the installer package as
     * passed through FirebaseCommonRegistrar.safeValue. The result is an empty string when the value is
     * unknown.
     */
    public String getAppSourceValue(final Context context) {
        switch (kind) {
            case 7: {
                ApplicationInfo applicationInfo;
                // targetSdkVersion is returned as a decimal string; a missing ApplicationInfo
                // gives an empty string.
                return (applicationInfo = context.getApplicationInfo()) != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            }
            case 8: {
                ApplicationInfo applicationInfo;
                // minSdkVersion is read only from API 24 (N) on, so older devices get an empty
                // string.
                return (applicationInfo = context.getApplicationInfo()) != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? String.valueOf(applicationInfo.minSdkVersion) : "";
            }
            case 9: {
                // Features are checked in the order tv, watch, auto, embedded, and the first match
                // wins. Embedded is checked only from API 26 (O) on, and no match gives an empty
                // string.
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
            }
            default: {
                // The installer name is null when the package manager reports no installer, and
                // that case gives an empty string.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
            }
        }
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 13: {
                final Cursor cursor = (Cursor) value;
                // True when the cursor has at least one row; the cursor position is not moved.
                return (cursor.getCount() > 0);
            }
            default: {
                final Cursor cursor = (Cursor) value;
                // Reads only the first column of the next row; a cursor with no further row yields
                // null rather than 0.
                if (!cursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
            }
        }
    }

    /**
     * Does nothing for any kind.
     */
    @Override
    public void onInit(ComponentProvider provider) {

    }

    /**
     * Parses one JSON object: kind 0 a FilePayload, 1 a ThreadInfo, 2 a BinaryImage, any other
     * kind a frame. Unknown keys are skipped. Missing required keys throw IllegalStateException
     * naming all of them.
     */
    public Object readFromJson(final JsonReader jsonReader) throws IOException {
        switch (kind) {
            case 0: {
                // Keys may arrive in any order, and a repeated key overwrites the earlier value.
                jsonReader.beginObject();
                byte[] contents = null;
                String filename = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    if (!nextName.equals("filename")) {
                        if (!nextName.equals("contents")) {
                            jsonReader.skipValue();
                        } else {
                            String nextString = jsonReader.nextString();
                            // Malformed Base64 throws IllegalArgumentException.
                            byte[] decode = Base64.decode(nextString, Base64.NO_WRAP);
                            if (decode == null) {
                                throw new NullPointerException("Null contents");
                            }
                            contents = decode;
                        }
                    } else {
                        filename = jsonReader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                    }
                }
                jsonReader.endObject();
                // Names of missing keys are collected with leading spaces. Example: an object with
                // neither key gives "Missing required properties: filename contents".
                String missing = filename == null ? " filename" : "";
                if (contents == null) {
                    missing = missing.concat(" contents");
                }
                if (missing.isEmpty()) {
                    return new FilePayload(filename, contents);
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            case 1: {
                jsonReader.beginObject();
                Integer importance = null;
                String name = null;
                ReportList frames = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // name is read as a string, importance as an int, and frames as an array
                    // parsed element by element with a kind-3 helper.
                    switch (nextName) {
                        case "name":
                            name = jsonReader.nextString();
                            if (name != null) {
                                // continue and break act the same here, because both move on to
                                // the next key.
                                continue;
                            }
                            throw new NullPointerException("Null name");
                        case "importance":
                            importance = jsonReader.nextInt();
                            break;
                        case "frames":
                            frames = ReportJsonParser.parseArray(jsonReader, new TypeSwitchHelper(3));
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Example: an object with only name gives "Missing required properties: importance
                // frames".
                String missing = name == null ? " name" : "";
                if (importance == null) {
                    missing = missing.concat(" importance");
                }
                if (frames == null) {
                    missing = ProtoWriter.concat(missing, " frames");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new ThreadInfo(name, importance, frames);
            }
            case 2: {
                jsonReader.beginObject();
                Long size = null;
                String name = null;
                String uuid = null;
                Long baseAddress = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "baseAddress":
                            baseAddress = jsonReader.nextLong();
                            break;
                        case "name":
                            name = jsonReader.nextString();
                            if (name != null) {
                                break;
                            }
                            throw new NullPointerException("Null name");
                        case "size":
                            size = jsonReader.nextLong();
                            break;
                        case "uuid":
                            String nextString = jsonReader.nextString();
                            byte[] decode = Base64.decode(nextString, Base64.NO_WRAP);
                            // uuid holds Base64 of UTF-8 text and is decoded back to a string; it
                            // is optional and stays null when the key is absent.
                            uuid = new String(decode, ReportCharsets.UTF_8);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // baseAddress, size and name are required, but uuid is not. Example: an object
                // with only name and uuid gives "Missing required properties: baseAddress size".
                String missing = baseAddress == null ? " baseAddress" : "";
                if (size == null) {
                    missing = missing.concat(" size");
                }
                if (name == null) {
                    missing = ProtoWriter.concat(missing, " name");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new BinaryImage(baseAddress, size, name, uuid);
            }
            default: {
                // Every other kind parses a single stack frame object.
                return ReportJsonParser.parseFrame(jsonReader);
            }
        }
    }

    @Override
    public Object createComponent(ComponentContainer container) {
        switch (this.kind) {
            case 6: {
                // Collects every LibraryVersion registered in the container.
                Set versions = container.setOf(LibraryVersion.class);
                // Lazily creates the shared registry
                LibraryVersionRegistry registry = LibraryVersionRegistry.instance;
                // The unlocked read skips the lock once the registry exists, and the second read
                // inside the lock stops two threads from each creating a registry.
                if (registry == null) {
                    synchronized (LibraryVersionRegistry.class) {
                        registry = LibraryVersionRegistry.instance;
                        if (registry == null) {
                            registry = new LibraryVersionRegistry(0);
                            LibraryVersionRegistry.instance = registry;
                        }
                    }
                }
                return new UserAgentPublisher(versions, registry);
            }
            case 5: {
                // The heartbeat controller gets the application context, the key from AppInfo,
                // every HeartBeatConsumer and a provider for the UserAgentPublisher.
                Context context = (Context) container.get(Context.class);
                String key = ((AppInfo) container.get(AppInfo.class)).getKey();
                Set consumers = container.setOf(HeartBeatConsumer.class);
                ComponentProvider provider = container.getProvider(UserAgentPublisher.class);
                return new HeartBeatController(context, key, consumers, provider);
            }
            default: {
                // Every other kind builds the installations component from the container.
                return FirebaseInstallationsRegistrar.createInstallations(container);
            }
        }
    }
}
