/*
 * Static helpers for Android preferences, view inflation, parcels, string building and logging.
 * Each method is independent, takes everything it needs as parameters and keeps no state of its
 * own. The StringBuilder helpers that return a String append two values and then return the
 * builder's entire contents, including whatever it held before the call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzes;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.ArrayList;

import sun.misc.Unsafe;

public final class AndroidUtils {
    /**
     * Only the value 0 is rejected, and it is reported as a NullPointerException with the message
     * "<name> must not be null"; every other int passes silently.
     */
    public static void requireNotZero(int value, String name) {
        if (value == 0) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /**
     * The preference file name is the plain concatenation of the two parts, so "app" and "_prefs"
     * open the file "app_prefs".
     */
    public static SharedPreferences getPrefs(String prefix, String suffix, Context context, int mode) {
        return context.getSharedPreferences(prefix + suffix, mode);
    }

    public static LayoutInflater cloneInflater(Context context, int theme, LayoutInflater layoutInflater) {
        // cloneInContext leaves the given inflater unchanged and returns a copy bound to a
        // ThemeWrapper built from the context and theme, so views inflated through the copy
        // resolve their attributes against that theme.
        return layoutInflater.cloneInContext(new ThemeWrapper(context, theme));
    }

    public static View inflateView(ViewGroup viewGroup, int layout, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from the first view group's context, while root and attachToRoot are
        // passed straight to inflate; the two view groups may differ.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * Reads the strong binder at the parcel's current position and then recycles the parcel, so
     * the caller must not read from or recycle that parcel afterwards.
     */
    public static IObjectWrapper readWrapper(Parcel parcel) {
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Any non-null argument throws ClassCastException; only null passes.
     */
    public static void rejectNonNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    // Retries the swap as long as the field still holds the expected value.
    public static boolean compareAndSwapLoop(Unsafe unsafe, Object obj, long offset, Object expected, Object update) {
        while (!unsafe.compareAndSwapObject(obj, offset, expected, update)) {
            // The check is by reference, so a field that now holds an equal but distinct object
            // counts as changed and ends the loop with false.
            if (unsafe.getObject(obj, offset) != expected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the builder's whole text: a builder holding "n=" with 3 and "!" gives "n=3!".
     */
    public static String appendIntAndString(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendList(StringBuilder builder, ArrayList list, char suffix) {
        // The list is appended through its own string form, so a list of a and b followed by ';'
        // adds "[a, b];".
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    public static void putStringPref(SharedPreferences sharedPreferences, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the method returns before the value is persisted.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static String appendBoolAndChar(StringBuilder builder, boolean flag, char suffix) {
        builder.append(flag);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns nothing; the caller reads the result from the builder it passed in.
     */
    public static void appendTextProperty(TextProperty2 textProperty, StringBuilder builder, String suffix) {
        builder.append(textProperty.toString());
        builder.append(suffix);
    }

    public static void logException(Exception exception, StringBuilder builder, int level, String tag) {
        // The exception message is added after whatever the builder already holds, and the
        // combined text goes to OTLogger.a with the given level and tag.
        builder.append(exception.getMessage());
        OTLogger.a(level, tag, builder.toString());
    }

    public static void reportError(String message, int number, String tag) {
        // The number follows the message with no separator: "count" and 3 give "count3".
        zzes.zzf(tag, message + number);
    }

    public static void logMessage(String message, String detail, int level, String tag) {
        OTLogger.a(level, tag, message + detail);
    }

    public static void logBoolean(String message, boolean flag, int level, String tag) {
        OTLogger.a(level, tag, message + flag);
    }

    public static boolean getBooleanPref(Boolean defaultValue, SharedPreferences sharedPreferences, String key, boolean fallback) {
        // defaultValue is turned into text before the lookup, so a missing key yields "true" or
        // "false" for BannerUtils.parseBoolean to read; a null defaultValue throws
        // NullPointerException even when the key is present.
        return BannerUtils.parseBoolean(sharedPreferences.getString(key, defaultValue.toString()), fallback);
    }
}
