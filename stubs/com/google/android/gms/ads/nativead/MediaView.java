// Stand-in for the ad SDK's native media view: an empty frame that keeps the media content it is given.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import a3.MediaContentWrapper;

public class MediaView extends FrameLayout {
    public MediaContentWrapper mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaContent(MediaContentWrapper mediaContent) {
        this.mediaContent = mediaContent;
    }
}
