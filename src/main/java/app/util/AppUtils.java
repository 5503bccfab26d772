/*
 * Collects unrelated helpers used across the app: duration and date formatting, timestamp parsing,
 * color math, view, transition and list setup, collection and coroutine helpers, argument checks,
 * and logging wrappers. Most members are static and keep no state, so they can be called in any
 * order. requestPermissions is an exception: it leaves its request in the static
 * PermissionRequest.pending. The instance methods serve the class's OkHttp Authenticator role and
 * a level-gated logger, and logDebug, logVerbose and logWarning all pass through isLoggable before
 * writing.
 */
package app.util;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.transition.Transition;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlinx.coroutines.Dispatchers;
import com.google.android.material.shape.MaterialShapeDrawable;

import com.google.android.gms.internal.measurement.d9_2;

import kotlin.collections.SetsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.Closeable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.AbstractCollection;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import androidx.core.view.ViewCompat;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import kotlin.text.StringsKt;

import androidx.constraintlayout.widget.ConstraintAttribute;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.motion.widget.Debug;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.core.graphics.ColorUtils;
import kotlin.Lazy;
import permissions.PermissionRequest;
import kotlin.ExceptionsKt;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.window.layout.FoldingFeature;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Instances carry no fields, so any instance, including the static ones below, behaves the same in
 * authenticate and the logging methods.
 */
public class AppUtils implements Authenticator {

    public static AppUtils instance;
    /**
     * These are pre-built instances of this stateless class, so each of them is interchangeable
     * with a new AppUtils().
     */
    public static final AppUtils defaultInstance = new AppUtils();

    /**
     * This array and ABBREVIATED_PARAM_NAMES each hold 15 entries; code that reads them side by
     * side by index needs both lengths and orders kept in step.
     */
    public static final String[] RESERVED_USER_PROPERTIES = {"firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install", "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid", "session_number", "session_id"};
    public static final String[] ABBREVIATED_PARAM_NAMES = {"_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid"};
    public static final AppUtils sharedInstance = new AppUtils();

