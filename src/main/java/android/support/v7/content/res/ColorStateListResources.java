/*
 * Resolves color state list resources for a Context. On API 23 and above it defers to
 * Context.getColorStateList. Below that it inflates selector XML itself with
 * ColorStateListInflater, passing the context's theme. Inflated lists are cached per Context and
 * resource id, together with the Configuration current at inflation, and a lookup under a
 * different configuration drops the entry. When inflation yields nothing, ContextCompat handles
 * the id, and drawables are delegated to AppCompatDrawableManager.
 */
package android.support.v7.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class ColorStateListResources {
    /**
     * Weak keys let a Context's cache go once the Context is otherwise unreachable; every access
     * holds cacheLock.
     */
    private static final WeakHashMap<Context, SparseArray<CacheEntry>> colorStateCaches = new WeakHashMap<>(0);
    private static final Object cacheLock = new Object();
    /**
     * isColorInt reuses one TypedValue per thread, so lookups on different threads never share the
     * instance.
     */
    private static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();

    /**
     * Below API 23 the order is cache, then this class's own inflation, then ContextCompat. Only
     * lists this class inflated are cached, so fallback results are fetched again on every call.
     */
    public static ColorStateList getColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }
        ColorStateList cachedColorStateList = getCachedColorStateList(context, resId);
        if (cachedColorStateList != null) {
            return cachedColorStateList;
        }
        cachedColorStateList = inflateColorStateList(context, resId);
        if (cachedColorStateList == null) {
            return android.support.v4.content.ContextCompat.getColorStateList(context, resId);
        }
        addColorStateListToCache(context, resId, cachedColorStateList);
        return cachedColorStateList;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    private static void addColorStateListToCache(Context context, int resId, ColorStateList colorStateList) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> sparseArray = colorStateCaches.get(context);
            if (sparseArray == null) {
                sparseArray = new SparseArray<>();
                colorStateCaches.put(context, sparseArray);
            }
            // Storing the configuration in effect now lets getCachedColorStateList reject the
            // entry after a change such as rotation or a locale switch.
            sparseArray.append(resId, new CacheEntry(colorStateList, context.getResources().getConfiguration()));
        }
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> sparseArray = colorStateCaches.get(context);
            if (sparseArray == null || sparseArray.size() <= 0) {
                return null;
            }
            CacheEntry cacheEntry = sparseArray.get(resId);
            if (cacheEntry != null) {
                // On a configuration mismatch the entry is removed and null is returned, so the
                // caller inflates again and caches the fresh list.
                if (cacheEntry.configuration.equals(context.getResources().getConfiguration())) {
                    return cacheEntry.value;
                }
                sparseArray.remove(resId);
            }
            return null;
        }
    }

    private static TypedValue getTypedValue() {
        TypedValue typedValue = typedValueHolder.get();
        if (typedValue != null) {
            return typedValue;
        }
        typedValue = new TypedValue();
        typedValueHolder.set(typedValue);
        return typedValue;
    }

    private static boolean isColorInt(Context context, int resId) {
        Resources resources = context.getResources();
        TypedValue typedValue = getTypedValue();
        // Passing true follows references, so a color resource that points to another color still
        // counts as a color int.
        resources.getValue(resId, typedValue, true);
        return typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    private static ColorStateList inflateColorStateList(Context context, int resId) {
        ColorStateList colorStateList = null;
        // Plain color values are not XML, so they yield null and getColorStateList hands them to
        // ContextCompat.
        if (!isColorInt(context, resId)) {
            Resources resources = context.getResources();
            XmlResourceParser xml = resources.getXml(resId);
            try {
                colorStateList = ColorStateListInflater.createFromXml(resources, xml, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                xml.close();
            }
        }
        return colorStateList;
    }

    /**
     * Pairs an inflated list with the Configuration it was built under.
     */
    private static class CacheEntry {
        final ColorStateList value;
        final Configuration configuration;

        CacheEntry(ColorStateList colorStateList, Configuration configuration) {
            value = colorStateList;
            this.configuration = configuration;
        }
    }
}
