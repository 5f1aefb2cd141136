/*
 * Fills the ad banner view with a loaded ad: the picture, an install button that opens the ad's
 * link, and the banner made visible.
 */
package wallpaper.app.core.ads.fetch;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.quadalor.utils.ads.anmig_ads.AnMiGAdView;

import app.core.ScreenConfig;

/**
 * Puts a loaded ad into the banner: its picture, an install button opening its link, and the
 * banner shown.
 */
public class AdViewLoader {

    public final AnMiGAdView view;
    public final Context context;

    public AdViewLoader(AnMiGAdView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void show(final String link, Bitmap image) {
        view.adImage.setImageBitmap(image);
        // The link is captured by the listener, so each show replaces the button's target with the
        // newest ad.
        view.installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenConfig.openUrl(context, link);
            }
        });
        view.setVisibility(View.VISIBLE);
    }
}
