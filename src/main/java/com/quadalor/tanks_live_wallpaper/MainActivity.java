/*
 * Launcher screen: sets up the shared context and settings, shows the main layout, starts either
 * settings screen from its click handlers, and replaces the back key with a dialog offering to
 * rate the app or exit.
 */
package com.quadalor.tanks_live_wallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.core.GameContext;
import app.settings.BackgroundActivity;
import app.settings.ParticlesActivity;
import app.ui.ExitClickListener;
import app.ui.OpenStoreClickListener;

/**
 * The launcher and the wallpaper's settings: opens the two settings screens and shows the ad
 * banner. Back asks before leaving.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameContext.init(this);
        setContentView(R.layout.activity_main);
    }

    /**
     * The single View parameter is the signature android:onClick handlers need.
     */
    public void onBackgroundClick(View view) {
        startActivity(new Intent(this, BackgroundActivity.class));
    }

    public void onParticlesClick(View view) {
        startActivity(new Intent(this, ParticlesActivity.class));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back alone does not close the screen; leaving
        // depends on the dialog's buttons.
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.rate_app, new OpenStoreClickListener(this))
                .setNegativeButton(R.string.exit, new ExitClickListener(this))
                .show();
    }
}