    /**
     * These are framework attribute ids, kept in the order listed; code that reads resolved values
     * back by index depends on that order.
     */
    public static final int[] idNameTagAttrs = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] nameTagAttrs = {android.R.attr.name, android.R.attr.tag};
    public static final AppUtils fallbackInstance = new AppUtils();

    public AppUtils() {
    }

    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public AppUtils(int i) {
    }

    /**
     * Millis are truncated to whole seconds first. For example, 3725000 ms gives 3725 s, which is
     * 1 h, 2 min and 5 s, and prints "1:02:05". Below one hour the hours field is dropped and
     * minutes are not padded: 65000 ms prints "1:05".
     */
    public static String formatDuration(long millis) {
        int seconds = (int) (millis / 1000);
        int remainingSeconds = seconds % 60;
        int minutes = (seconds / 60) % 60;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%1$d:%2$02d:%3$02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(remainingSeconds));
        }
        return String.format(Locale.getDefault(), "%1$d:%2$02d", Integer.valueOf(minutes), Integer.valueOf(remainingSeconds));
    }

    /**
     * The fixed console host fills the first %s, str the project segment, and str2 the part after
     * "android:". Only %s specifiers are used, so the default locale does not change the output.
     */
    public static String buildPerformanceConsoleUrl(String str, String str2) {
        return String.format("%s/project/%s/performance/app/android:%s", "https://console.firebase.google.com", str, str2);
    }

    public static String prefixTag(String str) {
        return "TransportRuntime.".concat(str);
    }

    /**
     * arg is the only format argument, so format must hold at most one specifier; a second one
     * makes String.format throw.
     */
    public static void debugLog(Object arg, String tag, String format) {
        Log.d(prefixTag(tag), String.format(format, arg));
    }

    /**
     * The high 32 bits are folded into the low 32 by XOR, as Long.hashCode does. For example, 1L
     * << 32 hashes to 1, and -1L hashes to 0.
     */
    public static int hashLong(long j) {
        return (int) (j ^ (j >>> 32));
    }

    /**
     * Returns an initial hash capacity that holds i entries under the default 0.75 load factor
     * without a rehash. For example, i = 6 gives 6 / 0.75 + 1 = 9. Sizes below 3 just add one,
     * negatives pass through unchanged, and values of 2^30 or more saturate at Integer.MAX_VALUE.
     */
    public static final int mapCapacity(int i) {
        if (i < 0) {
            return i;
        }
        if (i < 3) {
            return i + 1;
        }
        if (i < 1073741824) {
            return (int) ((i / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * A value of -1 means "not set", so the key stays absent from the format instead of being
     * written as -1.
     */
    public static void setIntegerIfSet(MediaFormat mediaFormat, String str, int i) {
        if (i != -1) {
            mediaFormat.setInteger(str, i);
        }
    }

    /**
     * A string containing a space is read with the textual pattern in the default locale and then
     * moved to the device time zone. Any other string is read as an ISO-8601 instant. If either
     * path throws, it retries the textual pattern with US month and day names. If that also fails,
     * it returns the current time, so bad input never throws but silently yields "now".
     */
    public static final long parseTimestamp(String str) {
        try {
            return (StringsKt.contains(str, ' ', false) ? DateTime.parse(str, DateTimeFormat.forPattern("EEE MMM dd HH:mm:ss Z yyyy")).withZone(DateTimeZone.forTimeZone(TimeZone.getDefault())) : Instant.parse(str).toDateTime()).getMillis();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return DateTime.parse(str, DateTimeFormat.forPattern("EEE MMM dd HH:mm:ss Z yyyy").withLocale(Locale.US)).withZone(DateTimeZone.forTimeZone(TimeZone.getDefault())).getMillis();
            } catch (Exception e2) {
                e2.printStackTrace();
                return System.currentTimeMillis();
            }
        }
    }

    /**
     * Only rejects a null frame; it has no other effect.
     */
    public static final void probeSuspended(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "frame");
    }

    /**
     * The enter transform morphs into the given view over 300 ms. The return transform targets the
     * window's content root over 250 ms. The shared-element callback lets the container transform
     * capture the element's state across the activity switch.
     */
    public static final void setupSharedElementTransition(AppCompatActivity appCompatActivity, View view) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "<this>");
        appCompatActivity.setEnterSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
        Window window = appCompatActivity.getWindow();
        Transition enterTransition = new MaterialContainerTransform();
        enterTransition.addTarget(view);
        enterTransition.setDuration(300);
        window.setSharedElementEnterTransition(enterTransition);
        Window window2 = appCompatActivity.getWindow();
        Transition returnTransition = new MaterialContainerTransform();
        returnTransition.addTarget(android.R.id.content);
        returnTransition.setDuration(250);
        window2.setSharedElementReturnTransition(returnTransition);
    }

    /**
     * Only delegates to setupSharedElementTransition; it touches no status bar state.
     */
    public static final void applyStatusBarStyle(AppCompatActivity appCompatActivity, View view) {
        setupSharedElementTransition(appCompatActivity, view);
    }

    /**
     * Any non-null FoldingFeature selects the two-column grid, whatever its orientation or state.
     */
    public static final RecyclerView.LayoutManager getLayoutManager(Activity activity, FoldingFeature foldingFeature) {
        // Across a fold the list shows as two columns, one on each side; otherwise as one list.
        return foldingFeature != null ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) : new LinearLayoutManager(activity);
    }

    /**
     * Despite the name, this sets the drawable's elevation to f. Views whose background is not a
     * MaterialShapeDrawable are left unchanged.
     */
    public static void setDrawableRadius(View view, float f) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setElevation(f);
        }
    }

    /**
     * Does nothing unless the background is a MaterialShapeDrawable; otherwise it recomputes that
     * drawable's parent elevation from the view tree.
     */
    public static void refreshShadowOffset(View view) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            updateShadowOffset(view, (MaterialShapeDrawable) background);
        }
    }

    /**
     * Keeps only the first entry in insertion order and returns an immutable one-entry map. An
     * empty map makes iterator().next() throw NoSuchElementException.
     */
    public static final Map toSingletonMap(LinkedHashMap linkedHashMap) {
        Intrinsics.checkNotNullParameter(linkedHashMap, "<this>");
        Object next = linkedHashMap.entrySet().iterator().next();
        Object key = ((Map.Entry) next).getKey();
        Object value = ((Map.Entry) next).getValue();
        Map singletonMap = Collections.singletonMap(key, value);
        Intrinsics.checkNotNullExpressionValue(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    /**
     * Threads without a Looper get null from myLooper(), so they report false like any other
     * background thread.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Zig-zag decoding: maps 0, 1, 2, 3... back to 0, -1, 1, -2...
    public static int decodeZigZag(int value) {
        // The low bit carries the sign and the remaining bits the magnitude. -(value & 1) is all
        // ones for odd inputs, so XOR flips the halved value into a negative. For example, 5
        // becomes 2 ^ -1 = -3.
        return (value >>> 1) ^ (-(value & 1));
    }

    /**
     * This is the 64-bit form of decodeZigZag. For example, 4 gives 2 and 7 gives -4.
     */
    public static long decodeZigZagLong(long value) {
        return (value >>> 1) ^ (-(value & 1L));
    }

    /**
     * Reading the value forces the lazy initializer to run now. A value that is not a
     * ViewModelStoreOwner fails the cast with ClassCastException.
     */
    public static final ViewModelStoreOwner unwrapLazy(Lazy lazyVar) {
        return (ViewModelStoreOwner) lazyVar.getValue();
    }

    /**
     * If the theme attribute points at a color resource, that resource is loaded for the view's
     * context. Otherwise the attribute's raw data is taken as the color itself.
     */
    public static int resolveAttrValue(View view, int value) {
        Context context = view.getContext();
        TypedValue resolveAttribute = MaterialAttributes.resolve(view.getContext(), value);
        int i = resolveAttribute.resourceId;
        int color;
        if (i != 0) {
            color = ContextCompat.getColor(context, i);
        } else {
            color = resolveAttribute.data;
        }
        return color;
    }

    public static void checkArgument(boolean value) {
        if (!value) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * For example, checkNonNegative(-3, "count") throws with "count cannot be negative but was:
     * -3". The extra 40 characters of capacity leave room for the fixed text and the number.
     */
    public static void checkNonNegative(int i, String str) {
        if (i < 0) {
            StringBuilder sb = new StringBuilder(str.length() + 40);
            sb.append(str);
            sb.append(" cannot be negative but was: ");
            sb.append(i);
            throw new IllegalArgumentException(sb.toString());
        }
    }

    /**
     * Behaves like Kotlin's use block. With no earlier error, a failure from close propagates.
     * With an earlier error th, a close failure is added to th as suppressed, so th stays the
     * primary error. A null closeable is skipped. Anything thrown is rethrown unchecked through
     * sneakyThrow, so a checked IOException escapes without a throws clause.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable th2) {
                        ExceptionsKt.addSuppressed(th, th2);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void requireNonNullProvides(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Identical references, including two nulls, compare as 0, and null sorts before any non-null
     * value. For example, (null, 5) gives -1 and (5, null) gives 1.
     */
    public static final int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == comparable2) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        return comparable2 == null ? 1 : comparable.compareTo(comparable2);
    }

    /**
     * A SuspendLambda builds its continuation directly through create; any other function type
     * goes through the library's generic path. The returned continuation is neither started nor
     * intercepted, so the caller must still resume it.
     */
    public static final Continuation createCoroutineUnintercepted(Object obj, Continuation continuation, Function2 function2) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(continuation, "completion");
        Continuation result;
        if (function2 instanceof SuspendLambda) {
            result = ((SuspendLambda) function2).create(obj, continuation);
        } else {
            result = IntrinsicsKt.createCoroutineUnintercepted(function2, obj, continuation);
        }
        return result;
    }

    /**
     * A cached intercepted continuation is reused when present. Otherwise the context's
     * ContinuationInterceptor wraps the continuation, and it falls back to the continuation itself
     * when there is no interceptor or it returns null. Continuations that are not ContinuationImpl
     * come back unchanged.
     */
    public static final Continuation intercepted(Continuation continuationImpl) {
        Intrinsics.checkNotNullParameter(continuationImpl, "<this>");
        ContinuationImpl continuation = continuationImpl instanceof ContinuationImpl ? (ContinuationImpl) continuationImpl : null;
        if (continuation != null) {
            Continuation continuation2 = continuation.intercepted();
            if (continuation2 != null) {
                return continuation2;
            }
            ContinuationInterceptor continuationInterceptor = continuation.getContext().get(ContinuationInterceptor.Key);
            if (continuationInterceptor == null || (continuation2 = continuationInterceptor.interceptContinuation(continuation)) == null) {
                continuation2 = continuation;
            }
            return continuation2;
        }
        return continuationImpl;
    }

    /**
     * function03 is passed to the second ViewModelLazy slot and function02 to the third, so
     * callers must supply them in this order. The fragment is only null-checked and takes no
     * further part.
     */
    public static final ViewModelLazy createViewModelLazy(Fragment fragment, KClass classReference, Function0 function0, Function0 function02, Function0 function03) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        return new ViewModelLazy<>(classReference, function0, function03, function02);
    }

    // Clamps to 0..255 without branching.
    public static int clampToByte(int a) {
        // a >> 31 is all ones only for negatives, so the mask turns negatives into 0. After
        // subtracting 255, i >> 31 keeps i only when it is below zero, otherwise zeroing it, and
        // adding 255 back restores in-range values or caps at 255. For example, 300 gives 45,
        // masked to 0, so the result is 255; 100 gives -155 + 255 = 100; -7 gives 0.
        int i = (a & (~(a >> 31))) - 255;
        return (i & (i >> 31)) + 255;
    }

    /**
     * Converts the RGB channels to CIE XYZ and calls the color light when relative luminance Y /
     * 100 exceeds 0.5. Only xyz[1] decides the result, and alpha is ignored. Color 0 returns false
     * at once. For example, white gives 1.0, which is light, while gray 128 linearizes to about
     * 0.216, which is dark.
     */
    public static boolean isLightColor(int color) {
        if (color == 0) return false;

        ThreadLocal buffer = new ThreadLocal();
        double[] xyz = (double[]) buffer.get();
        if (xyz == null) {
            xyz = new double[3];
            buffer.set(xyz);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (xyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double r = red / 255.0;
        // This applies the sRGB transfer curve: values below 0.04045 use the linear segment and
        // the rest use the 2.4 power curve, giving linear light for the matrix below.
        double r_lin = r < 0.04045 ? r / 12.92 : Math.pow((r + 0.055) / 1.055, 2.4);
        double g = green / 255.0;
        double g_lin = g < 0.04045 ? g / 12.92 : Math.pow((g + 0.055) / 1.055, 2.4);
        double b = blue / 255.0;
        double b_lin = b < 0.04045 ? b / 12.92 : Math.pow((b + 0.055) / 1.055, 2.4);
        xyz[0] = ((b_lin * 0.1805) + ((g_lin * 0.3576) + (r_lin * 0.4124))) * 100.0;
        xyz[1] = ((b_lin * 0.0722) + ((g_lin * 0.7152) + (r_lin * 0.2126))) * 100.0;
        xyz[2] = ((b_lin * 0.9505) + ((g_lin * 0.1192) + (r_lin * 0.0193))) * 100.0;

        double luminance = xyz[1] / 100.0;
        return luminance > 0.5;
    }

    /**
     * Scales i2's own alpha by f, rounded, and composites the result over i. For example, an
     * opaque i2 at f = 0.5 gets alpha round(127.5) = 128, so it covers i about halfway.
     */
    public static int compositeWithAlpha(float f, int i, int i2) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(i2, Math.round(((float) Color.alpha(i2)) * f)), i);
    }

    /**
     * The system request is issued first with request code Integer.MAX_VALUE. The request is then
     * stored in the static PermissionRequest.pending, and each call overwrites the previous one,
     * so only the latest request is held.
     */
    public static final PermissionRequest requestPermissions(Activity activity, String... strArr) {
        Intrinsics.checkNotNullParameter(activity, "receiver$0");
        PermissionRequest permissionsRequester = new PermissionRequest(strArr, activity);
        permissionsRequester.activity.requestPermissions(permissionsRequester.permissions, Integer.MAX_VALUE);
        PermissionRequest.pending = permissionsRequester;
        return permissionsRequester;
    }

    /**
     * Returns the first element in iteration order, or str when the collection is empty. The
     * return type is Object, so callers cast.
     */
    public static Object firstOrDefault(AbstractCollection abstractCollection, String str) {
        Iterator it = abstractCollection.iterator();
        if (it.hasNext()) {
            return it.next();
        }
        return str;
    }

    /**
     * Lists are read by index in constant time. Other iterables are walked to the end, and an
     * empty one throws NoSuchElementException from the first next().
     */
    public static Object last(Iterable iterable) {
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }
            return list.get(list.size() - 1);
        }
        Iterator it = iterable.iterator();
        Object next = it.next();
        while (it.hasNext()) {
            next = it.next();
        }
        return next;
    }

    public static final Spannable linkify(String str) {
        int i;
        if (str != null && str.length() != 0) {
            i = 0;
        } else {
            i = 1;
        }
        if (i != 0) {
            Spannable valueOf = SpannableString.valueOf("");
            Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(this)");
            return valueOf;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(str);
        Linkify.addLinks(spannable, 1);
        URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        Intrinsics.checkNotNullExpressionValue(urlSpans, "spans");
        for (URLSpan uRLSpan : urlSpans) {
            // Offsets are read inside the loop because SpannableStringBuilder shifts later spans
            // when earlier link text is shortened.
            int start = spannable.getSpanStart(uRLSpan);
            int end = spannable.getSpanEnd(uRLSpan);
            int spanFlags = spannable.getSpanFlags(uRLSpan);
            CharSequence charSequenceSubSequence = spannable.subSequence(start, end);
            Intrinsics.checkNotNullExpressionValue(charSequenceSubSequence, "text.subSequence(start, end)");
            CharSequence label = charSequenceSubSequence;
            // Shorten long link texts: drop the scheme and "www.", then cut to 50 characters.
            if (charSequenceSubSequence.length() > 50) {
                if (StringsKt.startsWith(label, "https://", false)) {
                    label = label.subSequence(8, label.length());
                } else if (StringsKt.startsWith(label, "http://", false)) {
                    label = label.subSequence(7, label.length());
                }
                if (StringsKt.startsWith(label, "www.", false)) {
                    label = label.subSequence(4, label.length());
                }
                if (label.length() > 50) {
                    label = label.subSequence(0, 50) + "\u2026";
                }
                // The same span is reattached over the shorter label. Its URL is unchanged, so a
                // tap still opens the full address.
                spannable.replace(start, end, label);
                spannable.removeSpan(uRLSpan);
                spannable.setSpan(uRLSpan, start, label.length() + start, spanFlags);
            }
        }
        // A null scheme makes each matched word its own link target. This pattern allows ASCII
        // letters, digits and underscores after @.
        Linkify.addLinks(spannable, Pattern.compile("(@[A-Za-z0-9_]+)"), null);
        Linkify.addLinks(spannable, Pattern.compile("(#[A-Za-z0-9_\\p{L}]+)"), null);
        // After $ only letters match, uppercase ASCII or any letter in \p{L}, so digits and
        // underscores end the tag.
        Linkify.addLinks(spannable, Pattern.compile("(\\$[A-Z\\p{L}]+)"), null);
        return spannable;
    }

    public static final void logEntry(retrofit2.Response responseHolder) {
        okhttp3.Response response = responseHolder.raw();
        // Logs at error level under a fixed tag: status code, status message, the raw response and
        // its body object, joined by separators.
        Log.e("JSON-LOG", response.code() + " - " + response.message() + " || " + response + " || " + response.body());
    }

    /**
     * Each byte[] in the list becomes key csd-0, csd-1 and so on, in list order. ByteBuffer.wrap
     * shares the arrays and does not copy them. Elements that are not byte[] throw
     * ClassCastException.
     */
    public static void setCodecSpecificData(MediaFormat mediaFormat, List csdData) {
        for (int count = 0; count < csdData.size(); count += 1) {
            mediaFormat.setByteBuffer("csd-" + count, ByteBuffer.wrap((byte[]) csdData.get(count)));
        }
    }

    /**
     * Calls the public setter "set" + name on the view through reflection, picking the parameter
     * type from the attribute type's ordinal: 0 int, 1 float, 2 packed color int, 3 ColorDrawable,
     * 5 boolean (true above 0.5), 6 float. Ordinal 4 throws RuntimeException, which is not caught
     * here, and any higher ordinal does nothing. A missing or inaccessible setter is logged
     * instead of thrown.
     */
    public static void applyAnimationValue(ConstraintAttribute propertyValues, View view, float[] valueArray) {
        Class numTarget = view.getClass();
        String propName = "set" + propertyValues.getName();
        try {
            int index = propertyValues.getType().ordinal();
            if (index == 0) {
                numTarget.getMethod(propName, new Class[]{Integer.TYPE}).invoke(view, new Object[]{(int) valueArray[0]});
            } else if (index == 1) {
                numTarget.getMethod(propName, new Class[]{Float.TYPE}).invoke(view, new Object[]{valueArray[0]});
            } else if (index == 2) {
                Method method = numTarget.getMethod(propName, new Class[]{Integer.TYPE});
                // Gamma-encode the linear components (1 / 2.2) into an ARGB int.
                int red = clampToByte((int) (((float) Math.pow(valueArray[0], 0.45454545454545453d)) * 255.0f));
                // For example, 0.5 gives 0.5^(1/2.2) ≈ 0.730, times 255 is 186.07, truncated to
                // 186.
                int green = clampToByte((int) (((float) Math.pow(valueArray[1], 0.45454545454545453d)) * 255.0f));
                int blue = clampToByte((int) (((float) Math.pow(valueArray[2], 0.45454545454545453d)) * 255.0f));
                // valueArray[3] is alpha, packed into the top byte, so the layout is ARGB: alpha
                // << 24, red << 16, green << 8, blue.
                method.invoke(view, new Object[]{red << 16 | clampToByte((int) (valueArray[3] * 255.0f)) << 24 | green << 8 | blue});
            } else if (index == 3) {
                Method method = numTarget.getMethod(propName, new Class[]{Drawable.class});
                int red = clampToByte((int) (((float) Math.pow(valueArray[0], 0.45454545454545453d)) * 255.0f));
                int green = clampToByte((int) (((float) Math.pow(valueArray[1], 0.45454545454545453d)) * 255.0f));
                int blue = clampToByte((int) (((float) Math.pow(valueArray[2], 0.45454545454545453d)) * 255.0f));
                int color = red << 16 | clampToByte((int) (valueArray[3] * 255.0f)) << 24 | green << 8 | blue;
                ColorDrawable drawable = new ColorDrawable();
                drawable.setColor(color);
                method.invoke(view, new Object[]{drawable});
            } else if (index != 4) {
                if (index == 5) {
                    numTarget.getMethod(propName, new Class[]{Boolean.TYPE}).invoke(view, new Object[]{valueArray[0] > 0.5f});
                } else if (index == 6) {
                    numTarget.getMethod(propName, new Class[]{Float.TYPE}).invoke(view, new Object[]{valueArray[0]});
                }
            } else {
                throw new RuntimeException("unable to interpolate strings " + propertyValues.getName());
            }
        } catch (NoSuchMethodException e) {
            Log.e("CustomSupport", "no method " + propName + " on View \"" + Debug.getName(view) + "\"");
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            Log.e("CustomSupport", "cannot access method " + propName + " on View \"" + Debug.getName(view) + "\"");
            e2.printStackTrace();
        } catch (InvocationTargetException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * No arguments return the shared empty set. One argument returns an immutable singleton. More
     * arguments fill a LinkedHashSet presized by mapCapacity, which keeps first-seen order and
     * collapses duplicates. For example, ("a", "b", "a") gets capacity 5 and holds [a, b]. Only
     * the multi-element result is mutable.
     */
    public static final Set setOf(Object... objs) {
        int length = objs.length;
        Set hashSet = SetsKt.emptySet();
        if (length > 0) {
            int length2 = objs.length;
            if (length2 != 0) {
                if (length2 != 1) {
                    hashSet = new LinkedHashSet(mapCapacity(objs.length));
                    int length3 = objs.length;
                    for (int i = 0; i < length3; i++) {
                        hashSet.add(objs[i]);
                    }
                } else {
                    hashSet = Collections.singleton(objs[0]);
                    Intrinsics.checkNotNullExpressionValue(hashSet, "singleton(element)");
                }
            }
        }
        return hashSet;
    }

    public static void updateShadowOffset(View parentView, MaterialShapeDrawable shadowDrawable) {
        boolean z;
        // Ancestor elevation is tracked only when the drawable's elevation overlay is on;
        // otherwise the method returns without changes.
        if (shadowDrawable.isElevationOverlayEnabled()) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            // Sum the elevation of all ancestor views.
            ViewParent highestParent = parentView.getParent();
            float totalOffset = 0.0f;
            // The walk stops at the first parent that is not a View, such as the window's root, so
            // every ancestor View counts. For example, parents at elevations 2 and 4 sum to 6.
            while (highestParent instanceof View) {
                View parent = (View) highestParent;
                totalOffset += ViewCompat.getElevation(parent);
                highestParent = parent.getParent();
            }
            // The drawable is written only when the summed elevation differs from its stored
            // value.
            if (shadowDrawable.getParentAbsoluteElevation() != totalOffset) {
                shadowDrawable.setParentAbsoluteElevation(totalOffset);
            }
        }
    }

    public static CoroutineDispatcher createCoroutineDispatcher(int i) {
        // 1 selects Dispatchers.IO; 0 and any other value fall through to Dispatchers.Default.
        if (i != 0) {
            if (i != 1) {
                return Dispatchers.getDefault();
            }
            return Dispatchers.getIO();
        }
        return Dispatchers.getDefault();
    }

    public static final String formatDateTime(long timestamp, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Day, month and year, then a time part that follows the device's 12- or 24-hour setting.
        // The time zone is the formatter's default zone, and month-independent fields use the
        // default locale.
        DateTimeFormatter forPattern = DateTimeFormat.forPattern("dd/MM/YYYY " + (!DateFormat.is24HourFormat(context) ? "h:mm aa" : "H:mm"));
        Locale locale = Locale.getDefault();
        String withLocale = forPattern.withLocale(locale).print(timestamp);
        Intrinsics.checkNotNullExpressionValue(withLocale, "forPattern(\"dd/MM/YYYY $\u2026getDefault()).print(this)");
        return withLocale;
    }

    public static final String formatRelativeDate(long timestamp, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String withLocale;
        // Today's timestamps show only the time, in the same 12- or 24-hour style as
        // formatDateTime.
        if (DateUtils.isToday(timestamp)) {
            DateTimeFormatter forPattern = DateTimeFormat.forPattern(!DateFormat.is24HourFormat(context) ? "h:mm aa" : "H:mm");
            Locale locale = Locale.getDefault();
            withLocale = forPattern.withLocale(locale).print(timestamp);
            Intrinsics.checkNotNullExpressionValue(withLocale, "forPattern(context.getTi\u2026getDefault()).print(this)");
        } else {
            Date date = new Date(timestamp);
            Calendar instance = Calendar.getInstance(Locale.US);
            // Calendar field 7 is DAY_OF_WEEK, 3 is WEEK_OF_YEAR, and 11 to 14 are hour, minute,
            // second and millisecond. The first day of the week is set to today's weekday.
            // Stepping back one week and zeroing the time gives midnight seven days ago.
            instance.setFirstDayOfWeek(instance.get(7));
            instance.add(3, -1);
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 0);
            Date startTime = instance.getTime();
            // Adding 604800000 ms, which is seven days, ends the window near today's midnight.
            // Both bounds are exclusive, so the previous seven days show month, day and time, and
            // older or future dates show month, day and year.
            Date endTime = new Date(startTime.getTime() + 604800000);
            if (date.after(startTime) && date.before(endTime)) {
                DateTimeFormatter forPattern2 = DateTimeFormat.forPattern("MMM d, " + (!DateFormat.is24HourFormat(context) ? "h:mm aa" : "H:mm"));
                Locale locale2 = Locale.getDefault();
                withLocale = forPattern2.withLocale(locale2).print(timestamp);
                Intrinsics.checkNotNullExpressionValue(withLocale, "forPattern(\"MMM d, ${con\u2026getDefault()).print(this)");
            } else {
                withLocale = DateTimeFormat.forPattern("MMM d yyyy").print(timestamp);
                Intrinsics.checkNotNullExpressionValue(withLocale, "forPattern(\"MMM d yyyy\").print(this)");
            }
        }
        return withLocale;
    }

    /**
     * Works like resolveAttrValue but returns defaultColor when the attribute does not resolve in
     * this context's theme.
     */
    public static int getThemeColor(Context context, int attrResId, int defaultColor) {
        TypedValue findAttribute = MaterialAttributes.resolve(context, attrResId);
        if (findAttribute != null) {
            int i = findAttribute.resourceId;
            int color;
            if (i != 0) {
                    color = ContextCompat.getColor(context, i);
            } else {
                color = findAttribute.data;
            }
            return color;
        }
        return defaultColor;
    }

    /**
     * Activity is itself a ContextWrapper, so the check inside the loop sees it while walking base
     * contexts. The method returns null once it reaches a base context that is not a wrapper.
     */
    public static Activity findActivity(Context context) {
        for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }

    public Object getClient() {
        return d9_2.v.a().c();
    }

    /**
     * A null binder gives null. queryLocalInterface returns an object only for a same-process
     * binder that registered this descriptor; a remote binder yields null here.
     */
    public Object asInterface(IBinder iBinder) {
        IInterface service;
        if (iBinder == null) {
            service = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
            service = localInterface;
        }
        return service;
    }

    @Override
    public Request authenticate(Route routeVar, Response responseVar) {
        Intrinsics.checkNotNullParameter(responseVar, "response");
        return null;
    }

    public boolean isLoggable(int level) {
        // Levels 4 (INFO) and above always pass. DEBUG (3) and VERBOSE (2) pass only when the tag
        // is enabled for that level on the device.
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void logDebug(String str) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
    }

    public void logEvent(Bundle bundle) {
        // The bundle is ignored; the only effect is a debug note when the tag allows debug output.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    public void logVerbose(String str) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
    }

    public void logWarning(String str, Exception exc) {
        // Level 5 is WARN, which is at least 4, so isLoggable always lets warnings through.
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, exc);
        }
    }

    public void onCleared() {
    }

    public void onViewDetached(View view) {
    }

    public Object createSortedSet() {
        // The set uses natural ordering, so elements must be mutually Comparable and a null
        // element throws NullPointerException.
        return new TreeSet<>();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check runs and a checked exception leaves
        // undeclared. The RuntimeException return type lets callers write "throw sneakyThrow(t)",
        // so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
