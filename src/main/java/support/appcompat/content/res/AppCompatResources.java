/*
 * Resolves color state lists and drawables for a Context. On API 23 and later, colors come
 * straight from Context.getColorStateList. On older releases it checks a per-Context cache keyed
 * by resource id, then inflates XML color state lists itself and caches each one with the
 * Configuration it was built under. Other cases fall back to ContextCompat. The cache is weakly
 * keyed by Context and guarded by cacheLock. Drawables are handed to ResourceManagerInternal.
 */
package support.appcompat.content.res;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint({"RestrictedAPI"})
public final class AppCompatResources {
    private static final ThreadLocal<TypedValue> typedValueCache;
    private static final WeakHashMap<Context, SparseArray<AppCompatResources.CacheEntry>> colorStateListCache;
    private static final Object cacheLock;

    public static ColorStateList getColorStateList(Context context, int resId) {
        if(Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }

        ColorStateList cached = null;
        synchronized(cacheLock) {
            SparseArray<AppCompatResources.CacheEntry> entries = colorStateListCache.get(context);
            // An entry counts only if its stored Configuration equals the current one. On a
            // mismatch, such as after a locale change, the stale entry is removed so it is
            // inflated again below.
            if(entries != null && entries.size() > 0) {
                AppCompatResources.CacheEntry entry = entries.get(resId);
                if(entry != null) {
                    if(entry.configuration.equals(context.getResources().getConfiguration())) {
                        cached = entry.colorStateList;
                    } else {
                        entries.remove(resId);
                    }
                }
            }
        }

        if(cached != null) {
            return cached;
        }

        Resources resources = context.getResources();
        // Each thread reuses its own TypedValue, so no lock is needed here and no object is
        // allocated per lookup.
        TypedValue typedValue = typedValueCache.get();
        if(typedValue == null) {
            typedValue = new TypedValue();
            typedValueCache.set(typedValue);
        }

        // Passing true resolves references to the final value, so type describes the target
        // resource rather than a reference.
        resources.getValue(resId, typedValue, true);
        int type = typedValue.type;
        ColorStateList inflated = null;
        // Plain color values are left to the framework; only XML color state lists are inflated and cached
        if(!(type >= 28 && type <= 31)) {
            Resources xmlResources = context.getResources();
            XmlResourceParser parser = xmlResources.getXml(resId);
            try {
                inflated = ColorStateListInflaterCompat.createFromXml(xmlResources, parser, context.getTheme());
            } catch (Exception ex) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", ex);
            }
        }

        if(inflated != null) {
            synchronized(cacheLock) {
                SparseArray<AppCompatResources.CacheEntry> entries = colorStateListCache.get(context);
                if(entries == null) {
                    entries = new SparseArray<>();
                    colorStateListCache.put(context, entries);
                }

                // SparseArray.append acts like put when the key is not above the last key. An
                // entry that a racing thread stored for the same id is therefore replaced, not
                // duplicated.
                entries.append(resId, new AppCompatResources.CacheEntry(inflated, context.getResources().getConfiguration()));
                return inflated;
            }
        }

        // Reached for plain colors, failed inflation or a null inflation result.
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        ResourceManagerInternal manager = ResourceManagerInternal.get();
        return manager.getDrawable(context, resId);
    }

    static {
        typedValueCache = new ThreadLocal<>();
        // Weak keys let a Context that is no longer referenced elsewhere be collected with its
        // cached lists. WeakHashMap is not synchronized, which is why every access holds
        // cacheLock.
        colorStateListCache = new WeakHashMap<>(0);
        cacheLock = new Object();
    }

    // Pairs an inflated list with the Configuration current at inflation, so a later lookup can
    // detect a configuration change.
    private static class CacheEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        CacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
