/*
 * Serves resources from a separately packaged resource file in place of the app's own, matching
 * them by entry name and type. loadOverlay builds the overlay Resources from a file under the
 * app's external files directory, and the Lc views read this static state through isOverlayMissing
 * and getInstance. An instance set with setInstance answers color, drawable, string, text and
 * array requests from the overlay, falling back to the app's own resource on failure. appContext
 * must be set before getOverlayPath or loadOverlay; reset clears the instance and the overlay.
 */
package com.renvenix.diagnose.widget.view.lcview;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import android.annotation.SuppressLint;

import com.us.thinkdiag.plus.R;
import com.evratix.common.config.ApplicationConfig;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LcResources extends Resources{
    public static final String CLASS_NAME = "com.renvenix.diagnose.widget.view.lcview.LcResources";
    /**
     * Only asked of the overlay Resources to learn the overlay's package name, so the overlay must
     * define a resource with this same id.
     */
    public static final int packageResId = R.animator.animator_slide_in_from_bottom;
    public static LcResources instance;
    public static Resources overlayResources;
    public static boolean hasOverlay = false;
    public static boolean enabled = false;
    public static String overlayPath;
    public static Context appContext;

    public LcResources(AssetManager assets, DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);
    }

    public static LcResources getInstance() {
        return instance;
    }

    public static Resources getOverlayResources(){
        return overlayResources;
    }

    public static String getAttributeString(Context context, AttributeSet attrs, int i) throws Exception{
        int backId = attrs.getAttributeResourceValue(i, 0);
        String name = context.getResources().getResourceEntryName(backId);
        String packageName = overlayResources.getResourcePackageName(packageResId);
        int id = overlayResources.getIdentifier(name, ResourceType.string.name(), packageName);
        return overlayResources.getString(id);
    }
    public static String resourceTypeOf(Resources resources, int resId){
        return resources.getResourceTypeName(resId);
    }

    /**
     * Returns the path only when external storage is mounted and resources.ap_ exists in the
     * directory; otherwise null. The directory is built once, needs appContext, and is kept in
     * overlayPath.
     */
    @SuppressLint("DefaultLocale")
    public static String getOverlayPath() throws Exception {
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            if(TextUtils.isEmpty(overlayPath)){
                overlayPath = appContext.getExternalFilesDir("") + "/examplevendor/resource/"+ ApplicationConfig.packageName +"/";
            }

            String path = String.format("%sresources.ap_", overlayPath);
            if(new File(path).exists()){
                return path;
            }
        }
        return null;
    }

    // Builds a Resources object backed by the external resource package.
    public static void loadOverlay(Resources resources){
        try {
            // If no file is found, overlayResources keeps its earlier value; any reflection or
            // construction failure is swallowed the same way.
            String overlayPath = getOverlayPath();
            if(overlayPath != null) {
                // addAssetPath is hidden AssetManager API, so it is reached by reflection; the new
                // Resources reuses the given display metrics and configuration so density and
                // locale match the app.
                AssetManager assets = AssetManager.class.newInstance();
                Method add = assets.getClass().getMethod("addAssetPath", new Class[]{String.class});
                add.invoke(assets, overlayPath);
                overlayResources = new Resources(assets, resources.getDisplayMetrics(), resources.getConfiguration());
            }
        }catch (Exception ex){
        }
    }

    public static boolean hasOverlayPath(){
        try {
            return getOverlayPath() != null;
        }catch(Exception ex){
            return false;
        }
    }

    public static boolean isOverlayMissing(){
        return overlayResources == null;
    }

    public static void reset(){
        instance = null;
        overlayResources = null;
    }


    public static void setInstance(LcResources instance) {
        LcResources.instance = instance;
    }

    /**
     * Changes only the overlay's configuration; with no overlay it does nothing.
     */
    public static void setLocale(Locale locale){
        if(overlayResources == null){
            return;
        }
        Configuration conf = overlayResources.getConfiguration();
        DisplayMetrics metric = overlayResources.getDisplayMetrics();
        conf.locale = locale;
        overlayResources.updateConfiguration(conf, metric);
    }

    /**
     * Constant names equal Android resource type names and are passed as the type argument to
     * getIdentifier.
     */
    public enum ResourceType{string, array, drawable, color;
        public static ResourceType[] allTypes(){
            return new ResourceType[]{string, array, drawable, color};
        }
    }

    // Looks up the resource with the same entry name and type in the overlay package.
    public int getOverlayIdentifier(int id, String type) throws Exception{
        // getIdentifier returns 0 when the overlay has no entry of that name and type; the overlay
        // getters then throw on id 0 and the callers fall back to the app's resource.
        String name = getResourceEntryName(id);
        String packageName = overlayResources.getResourcePackageName(packageResId);
        return overlayResources.getIdentifier(name, type, packageName);
    }

    @Override
    public int getColor(int id) throws NotFoundException{
        // Same pattern in every getter below: without an overlay, or on any exception in the
        // lookup, the app's own value is returned; a missing app resource still throws
        // NotFoundException from super.
        if(overlayResources == null){
            return super.getColor(id);
        }
        try {
            return overlayResources.getColor(getOverlayIdentifier(id, ResourceType.color.name()));
        }catch(Exception ex){
            return super.getColor(id);
        }
    }

    @Override
    public ColorStateList getColorStateList(int id) throws NotFoundException{
        if(overlayResources == null){
            return super.getColorStateList(id);
        }
        try {
            return overlayResources.getColorStateList(getOverlayIdentifier(id, ResourceType.color.name()));
        }catch(Exception ex){
            return super.getColorStateList(id);
        }
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException{
        if(overlayResources == null){
            return super.getDrawable(id);
        }
        try {
            return overlayResources.getDrawable(getOverlayIdentifier(id, ResourceType.drawable.name()));
        }catch(Exception ex){
            return super.getDrawable(id);
        }
    }

    @Override
    public String getString(int id, Object... formatArgs){
        if(overlayResources == null){
            return super.getString(id, formatArgs);
        }
        try {
            return overlayResources.getString(getOverlayIdentifier(id, ResourceType.string.name()), formatArgs);

        }catch(Exception ex){
            return super.getString(id, formatArgs);
        }
    }

    @Override
    public String[] getStringArray(int id){
        if(overlayResources == null){
            return super.getStringArray(id);
        }
        try {
            // Reads the app's own array through super, not the overridden obtainTypedArray, so
            // element ids are app ids; each is then resolved through the inherited getString(int),
            // not the varargs override. The finally recycles the array even when a lookup throws,
            // and any failure returns the whole app array.
            TypedArray a = super.obtainTypedArray(id);
            List<String> result = new ArrayList();
            try {
                for(int i = 0; i < a.length(); i++){
                    result.add(getString(a.getResourceId(i, 0)));
                }
            } finally {
                a.recycle();
            }
            return result.toArray(new String[result.size()]);
        }catch(Exception ex){
            return super.getStringArray(id);
        }
    }

    @Override
    public CharSequence getText(int id){
        if(overlayResources == null){
            return super.getText(id);
        }
        try {
            return overlayResources.getText(getOverlayIdentifier(id, ResourceType.string.name()));
        }catch(Exception ex){
            return super.getText(id);
        }
    }

    @Override
    public TypedArray obtainTypedArray(int id) throws NotFoundException{
        if(overlayResources == null){
            return super.obtainTypedArray(id);
        }
        try {
            return overlayResources.obtainTypedArray(getOverlayIdentifier(id, ResourceType.array.name()));
        }catch(Exception ex){
            return super.obtainTypedArray(id);
        }
    }

    @Override
    public CharSequence getText(int id, CharSequence def){
        if(overlayResources == null){
            return super.getText(id, def);
        }
        try {
            return overlayResources.getText(getOverlayIdentifier(id, ResourceType.string.name()), def);
        }catch(Exception ex){
            return super.getText(id, def);
        }
    }
}
