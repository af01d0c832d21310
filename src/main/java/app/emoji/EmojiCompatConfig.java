package app.emoji;

import android.content.Context;

import androidx.core.util.Preconditions;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Emoji configuration whose font is loaded from the app's assets.
 */
public class EmojiCompatConfig extends EmojiCompat.Config {
    public EmojiCompatConfig(@NonNull Context context) {
        super(new AssetFontLoader(context));
    }

    @RequiresApi(19)
    public static class FontLoadRunnable implements Runnable {
        public final EmojiCompat.MetadataRepoLoaderCallback loaderCallback;
        public final Context context;

        public FontLoadRunnable(Context context, EmojiCompat.MetadataRepoLoaderCallback callback) {
            this.context = context;
            this.loaderCallback = callback;
        }

        @Override
        public void run() {
            try {
                MetadataRepo fontModel;
                // The font must be in the assets under FONT_FILE_NAME. Any failure, including a
                // missing file, goes to the callback's onFailed instead of being thrown.
                fontModel = MetadataRepo.create(context.getAssets(), FONT_FILE_NAME);
                loaderCallback.onLoaded(fontModel);
            } catch (Throwable e) {
                loaderCallback.onFailed(e);
            }
        }

        public static final String FONT_FILE_NAME = "NotoColorEmojiCompat.ttf";
    }


    public static class AssetFontLoader implements EmojiCompat.MetadataRepoLoader {
        public final Context appContext;

        public AssetFontLoader(@NonNull Context context) {
            // Holding only the application context keeps the loader from keeping an activity
            // alive.
            appContext = context.getApplicationContext();
        }

        @RequiresApi(19)
        @Override
        public void load(@NonNull final EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
            Preconditions.checkNotNull(loaderCallback,
                    "loaderCallback cannot be null");
            final Runnable fontCreatorRunner = new FontLoadRunnable(appContext, loaderCallback);
            // Every call to load starts a new thread.
            final Thread thread = new Thread(fontCreatorRunner);

            // The font is read from the assets on a separate thread.
            thread.setDaemon(false);
            thread.start();
        }
    }
}
