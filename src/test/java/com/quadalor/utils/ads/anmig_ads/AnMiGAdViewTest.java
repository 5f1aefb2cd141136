/*
 * Opens MainActivity under Robolectric and checks its AnMiGAdView banner with and without the
 * local AdServer running. With the server up, the banner must be visible, show the 32-pixel-wide
 * picture it was served and open the Play Store page of the advertised app. With nothing
 * listening, it must stay gone.
 */
package com.quadalor.utils.ads.anmig_ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import adserver.AdServer;
import com.quadalor.tanks_live_wallpaper.MainActivity;
import com.quadalor.tanks_live_wallpaper.R;

/** The banner in the main screen, against the ad server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AnMiGAdViewTest {

    @Before
    public void fetchInPlace() {
        // The fetch runs when started, so the test knows when it has ended.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static AnMiGAdView openBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs everything posted to the main looper, so the banner is in its final state
        // when it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.adView);
    }

    @Test
    public void showsAnAdForAnotherAppWithAWorkingInstallButton() throws Exception {
        // AdServer listens on the loopback address only and answers with the first ads.txt entry
        // whose package differs from the asking app's.
        HttpServer server = AdServer.start(8765);
        try {
            AnMiGAdView banner = openBanner();
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals(32, ((BitmapDrawable) banner.adImage.getDrawable()).getBitmap().getWidth());
            banner.installButton.performClick();
            assertEquals("https://play.google.com/store/apps/details?id=com.example.sky_wallpaper",
                    shadowOf((MainActivity) banner.getContext()).getNextStartedActivity().getDataString());
        } finally {
            // Stopping in finally frees port 8765 even when an assertion fails, so the other test
            // finds no server there.
            server.stop(0);
        }
    }

    @Test
    public void staysHiddenWhenTheServerCannotBeReached() {
        assertEquals(View.GONE, openBanner().getVisibility());
    }
}
