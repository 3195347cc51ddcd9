/*
 * Fills the main activity's ad placeholder with a newly inflated native ad view each time a native
 * ad finishes loading. The constructor takes the activity as a plain Object, and onNativeAdLoaded
 * casts it back. The callback hides the loading view and drops the ad if the activity is ending.
 * Otherwise it makes the ad the activity's currentNativeAd, binds each asset to its subview and
 * hides the view of any missing asset. Last, it replaces the placeholder's children with the new
 * view.
 */
package app.nativead;

import a3.MediaContentWrapper;

import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.al;
import com.google.android.gms.internal.ads.eh;
import com.google.android.gms.internal.ads.xp;
import com.google.android.gms.internal.ads.yp;

public final class NativeAdBinder implements j3.NativeAdLoadedListener, q2.Callback {
    /**
     * Kept as Object and cast on every load, so anything other than a MainActivity makes
     * onNativeAdLoaded throw ClassCastException.
     */
    public final Object target;

    public NativeAdBinder(Object target) {
        this.target = target;
    }

    @Override
    public final void onNativeAdLoaded(yp ad) {
        MainActivity mainActivity = (MainActivity) target;

        // Done first, so the loading indicator disappears even when the ad is dropped just below.
        mainActivity.binding.adLoadingView.setVisibility(View.GONE);

        // A configuration change recreates the activity, so this instance's views would be
        // discarded along with the ad view.
        if (mainActivity.isDestroyed() || mainActivity.isFinishing() || mainActivity.isChangingConfigurations()) {
            // The activity is going away, so the ad is not shown
            try {
                // The incoming ad gets the same a.w() call that a replaced ad receives below, so a
                // dropped ad and a replaced ad are handled alike.
                ad.a.w();
            } catch (RemoteException e) {
                eh.S("", e);
            }
            return;
        }

        // currentNativeAd is typed as j3.LoadedAd but is cast to yp, so every ad stored there must
        // be a yp; the old one gets a.w() before it is overwritten.
        j3.LoadedAd unifiedNativeAd = mainActivity.currentNativeAd;
        if (unifiedNativeAd != null) {
            yp previousAd = (yp) unifiedNativeAd;
            try {
                previousAd.a.w();
            } catch (RemoteException e) {
                eh.S("", e);
            }
        }
        // Stored before any view is built, so even if binding throws further down, the next load
        // still finds this ad and calls a.w() on it.
        mainActivity.currentNativeAd = ad;
        LayoutInflater layoutInflater = mainActivity.getLayoutInflater();
        // With a null parent the XML root's layout attributes are not applied; the view takes the
        // FrameLayout's default layout params when addView attaches it at the end.
        NativeAdView adView = (NativeAdView) layoutInflater.inflate(R.layout.ad_unified, (ViewGroup) null);
        // Each asset view is registered with the NativeAdView here, before setNativeAd at the end,
        // so the ad view knows which child shows which asset.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        String headline = null;

        TextView headlineView = (TextView) adView.getHeadlineView();
        al adData = ad.a;
        // Every asset read follows this pattern: the getter runs inside try, a RemoteException
        // goes to eh.S, and the local keeps its null default.
        try {
            headline = adData.t();
        } catch (RemoteException e) {
            eh.S("", e);
        }
        // The headline is set even when it is null, while the other text assets hide their view
        // instead.
        headlineView.setText(headline);
        MediaView contentMediaView = (MediaView) adView.getMediaView();
        MediaContentWrapper mediaContent = null;
        // The media content is wrapped only when h() returns non-null; otherwise setMediaContent
        // receives null.
        try {
            if (adData.h() != null) {
                mediaContent = new MediaContentWrapper(adData.h());
            }
        } catch (RemoteException e) {
            eh.S("", e);
        }
        contentMediaView.setMediaContent(mediaContent);
        String body = null;
        try {
            body = adData.r();
        } catch (RemoteException e) {
            eh.S("", e);
        }
        // INVISIBLE keeps the view's space in the layout, so the card keeps its shape when the
        // body is missing; only the icon below uses GONE.
        if (body == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            TextView bodyView = (TextView) adView.getBodyView();
            String bodyText = null;
            try {
                bodyText = adData.r();
            } catch (RemoteException e) {
                eh.S("", e);
            }
            bodyView.setText(bodyText);
        }
        String callToAction = null;
        try {
            callToAction = adData.n();
        } catch (RemoteException e) {
            eh.S("", e);
        }
        if (callToAction == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            Button button = (Button) adView.getCallToActionView();
            String callToActionText = null;
            try {
                callToActionText = adData.n();
            } catch (RemoteException e) {
                eh.S("", e);
            }
            button.setText(callToActionText);
        }
        // The icon comes from the ad's c field rather than adData, and its b drawable is shown;
        // with no icon the view is GONE and its space is freed.
        xp icon = ad.c;
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        String price = null;
        try {
            price = adData.M();
        } catch (RemoteException e) {
            eh.S("", e);
        }
        if (price == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            TextView priceView = (TextView) adView.getPriceView();
            String priceText = null;
            try {
                priceText = adData.M();
            } catch (RemoteException e) {
                eh.S("", e);
            }
            priceView.setText(priceText);
        }
        String store = null;
        try {
            store = adData.x();
        } catch (RemoteException e) {
            eh.S("", e);
        }
        if (store == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            TextView storeView = (TextView) adView.getStoreView();
            String storeText = null;
            try {
                storeText = adData.x();
            } catch (RemoteException e) {
                eh.S("", e);
            }
            storeView.setText(storeText);
        }
        // A rating of -1 means the ad has none
        Double rating = null;
        try {
            double rawRating = adData.e();
            if (rawRating != -1.0d) {
                rating = Double.valueOf(rawRating);
            }
        } catch (RemoteException e) {
            eh.S("", e);
        }
        // If e() returns 4.5, the bar shows 4.5f; if it returns -1.0 or throws, rating stays null
        // and the bar is hidden.
        if (rating == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            Double starRating = null;
            try {
                double rawStarRating = adData.e();
                if (rawStarRating != -1.0d) {
                    starRating = Double.valueOf(rawStarRating);
                }
            } catch (RemoteException e) {
                eh.S("", e);
            }
            ((RatingBar) adView.getStarRatingView()).setRating(starRating.floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        String advertiser = null;
        try {
            advertiser = adData.l();
        } catch (RemoteException e) {
            eh.S("", e);
        }
        if (advertiser == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            TextView advertiserView = (TextView) adView.getAdvertiserView();
            String advertiserText = null;
            try {
                advertiserText = adData.l();
            } catch (RemoteException e) {
                eh.S("", e);
            }
            advertiserView.setText(advertiserText);
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view has been registered and filled, so the ad is linked to a
        // complete view.
        adView.setNativeAd(ad);
        FrameLayout frameLayout = (FrameLayout) mainActivity.findViewById(R.id.fl_adplaceholder);
        // Clearing first means the placeholder holds only the latest ad view, and repeated loads
        // do not stack views.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
