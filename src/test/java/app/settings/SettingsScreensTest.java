/*
 * Drives the two settings screens and the main screen through Robolectric and checks what lands in
 * the settings file, which controls are disabled or greyed, and which activity or dialog result
 * follows a click. Posted work is flushed by idling the main looper after actions that need it.
 */
package app.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.quadalor.tanks_live_wallpaper.MainActivity;
import com.quadalor.tanks_live_wallpaper.R;

/** The settings screens and the main screen as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Opens the same private settings file that ScreenConfig.load uses; 0 is MODE_PRIVATE.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    }

    static <T extends android.app.Activity> T open(Class<T> type) {
        // setup runs the activity through create, start and resume; idling then runs anything
        // posted during that.
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void endDrag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress alone does not end a drag, so the listener's onStopTrackingTouch is called
        // by hand, as a lifted finger would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void backgroundScreenSavesFillModePictureChangingAndFrequency() {
        BackgroundActivity activity = open(BackgroundActivity.class);
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.radioCrop)).isChecked());
        activity.findViewById(R.id.radioStretch).performClick();
        assertEquals("stretch", prefs().getString("filling_options", null));

        activity.backgroundTypeSpinner.setSelection(4);
        // Spinner selection callbacks are posted, so the looper is idled before checking; position
        // 4 is expected to save background_type 5.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, prefs().getInt("background_type", 0));
        assertNull(activity.backgroundPreview.getColorFilter());
        // With changing off, the frequency field is expected to be disabled and the preview not
        // greyed.
        assertFalse(activity.findViewById(R.id.txtFrequency).isEnabled());

        // Turning changing on should disable the picture choice and grey its preview.
        activity.findViewById(R.id.enableBackgroundChangingCheckBox).performClick();
        assertTrue(prefs().getBoolean("background_changing", false));
        assertFalse(activity.backgroundTypeSpinner.isEnabled());
        assertNotNull(activity.backgroundPreview.getColorFilter());

        EditText frequency = activity.findViewById(R.id.txtFrequency);
        assertEquals("30", frequency.getText().toString());
        frequency.setText("45");
        assertEquals(45, prefs().getInt("show_time", 0));
        // Both an empty field and 4x are expected to leave the saved 45 as it was.
        frequency.setText("");
        frequency.setText("4x");
        assertEquals(45, prefs().getInt("show_time", 0));
        // Out-of-range values are expected to be clamped: 5000 saves 1800 and 0 saves 1.
        frequency.setText("5000");
        assertEquals(1800, prefs().getInt("show_time", 0));
        frequency.setText("0");
        assertEquals(1, prefs().getInt("show_time", 0));
    }

    @Test
    public void particleScreenSavesBarsOnDragEndAndGreysControls() {
        ParticlesActivity activity = open(ParticlesActivity.class);
        // Moving the bar without ending a drag is expected to leave the default 23 saved.
        activity.particleCountBar.setProgress(100);
        assertEquals(23, prefs().getInt("particles_main_count", 0));
        // Ending the drag at 100 is expected to save 40; size at 0 saves 0.4 and speed at 50 saves
        // 1.15.
        endDrag(activity.particleCountBar, 100);
        assertEquals(40, prefs().getInt("particles_main_count", 0));
        endDrag(activity.particleSizeBar, 0);
        assertEquals(0.4f, prefs().getFloat("particles_main_size", 0), 0.001f);
        endDrag(activity.particleSpeedBar, 50);
        assertEquals(1.15f, prefs().getFloat("particles_main_speed", 0), 0.001f);

        activity.directionSpinner.setSelection(4);
        activity.particleTypeSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Type position 2 is expected to save type 3, while direction position 4 saves 4 as is.
        assertEquals(4, prefs().getInt("particles_main_move_direction", 0));
        assertEquals(3, prefs().getInt("particles_main_type", 0));
        assertEquals("No gravity", activity.directionLabel.getText().toString());

        // Turning particles off is expected to disable every particle control and label and grey
        // the type icon.
        activity.findViewById(R.id.enableParticlesMainCheckBox).performClick();
        assertFalse(prefs().getBoolean("particles_main_enabled", true));
        assertFalse(activity.particleCountBar.isEnabled());
        assertFalse(activity.directionLabel.isEnabled());
        assertFalse(activity.findViewById(R.id.labelParticlesMainSpeed).isEnabled());
        assertNotNull(activity.particleTypeIcon.getColorFilter());
    }

    @Test
    public void mainScreenOpensSettingsAndAsksBeforeLeaving() {
        MainActivity activity = open(MainActivity.class);
        activity.findViewById(R.id.buttonParticles).performClick();
        assertEquals(ParticlesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button is expected to open app_url with ACTION_VIEW, close the dialog and
        // keep the activity running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(activity.getString(R.string.app_url), store.getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back, answered with the negative button, is expected to finish the activity.
        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
