/*
 * Derives device and install identity strings. Brand and model come from Build values, stripped to
 * letters, digits, underscore, hyphen and dot, and cut to a fixed length. The device name uses the
 * user-set global setting unless the model code appears in the built-in table, in which case brand
 * plus the table's readable name is used. An installation id is generated once and then kept in
 * shared preferences. getDeviceName builds on getBrand and getModelName, and getAppDisplayName
 * wraps getDeviceName.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.spotify.tv.android.util.ContextSettingsResolver;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public abstract class DeviceInfo {
    public static final String manufacturer = Build.MANUFACTURER;
    public static final String model = Build.MODEL;
    /**
     * Keys are model codes in the cleaned form returned by getModelName; lookups are exact string
     * matches.
     */
    public static final Map fireTvModels;

    static {
        Pair fireTvGen1 = new Pair("AFTB", "FireTV Gen 1");
        Pair fireTvGen2 = new Pair("AFTS", "FireTV Gen 2");
        Pair fireTvGen3 = new Pair("AFTN", "FireTV Gen 3");
        Pair stickGen1 = new Pair("AFTM", "FireTV Stick Gen 1");
        Pair stickGen2 = new Pair("AFTT", "FireTV Stick Gen 2");
        Pair stickGen3 = new Pair("AFTMM", "FireTV Stick Gen 3");
        Pair stickLite = new Pair("AFTSS", "FireTV Stick Lite");
        Pair stick4k = new Pair("AFTKA", "FireTV Stick 4K");
        Pair stick4kMax = new Pair("AFTEU", "FireTV Stick 4K Max");
        Pair stick4kMaxGen2 = new Pair("AFTSO001", "FireTV Stick 4K Max Gen 2");
        Pair cubeGen1 = new Pair("AFTA", "FireTV Cube Gen 1");
        Pair cubeGen2 = new Pair("AFTR", "FireTV Cube Gen 2");
        Pair cubeGen3 = new Pair("AFTKA2", "FireTV Cube Gen 3");
        Pair elementEdition = new Pair("AFTRS", "FireTV Element Edition");
        Pair toshibaEdition = new Pair("AFTKMST12", "FireTV Toshiba Edition");
        Pair fireTvEdition = new Pair("AFTKM", "FireTV Edition");
        Pair insigniaEdition = new Pair("AFTJMST12", "FireTV Insignia Edition");
        fireTvModels = MapUtils.mapOf(fireTvGen1, fireTvGen2, fireTvGen3, stickGen1, stickGen2, stickGen3, stickLite, stick4k, stick4kMax, stick4kMaxGen2, cubeGen1, cubeGen2, cubeGen3, elementEdition, toshibaEdition, fireTvEdition, insigniaEdition, new Pair("AND1E", "PhilipsTV"));
    }

    /**
     * Adds the "Selravan - " prefix when the package checked below is installed. If the lookup
     * throws, the plain name is returned.
     */
    public static String getAppDisplayName(Context context) {
        String name = getDeviceName(context);
        try {
            // Only whether this lookup succeeds matters, because the returned package info is
            // discarded; catching Throwable also covers the not-found exception.
            context.getPackageManager().getPackageInfo("com.spotify.tv.android", 0);
            StringBuilder sb = new StringBuilder();
            sb.append("Selravan");
            sb.append(" - ");
            sb.append(name);
            return sb.toString();
        } catch (Throwable e) {
            return name;
        }
    }

    public static String getAndroidId(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        // Reads the android_id secure setting through the resolver held by the settings wrapper.
        String androidId = Settings.Secure.getString(new ContextSettingsResolver(context).resolver, "android_id");
        Preconditions.checkNotNullExpressionValue(androidId, "getString(...)");
        return androidId;
    }

    public static String getBrand() {
        String manufacturerString = manufacturer;
        Preconditions.checkNotNullExpressionValue(manufacturerString, "manufacturerString");
        // Example: manufacturer "My Brand!" becomes "MyBrand"; a value made only of removed
        // characters leaves an empty string, which maps to UnknownBrand.
        String sanitized = sanitizeAndTruncate(manufacturerString, 32);
        return sanitized.length() == 0 ? "UnknownBrand" : sanitized;
    }

    public static String getDeviceName(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        ContextSettingsResolver deviceSettingsResolver = new ContextSettingsResolver(context);
        Locale locale = Locale.US;
        Preconditions.checkNotNullExpressionValue(locale, "US");
        // Lower-casing uses Locale.US so that the comparison does not depend on the device locale.
        String lowerCase = getBrand().toLowerCase(locale);
        Preconditions.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // This brand returns the fixed name before the device_name setting or the model table is
        // consulted.
        if ("hilton".equals(Strings.trim(lowerCase).toString())) {
            return "Hilton";
        }
        String deviceName = Settings.Global.getString(deviceSettingsResolver.resolver, "device_name");
        // The lookup uses the cleaned, truncated model name, so table keys must already be in that
        // form.
        String knownModel = (String) fireTvModels.get(getModelName());
        // Known Fire TV models always get a readable name instead of the user-set device name
        if (deviceName == null || deviceName.length() == 0 || knownModel != null) {
            // Example: brand "Foo" and an empty device_name with an unlisted model "X1" give "Foo
            // X1"; a listed model replaces even a non-empty device_name with "Foo" plus the
            // table's name.
            deviceName = getBrand() + " " + (knownModel == null ? getModelName() : knownModel);
        }
        return deviceName;
    }

    public static String getInstallationId(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("spotify_tv_prefs", 0);
        Preconditions.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        String installationId = sharedPreferences.getString("spotify_installation_id", null);
        if (installationId == null) {
            // 130 random bits written in base 32 give at most 26 characters. The id is created on
            // the first call and reused afterwards, and apply updates the in-memory preferences at
            // once while writing to disk asynchronously.
            installationId = new BigInteger(130, new SecureRandom()).toString(32);
            Preconditions.checkNotNullExpressionValue(installationId, "toString(...)");
            sharedPreferences.edit().putString("spotify_installation_id", installationId).apply();
        }
        return installationId;
    }

    public static String getModelName() {
        String modelName = model;
        Preconditions.checkNotNull(modelName);
        String manufacturerString = manufacturer;
        Preconditions.checkNotNullExpressionValue(manufacturerString, "manufacturerString");
        // The prefix match is case-sensitive and needs the model to be longer than the
        // manufacturer. Example: manufacturer "Foo" and model "Foo X1" leave " X1", which cleaning
        // turns into "X1"; a model equal to "Foo" is kept whole.
        if (StringsKt.startsWith(modelName, manufacturerString, false) && modelName.length() > manufacturerString.length()) {
            String substring = modelName.substring(manufacturerString.length());
            Preconditions.checkNotNullExpressionValue(substring, "substring(...)");
            modelName = substring;
        }
        String sanitized = sanitizeAndTruncate(modelName, 30);
        return sanitized.length() == 0 ? "UnknownModel" : sanitized;
    }

    public static boolean isFireTv(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        Locale locale = Locale.US;
        Preconditions.checkNotNullExpressionValue(locale, "US");
        String lowerCase = getBrand().toLowerCase(locale);
        Preconditions.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // Matches either by the trimmed, lower-cased brand or by the package manager's system
        // feature, so a device with a different brand string can still return true.
        return "amazon".equals(Strings.trim(lowerCase).toString()) || context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv");
    }

    /** Fire OS keeps the advertising id and the limit-ad-tracking switch in secure settings. */
    public static boolean hasAdvertisingSettings(Context context) {
        return isFireTv(context);
    }

    public static String sanitizeAndTruncate(String input, int maxLength) {
        // The pattern is compiled on every call. Runs of any other character, including spaces and
        // non-ASCII letters, are deleted rather than replaced. Example: "a b/c" with maxLength 2
        // becomes "abc" and then "ab".
        Pattern disallowed = Pattern.compile("[^a-zA-Z0-9_\\-\\.]+");
        Preconditions.checkNotNullExpressionValue(disallowed, "compile(...)");
        Preconditions.checkNotNullParameter(input, "input");
        String sanitized = disallowed.matcher(input).replaceAll("");
        Preconditions.checkNotNullExpressionValue(sanitized, "replaceAll(...)");
        if (sanitized.length() > maxLength) {
            sanitized = sanitized.substring(0, maxLength);
            Preconditions.checkNotNullExpressionValue(sanitized, "substring(...)");
        }
        return sanitized;
    }
}
