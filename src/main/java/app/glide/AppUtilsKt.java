/*
 * Static Android helpers that read a media duration, copy a file into a stream, wipe the app's
 * data directory except entries named image_manager_disk_cache, check whether a package is
 * installed, and read the screen width. The methods are independent. The one exception is
 * clearAppCache, which calls the recursive delete and logs any exception from it through Kermit
 * instead of throwing. Each public method checks its arguments for null before doing any work.
 */
package app.glide;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;


public abstract class AppUtilsKt {
    /**
     * Android reports this metadata value in milliseconds, so the text "61500" gives 61500.
     * Missing metadata, or text that is not a whole number such as "abc", gives 0. A uri that
     * cannot be opened still throws from setDataSource.
     */
    public static final long getVideoDuration(Uri uri, Context context) throws IOException {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        String durationText;
        try {
            mediaMetadataRetriever.setDataSource(context, uri);
            durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            // The value is already copied out as a string, so the retriever can be released
            // before it is parsed, also when the uri could not be read.
            mediaMetadataRetriever.release();
        }
        if (durationText != null) {
            Long duration = StringsKt.toLongOrNull(durationText);
            if (duration != null) {
                return duration;
            }
        }
        return 0L;
    }

    // Copies the file into os, then closes both streams.
    public static final void copyFileTo(File file, OutputStream os) throws IOException {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(os, "os");
        FileInputStream fileInputStream = new FileInputStream(file);
        Throwable th = null;
        try {
            try {
                // Copies in chunks of DEFAULT_BUFFER_SIZE bytes. The output is closed before the
                // input.
                ByteStreamsKt.copyTo(fileInputStream, os, ConstantsKt.DEFAULT_BUFFER_SIZE);
            } catch (Throwable th2) {
                // The output is closed with the copy error, so a failure while closing is attached
                // to it as suppressed and the copy error is the one thrown.
                CloseableKt.closeFinally(os, th2);
                throw th2;
            }
            // If this close fails, the outer catch records the error so that the input close
            // attaches its own failure to it.
            CloseableKt.closeFinally(os, null);
        } catch (Throwable th5) {
            th = th5;
            throw rethrowUnchecked(th5);
        } finally {
            // Runs on every path, so the input stream is closed whether or not the copy succeeded.
            CloseableKt.closeFinally(fileInputStream, th);
        }
    }

    // Deletes the contents of the app's data directory (the parent of the cache dir).
    public static final void clearAppCache(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            File parentFile = context.getCacheDir().getParentFile();
            if (parentFile != null && parentFile.isDirectory()) {
                // The boolean result is dropped, so a partial delete goes unreported; only an
                // exception reaches the log below.
                deleteRecursively(parentFile);
                return;
            }
        } catch (Exception e) {
            Logger.Companion companion = Logger.Companion;
            String localizedMessage = e.getLocalizedMessage();
            if (localizedMessage == null) {
                localizedMessage = "";
            }
            String tag = companion.getTag();
            Severity level = Severity.Error;
            // Kermit severities are ordered, so a result of 0 or less means Error is at or above
            // the configured minimum and gets logged. A null message is logged as an empty string.
            if (companion.getConfig().getMinSeverity().compareTo(level) <= 0) {
                companion.processLog(level, tag, null, localizedMessage);
            }
        }
    }

    // Entries named image_manager_disk_cache are skipped and kept.
    private static final boolean deleteRecursively(File file) {
        // Children go first because File.delete removes only an empty directory.
        if (file != null && file.isDirectory()) {
            for (String str : file.list()) {
                // Stops at the first child that cannot be deleted and leaves the siblings after
                // it. A directory that holds a kept entry stays non-empty, so its delete fails and
                // its parent's loop stops there as well.
                if (!Intrinsics.areEqual(str, "image_manager_disk_cache") && !deleteRecursively(new File(file, str))) {
                    return false;
                }
            }
        }
        if (file != null) {
            return file.delete();
        }
        return false;
    }

    public static final boolean isPackageInstalled(Context context, String appPackage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appPackage, "appPackage");
        try {
            // NameNotFoundException is the only signal for an unknown name, and it maps to false.
            context.getPackageManager().getApplicationInfo(appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    public static final int getScreenWidth(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Pixels, not density-independent units.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generics are erased, so the cast is never checked and the original throwable leaves
        // unchanged. The method never returns; its return type only lets callers write throw.
        throw (T) thrown;
    }
}
