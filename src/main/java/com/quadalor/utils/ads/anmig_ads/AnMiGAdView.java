/*
 * Ad view built from XML attributes. On construction it inflates its layout into itself, keeps its
 * install button and image, and hides itself. It then starts an asynchronous ad fetch for this
 * app's package, whose listener wraps an AdViewLoader bound to this view.
 */
package com.quadalor.utils.ads.anmig_ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.quadalor.tanks_live_wallpaper.R;

import app.ads.fetch.AdFetchTask;
import app.ads.fetch.AdListener;
import wallpaper.app.core.ads.fetch.AdViewLoader;

public class AnMiGAdView extends LinearLayout {

    public AppCompatButton installButton;
    public AppCompatImageView adImage;

    public AnMiGAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAd(context);
    }

    public final void initAd(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_anmig_ad, this, true);

        installButton = findViewById(R.id.anmig_ad_btn_install);
        adImage = findViewById(R.id.anmig_ad_image);

        // Starts GONE, so it takes no space until something changes its visibility.
        setVisibility(GONE);

        AdViewLoader adViewLoader = new AdViewLoader(this, context);

        AdFetchTask task = new AdFetchTask(context.getPackageName(), new AdListener(adViewLoader));
        // Runs from the constructor, so the fetch begins as soon as the view is inflated.
        task.execute(new Void[0]);
    }
}
