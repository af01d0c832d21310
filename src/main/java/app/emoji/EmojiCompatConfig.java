package app.emoji;

import android.content.Context;

import androidx.core.util.Preconditions;

import c1.g_2;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Emoji configuration whose font is loaded from the app's assets.
 */
public class EmojiCompatConfig extends c1.a_2.c_2 {
    public EmojiCompatConfig(@NonNull Context context) {
        super(new AssetFontLoader(context));
    }

    @RequiresApi(19)
    public static class FontLoadRunnable implements Runnable {
        public final c1.a_2.i_2 loaderCallback;
        public final Context context;

        public FontLoadRunnable(Context context, c1.a_2.i_2 callback) {
            this.context = context;
            this.loaderCallback = callback;
        }

        @Override
        public void run() {
            try {
                g_2 fontModel;
                // The font must be in the assets under FONT_FILE_NAME. Any failure, including a
                // missing file, goes to the callback's a instead of being thrown.
                fontModel = g_2.b(context.getAssets(), FONT_FILE_NAME);
                loaderCallback.b(fontModel);
            } catch (Throwable e) {
                loaderCallback.a(e);
            }
        }

        public static final String FONT_FILE_NAME = "NotoColorEmojiCompat.ttf";
    }


    public static class AssetFontLoader implements c1.a_2.h_2 {
        public final Context appContext;

        public AssetFontLoader(@NonNull Context context) {
            // Holding only the application context keeps the loader from keeping an activity
            // alive.
            appContext = context.getApplicationContext();
        }

        @RequiresApi(19)
        @Override
        public void a(@NonNull final c1.a_2.i_2 loaderCallback) {
            Preconditions.checkNotNull(loaderCallback,
                    "loaderCallback cannot be null");
            final Runnable fontCreatorRunner = new FontLoadRunnable(appContext, loaderCallback);
            // Every call to a starts a new thread.
            final Thread thread = new Thread(fontCreatorRunner);

            // The font is read from the assets on a separate thread.
            thread.setDaemon(false);
            thread.start();
        }
    }
}
