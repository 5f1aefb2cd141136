/*
 * Lets the user pick a wallpaper background, choose crop or stretch filling, and turn on timed
 * background changing with a show time in seconds, writing each change straight into ScreenConfig.
 * onCreate reads the stored values to set the radio buttons, spinner, checkbox and frequency
 * field, then attaches listeners that save later edits. setChangingEnabled is the shared switch:
 * when changing is on, the type spinner and preview are greyed and the frequency controls enabled,
 * and the reverse when off. It reads backgroundPreview, which the spinner listener sets to the
 * icon view of the selected item.
 */
package app.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import app.core.ScreenConfig;
import app.ui.BackgroundChooserAdapter;

import com.quadalor.tanks_live_wallpaper.R;

public class BackgroundActivity extends BaseSettingsActivity {
  public Spinner backgroundTypeSpinner;
  public ImageView backgroundPreview;
  /**
   * With state true, the preview is passed to applyDisabledStyle and only the frequency label and
   * field stay usable; with false, the colour filter is cleared and alpha 255 restored on the
   * preview if one has been set, and the type controls are enabled again.
   */
  public static void setChangingEnabled(BackgroundActivity activity, boolean state) {
    if (state) {
      activity.applyDisabledStyle(activity.backgroundPreview);
      activity.backgroundTypeSpinner.setEnabled(false);
      activity.findViewById(R.id.labelFrequency).setEnabled(true);
      activity.findViewById(R.id.txtFrequency).setEnabled(true);
      activity.findViewById(R.id.labelBackgroundType).setEnabled(false);
    } else {
      if (activity.backgroundPreview != null) {
        activity.backgroundPreview.setColorFilter(null);
        activity.backgroundPreview.setImageAlpha(255);
      }
      activity.backgroundTypeSpinner.setEnabled(true);
      activity.findViewById(R.id.labelFrequency).setEnabled(false);
      activity.findViewById(R.id.txtFrequency).setEnabled(false);
      activity.findViewById(R.id.labelBackgroundType).setEnabled(true);
    }
  }

  /**
   * Both radio handlers overwrite the filling_options string and persist settings at once;
   * onCreate treats any stored value other than crop as stretch.
   */
  public void onCropRadioClick(View view) {
    ScreenConfig.stringValues.put("filling_options", "crop");
    ScreenConfig.saveSettings();
  }

  public void onStretchRadioClick(View view) {
    ScreenConfig.stringValues.put("filling_options", "stretch");
    ScreenConfig.saveSettings();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final RadioButton radioStretch = (RadioButton) findViewById(R.id.radioStretch);
    final RadioButton radioCrop = (RadioButton) findViewById(R.id.radioCrop);
    if (ScreenConfig.getString("filling_options").equals("crop")) {
      radioCrop.setChecked(true);
    } else {
      radioStretch.setChecked(true);
    }

    backgroundTypeSpinner = (Spinner) findViewById(R.id.backgroundTypeSpinner);
    backgroundTypeSpinner.setAdapter(new BackgroundChooserAdapter(getApplicationContext(), ScreenConfig.getBgrNames()));
    backgroundTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final ImageView icon = (ImageView) view.findViewById(R.id.iconChooserItemImage);

        // The drawable is looked up by the background name at the same position, so this lookup
        // and the adapter must both use the getBgrNames order.
        icon.setImageResource(getResources().getIdentifier(ScreenConfig.getBgrNames()[position], "drawable", getPackageName()));

        // The stored type is one-based: position 0 is saved as 1, and the restore below subtracts
        // 1 again.
        ScreenConfig.setInt("background_type", position + 1, true);

        backgroundPreview = icon;

        // Runs after backgroundPreview is updated so the greyed or normal style lands on the icon
        // view that is now showing.
        setChangingEnabled(BackgroundActivity.this, ScreenConfig.getBoolean("background_changing"));
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });

    backgroundTypeSpinner.setSelection(ScreenConfig.getInt("background_type") - 1);

    final CheckBox enableBackgroundChangingCheckBox = (CheckBox) findViewById(R.id.enableBackgroundChangingCheckBox);
    enableBackgroundChangingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView,
                                   boolean isChecked) {

        ScreenConfig.setBoolean("background_changing", isChecked, true);
        setChangingEnabled(BackgroundActivity.this, isChecked);

      }
    });
    // The listener is attached first so that, when this changes the box's state, it also saves the
    // value and applies the changing state.
    enableBackgroundChangingCheckBox.setChecked(ScreenConfig.getBoolean("background_changing"));

    final TextView frequencyText = (TextView) findViewById(R.id.txtFrequency);
    // Filled before the watcher is added, so the initial text is not written back to ScreenConfig.
    frequencyText.setText("" + ScreenConfig.getInt("show_time"));
    frequencyText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String textValue = frequencyText.getText().toString();
        // An empty or non-numeric field leaves the stored show_time unchanged; a number is clamped
        // to 1..1800 seconds, so "0" saves 1 and "4000" saves 1800.
        if (textValue.equals("")) {
          return;
        }
        int showTimeSeconds;
        try {
          showTimeSeconds = Integer.parseInt(textValue);
          if (showTimeSeconds < 1) {
            showTimeSeconds = 1;
          }
        } catch (Exception e) {
          return;
        }
        if (showTimeSeconds > 30 * 60) {
          showTimeSeconds = 30 * 60;
        }
        ScreenConfig.setInt("show_time", showTimeSeconds, true);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }
}
