/*
 * Builds a diagonal text watermark and applies it both on screen and in PDFs. The text lives in
 * preferences, and a dialog lets the user set it or reset it to the default string. getWaterMark
 * draws it into a repeating BitmapDrawable, and PageEvent stamps it across every page as it
 * starts. The static opacity, rotation and size constants drive the geometry of both renderings.
 * initPrint and the dialog buttons both hand control on through Callback.next. enable reads a
 * remote config value to decide whether the feature is on.
 */
package com.renvenix.diagnose.pdf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import android.annotation.SuppressLint;

import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.widget.dialog.InputDialog2;
import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.evratix.common.R;

import androidx.annotation.RequiresApi;

import prefs.PreferenceHelper;

import app.diagnose.config.NetworkUtils3;

public class WaterMarkUtil {
    private static final boolean OPEN_LOG=false;
    private static final String WATER_MARK_TEXT="WATER_MARK_TEXT";
    private static float OPACITY=0.25f;
    private static float ROTATION=30;
    private static int TEXT_SIZE=14;
    /**
     * RADIAN is derived from its own literal 30 rather than from ROTATION, so the spacing math
     * does not follow a change to ROTATION.
     */
    private static double RADIAN=Math.PI*30/180;
    public static float getOpacity() {
        return OPACITY;
    }

    public static float getRotation() {
        return ROTATION;
    }

