/*
 * Dialog button handler that opens the link from the app_url string resource through
 * ScreenConfig.openUrl, then cancels the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.quadalor.tanks_live_wallpaper.MainActivity;
import com.quadalor.tanks_live_wallpaper.R;

import app.core.ScreenConfig;

public final class OpenStoreClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public OpenStoreClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        ScreenConfig.openUrl(this.activity, this.activity.getString(R.string.app_url));
        dialog.cancel();
    }

}
