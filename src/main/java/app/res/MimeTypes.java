/*
 * Singleton that classifies MIME type strings as image or video by exact match against two
 * accepted values for each.
 */
package app.res;

import kotlin.jvm.internal.Intrinsics;

public final class MimeTypes {

    public static final MimeTypes instance = new MimeTypes();

    private MimeTypes() {
    }

    public final boolean isImageType(String mimeType) {
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        // The comparison is exact and case-sensitive, so "image/png" or "IMAGE/JPEG" return false,
        // while null is rejected by the check above.
        return Intrinsics.areEqual(mimeType, "image/*") || Intrinsics.areEqual(mimeType, "image/jpeg");
    }

    public final boolean isVideoType(String mimeType) {
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        return Intrinsics.areEqual(mimeType, "video/*") || Intrinsics.areEqual(mimeType, "video/mp4");
    }
}
