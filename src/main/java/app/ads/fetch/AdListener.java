/*
 * Receives the result of an ad request and, on success, hands the link and picture to an
 * AdViewLoader; on failure it only logs, leaving the banner as it was.
 */
package app.ads.fetch;

import android.graphics.Bitmap;
import android.util.Log;

import wallpaper.app.core.ads.fetch.AdViewLoader;

/**
 * Passes a loaded ad on to the banner. Without one the banner stays hidden.
 */
public class AdListener {

    public final AdViewLoader loader;

    public AdListener(AdViewLoader loader) {
        this.loader = loader;
    }

    public void onAdLoaded(String link, Bitmap image) {
        loader.show(link, image);
    }

    public void onAdFailed(Exception error) {
        Log.i("AdListener", "No ad", error);
    }
}
