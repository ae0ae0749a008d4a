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

/**
 * Loads color state lists, caching them per Context below API 23.
 */
public final class ColorStateListResources {
    /**
     * Weak keys let a Context's cache go once the Context is otherwise unreachable; every access
     * holds c_3.
     */
    private static final WeakHashMap<Context, SparseArray<a>> b = new WeakHashMap<>(0);
    private static final Object c_3 = new Object();
    private static final ThreadLocal<TypedValue> a_3 = new ThreadLocal<>();

    /**
     * From API 23 the platform loader is used and the cache is bypassed. A plain color, or failed
     * inflation here, falls to the support content helper uncached.
     */
    public static ColorStateList a(Context context, int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(i);
        }
        ColorStateList cachedColorStateList = d(context, i);
        if (cachedColorStateList != null) {
            return cachedColorStateList;
        }
        cachedColorStateList = c(context, i);
        if (cachedColorStateList == null) {
            return android.support.v4.content.ContextCompat.getColorStateList(context, i);
        }
        a(context, i, cachedColorStateList);
        return cachedColorStateList;
    }

    public static Drawable b(Context context, int i) {
        return AppCompatDrawableManager.get().getDrawable(context, i);
    }

    private static void a(Context context, int i, ColorStateList colorStateList) {
        synchronized (c_3) {
            SparseArray<a> sparseArray = b.get(context);
            if (sparseArray == null) {
                sparseArray = new SparseArray<>();
                b.put(context, sparseArray);
            }
            // The current configuration is stored with the entry so a later configuration change
            // can be detected.
            sparseArray.append(i, new a(colorStateList, context.getResources().getConfiguration()));
        }
    }

    /**
     * An entry is returned only while the Context's configuration equals the recorded one;
     * otherwise it is removed so the next call inflates again.
     */
    private static ColorStateList d(Context context, int i) {
        synchronized (c_3) {
            SparseArray<a> sparseArray = b.get(context);
            if (sparseArray == null || sparseArray.size() <= 0) {
                return null;
            }
            a cacheEntry = sparseArray.get(i);
            if (cacheEntry != null) {
                if (cacheEntry.b.equals(context.getResources().getConfiguration())) {
                    return cacheEntry.a;
                }
                sparseArray.remove(i);
            }
            return null;
        }
    }

    /**
     * One TypedValue per thread, reused so repeated lookups do not allocate.
     */
    private static TypedValue a() {
        TypedValue typedValue = a_3.get();
        if (typedValue != null) {
            return typedValue;
        }
        typedValue = new TypedValue();
        a_3.set(typedValue);
        return typedValue;
    }

    private static boolean e(Context context, int i) {
        Resources resources = context.getResources();
        TypedValue typedValue = a();
        // With resolveRefs true, the type checked is that of the final value after references.
        resources.getValue(i, typedValue, true);
        // Types 28..31 are plain color values rather than color state list XML
        return typedValue.type >= 28 && typedValue.type <= 31;
    }

    private static ColorStateList c(Context context, int i) {
        ColorStateList colorStateList = null;
        if (!e(context, i)) {
            Resources resources = context.getResources();
            XmlResourceParser xml = resources.getXml(i);
            // Any inflation exception is logged and null is returned, so the caller falls back.
            try {
                colorStateList = ColorStateListInflater.a(resources, xml, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                xml.close();
            }
        }
        return colorStateList;
    }

    private static class a {
        final ColorStateList a;
        final Configuration b;

        a(ColorStateList colorStateList, Configuration configuration) {
            a = colorStateList;
            b = configuration;
        }
    }
}
