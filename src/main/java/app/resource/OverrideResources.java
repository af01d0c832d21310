/*
 * Resolves colors, color lists, drawables and mipmaps from the app, then lets an external
 * Resources object replace any entry with the same name. init creates one shared instance from the
 * application context, and getInstance returns null until init has run. The constructor calls
 * setup with the app's own resources, so nothing is replaced until setup is called with another
 * package; each getter then looks up the app entry's name in that package.
 */
package app.resource;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class OverrideResources {
    public static volatile OverrideResources instance = null;

    public final Context context;
    public Resources resources;
    public String packageName;
    public boolean samePackage;

    /**
     * Double-checked locking on the volatile field: only the first call creates the instance, and
     * contexts passed to later calls are ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (OverrideResources.class) {
                if (instance == null) {
                    instance = new OverrideResources(context);
                }
            }
        }
    }

    public static OverrideResources getInstance() {
        return instance;
    }

    public OverrideResources(Context context) {
        this.context = context.getApplicationContext();
        setup(this.context.getResources(), this.context.getPackageName());
    }

    public int getColor(int id) {
        int color = androidx.core.content.ContextCompat.getColor(context, id);
        // Example: an app color whose entry name also exists as a color in packageName returns the
        // external value; if getIdentifier gives 0 the app value is kept.
        if (!samePackage) {
            // 包名不一致时，优先使用外部资源包中的同名资源
            String entryName = context.getResources().getResourceEntryName(id);
            int pluginId = resources.getIdentifier(entryName, "color", packageName);
            if (pluginId != 0) {
                color = resources.getColor(pluginId);
            }
        }
        return color;
    }

    public ColorStateList getColorStateList(int id) {
        ColorStateList colorStateList = androidx.core.content.ContextCompat.getColorStateList(context, id);
        if (!samePackage) {
            // 包名不一致时，优先使用外部资源包中的同名资源
            String entryName = context.getResources().getResourceEntryName(id);
            // Color state lists are looked up under the "color" type, the same as plain colors.
            int pluginId = resources.getIdentifier(entryName, "color", packageName);
            if (pluginId != 0) {
                colorStateList = resources.getColorStateList(pluginId);
            }
        }
        return colorStateList;
    }

    public Drawable getDrawable(int id) {
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, id);
        if (!samePackage) {
            // 包名不一致时，优先使用外部资源包中的同名资源
            String entryName = context.getResources().getResourceEntryName(id);
            int pluginId = resources.getIdentifier(entryName, "drawable", packageName);
            if (pluginId != 0) {
                drawable = resources.getDrawable(pluginId);
            }
        }
        return drawable;
    }

    public Drawable getMipmap(int id) {
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, id);
        if (!samePackage) {
            // 包名不一致时，优先使用外部资源包中的同名资源
            String entryName = context.getResources().getResourceEntryName(id);
            // Mipmaps are found under the "mipmap" type but loaded with getDrawable, like
            // drawables.
            int pluginId = resources.getIdentifier(entryName, "mipmap", packageName);
            if (pluginId != 0) {
                drawable = resources.getDrawable(pluginId);
            }
        }
        return drawable;
    }

    public String getPackageName() {
        return packageName;
    }

    public Resources getResources() {
        return resources;
    }

    public boolean isSamePackage() {
        return samePackage;
    }

    public void setup(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
        // samePackage compares against the app's own package name, and when it is true every
        // getter skips the external lookup.
        samePackage = context.getPackageName().equals(packageName);
    }
}
