/*
 * Dialog button handler that cancels the dialog and then finishes the given activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.quadalor.tanks_live_wallpaper.MainActivity;

public final class ExitClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ExitClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
