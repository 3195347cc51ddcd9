package app.nativead;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Item described by a ClipDescription and URIs.
 */
public interface MediaItem {
    ClipDescription getDescription();

    Uri getThumbnail();

    Uri getImageUri();

    /**
     * The payload is untyped, so callers cast it to the type they expect.
     */
    Object getPayload();

    void dispose();
}
