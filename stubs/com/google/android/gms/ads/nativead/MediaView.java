// Stand-in for the ad SDK's native media view: an empty frame; the media content it is given is not kept.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import a3.MediaContentWrapper;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops the content; the real SDK displays it.
     */
    public void setMediaContent(MediaContentWrapper mediaContent) {
    }
}
