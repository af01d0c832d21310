/*
 * Writes small diagnostic text files into a "Token" folder under the app's external files
 * directory. writeTokenLog fills token.txt and writeConflictLog fills conflict.txt; each records
 * whether the current auth token from AppApplication is non-empty, together with the given string.
 * Both paths are built when the class initialises, so ApplicationConfig.context must already be
 * set by then. Each method creates the folder and file if absent, opens a writer, writes one
 * message and closes it.
 */
package app.core;

import android.util.Log;

import com.evratix.common.config.ApplicationConfig;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import kotlin.io.CloseableKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TokenLogger {

    @NotNull
    public static final TokenLogger INSTANCE = new TokenLogger();
    /**
     * tokenDir and tokenPath hold the same path; writeTokenLog uses the first and writeConflictLog
     * the second.
     */
    @NotNull
    public static final String tokenDir = ApplicationConfig.context.getExternalFilesDir(null) + File.separator + "Token" + File.separator;
    @NotNull
    public static final String tokenPath = ApplicationConfig.context.getExternalFilesDir(null) + File.separator + "Token" + File.separator;

    public final void writeTokenLog(@Nullable
                                            String conflictTokens) {
        String tokenDir = TokenLogger.tokenDir;
        File tokenFile = new File(tokenDir);
        if (!tokenFile.exists()) {
            // mkdir creates only the last directory level, so it succeeds only if the external
            // files directory already exists.
            boolean mkdir = tokenFile.mkdir();
            if (mkdir) {
                Log.i("File", "make dir success " + mkdir);
            }

        }

        File tokenLog = new File(tokenDir, "token.txt");
        if (!tokenLog.exists()) {
            try {
                // A failure here is ignored: the FileWriter below creates the file itself, or
                // throws, and the method then returns.
                tokenLog.createNewFile();
            } catch (Exception e) {
            }
        }

        Writer writer;
        AuthBean authBean;
        try {
            authBean = AppApplication.getAuthBean();
            // FileWriter without an append flag truncates, so each call replaces the previous
            // message instead of adding to it.
            writer = new BufferedWriter(new FileWriter(tokenLog));
        } catch (Exception e) {
            return;
        }
        try {
            if (authBean != null && authBean.getToken() != null && authBean.getToken().length() != 0) {
                // Only whether the token is empty is recorded, never the token itself.
                writer.write("url:" + conflictTokens + " \n " + "token不为空");
            } else {
                writer.write("token为空");
            }
        } catch (Throwable e) {
            // An exception while writing closes the writer with that exception as cause, and the
            // method returns silently; an Error is rethrown after closing.
            try {
                throw e;
            } catch (Throwable e1) {
                try {
                    CloseableKt.closeFinally(writer, e);
                    throw e1;
                } catch (Exception e2) {
                    return;
                }
            }
        }
        try {
            // On the normal path, closing with a null cause flushes the buffered text, and any
            // close failure is swallowed.
            CloseableKt.closeFinally(writer, null);
        } catch (Exception e) {
        }
    }

    public final void writeConflictLog(@Nullable
                                               String conflictTokens) {
        String conflictDir = tokenPath;
        File conflictFold = new File(conflictDir);
        if (!conflictFold.exists()) {
            boolean mkdir = conflictFold.mkdir();
            if (mkdir) {
                Log.i("File", "make dir success " + mkdir);
            }
        }

        File conflictLog = new File(conflictDir, "conflict.txt");
        if (!conflictLog.exists()) {
            try {
                conflictLog.createNewFile();
            } catch (Exception e) {
            }
        }

        AuthBean authBean;
        Writer writer;
        try {
            authBean = AppApplication.getAuthBean();
            writer = new BufferedWriter(new FileWriter(conflictLog));
        } catch (Exception e) {
            return;
        }
        try {
            if (authBean != null && authBean.getToken() != null && authBean.getToken().length() != 0) {
                writer.write("IM登录冲突 token不为空 \n " + conflictTokens);
            } else {
                writer.write("IM登录冲突 token为空");
            }
        } catch (Throwable e) {
            try {
                throw e;
            } catch (Throwable e1) {
                try {
                    CloseableKt.closeFinally(writer, e);
                    throw e1;
                } catch (Exception e2) {
                    return;
                }
            }
        }
        try {
            CloseableKt.closeFinally(writer, null);
        } catch (Exception e) {
        }
    }
}