    public static int getTextSize() {
        return TEXT_SIZE;
    }
    /**
     * Projects a spacing onto the 30° axis: cos ≈ 0.866 when vertical, sin = 0.5 otherwise. For
     * example, TEXT_SIZE 14 gives about 12.1 or 7.
     */
    public static float getSpacing(float spacing,boolean vertical){
        return getSpace(spacing,vertical);
    }
    public static float getTextExtent(String text,boolean vertical){
        return getTextRotated(text,vertical);
    }
    public static boolean enable() {
        // Any exception from the config lookup or parsing leaves this default false, and
        // parseBoolean is true only for "true" in any case.
        boolean enable=false;
        try{
            enable= Boolean.parseBoolean(NetworkUtils3.getConfigValue(AppBootstrap.getContext(),"Evtavo"));
        }catch (Exception e){

        }
        log("enable="+enable);
        return enable;
    }
    private static float getSpace(float spacing,boolean vertical){
        return (float) (spacing*(vertical?Math.cos(RADIAN):Math.sin(RADIAN)));
    }
    /**
     * Half the byte count times TEXT_SIZE approximates the text width, which is projected with one
     * trig factor; TEXT_SIZE is projected with the other. For 10 bytes, vertical:
     * 5*14*0.866+14*0.5 ≈ 67.6.
     */
    private static float getTextRotated(String text,boolean vertical){
        return (float) ((text.getBytes().length/2.0)*TEXT_SIZE*   (vertical? Math.cos(RADIAN):Math.sin(RADIAN))+TEXT_SIZE*(vertical? Math.sin(RADIAN):Math.cos(RADIAN)));
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static BitmapDrawable getWaterMark(){
            String text = getWaterMarkText();
            float scale=AppBootstrap.getContext().getResources().getDisplayMetrics().density;
            // Scales by density squared and then doubled, so density 2 gives 14*2*2*2 = 112 px.
            float textSize=TEXT_SIZE*scale*scale*2;
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Opacity becomes a grey level instead of alpha: (1-0.25)*255 = 191, which draws
            // opaque light grey.
            int alpha=(int)((1-OPACITY)*255);
            p.setColor(Color.rgb(alpha,alpha,alpha));
            p.setTextSize(textSize);
            Rect bounds = new Rect();
            p.getTextBounds(text, 0, text.length(), bounds);
            float x_spacing=getSpace(textSize,true);
            float y_spacing=getSpace(textSize,false);
            // Adding the projected spacings to the text bounds leaves gaps between repeated tiles.
            Bitmap bm = Bitmap.createBitmap((int) (bounds.width() + x_spacing), (int) (bounds.height() + y_spacing),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bm);
            // Moves the origin so the baseline sits y_spacing/2 above the bottom and x_spacing/2
            // from the left edge.
            c.translate(x_spacing / 2, bm.getHeight() - y_spacing / 2);
            c.drawText(text, 0, 0, p);
            c.save();
            c.restore();
            Matrix m = new Matrix();
            // A negative angle around the centre tilts the text upward, and the filtered copy
            // grows to hold the rotated bounds.
            m.setRotate(-ROTATION, bm.getWidth() / 2f, bm.getHeight() / 2f);
            Bitmap bm2 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            BitmapDrawable d = new BitmapDrawable(bm2);
            d.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            return d;
    }
    public static String getWaterMarkText(){
        return PreferenceHelper.getInstance(AppBootstrap.getContext()).getString(WATER_MARK_TEXT,AppBootstrap.getContext().getString(R.string.deafult_water_mark));
    }
    /**
     * Does nothing, without calling next, if either argument is null; otherwise it continues at
     * once.
     */
    public static void initPrint(Activity activity, Callback callback){
        if(activity==null||callback==null){
            return ;
        }
        callback.next();
    }
    public static void setWaterMarkText(String waterMark){
        PreferenceHelper.getInstance(AppBootstrap.getContext()).putString(WATER_MARK_TEXT,waterMark);
    }
    public static void log(String msg){
        if(OPEN_LOG){
            System.out.println("waterMark:"+msg);
        }
    }
    public static interface Callback{
        public void next();
    }
    public static class Dialog extends InputDialog2{
        /**
         * Holds the window's soft-input mode from before onStart so that onStop can put it back.
         */
        int lastSoftInputMode;
        Callback callback;
        Window window;
        public Dialog(final Activity activity, Callback callback){
            super(activity,activity.getString(R.string.please_input_water_mark),WaterMarkUtil.getWaterMarkText());
            this.callback=callback;

            NetworkUtils3.prepare(activity);
        }

        @Override
        public void noOnClick(String inputText) {
            WaterMarkUtil.setWaterMarkText(getContext().getString(R.string.deafult_water_mark));
            callback.next();
        }

        @Override
        public void yesOnClick(String ok) {
            WaterMarkUtil.setWaterMarkText(ok);
            callback.next();
        }
        @Override
        public void onStart() {
            super.onStart();
            window=getWindow();
            // The mode is captured before it is overridden, and onStop depends on onStart having
            // set window.
            lastSoftInputMode=window.getAttributes().softInputMode;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        @Override
        public void onStop() {
            super.onStop();
            window.setSoftInputMode(lastSoftInputMode);
        }
    }
    public static class PageEvent extends PdfPageEventHelper {
        public PageEvent() {
            super();
        }

        @Override
        @SuppressLint("ResourceType")
        public void onStartPage(PdfWriter writer, Document document) {
            super.onStartPage(writer, document);
            WaterMarkUtil.log("onStartPage");
            String text = getWaterMarkText();
            // An empty stored text leaves this page without a watermark.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            try {
                PdfContentByte cb = writer.getDirectContent();
                // saveState and restoreState bracket the opacity and font so they do not carry
                // over into the page's own content.
                cb.saveState();
                PdfGState gs = new PdfGState();
                gs.setFillOpacity(getOpacity());
                cb.setGState(gs);
                // The font is created again on every page from the raw resource path, and
                // IDENTITY_H encoding lets it show non-Latin glyphs.
                BaseFont bf = BaseFont.createFont(AppBootstrap.getContext().getResources().getString(R.raw.droidsansfallback),BaseFont.IDENTITY_H, BaseFont.NOT_EMBEDDED);
                cb.setFontAndSize(bf,getTextSize());
                // The extents use TEXT_SIZE, the same size given to setFontAndSize, so the step
                // between tiles matches the drawn text.
                float textWidth = getTextExtent(text,true);
                float textHeight = getTextExtent(text,false);
                float x_spacing=getSpacing(WaterMarkUtil.getTextSize(),true);
                float y_spacing=getSpacing(WaterMarkUtil.getTextSize(),false);
                // tile the rotated text over the whole page
                cb.beginText();
                // The grid always covers A4 (595×842 points), whatever the document's real page
                // size, and each step is truncated to int.
                for(int y=0;y<PageSize.A4.getHeight();y=(int) (y+(textHeight+y_spacing))) {
                    for (int x = 0; x < PageSize.A4.getWidth(); x = (int) (x + (textWidth + x_spacing))) {
                        // Alignment 0 is left-aligned, so each copy starts at (x, y) and is
                        // rotated by getRotation degrees.
                        cb.showTextAligned(0, text, x, y, getRotation());
                    }
                }
                cb.endText();
                cb.restoreState();
            } catch (Exception e) {
                e.printStackTrace();
                WaterMarkUtil.log(e.getMessage());
            }
        }
    }
}
