/*
 * Reuses the background settings screen for particle options: after BackgroundActivity.onCreate
 * sets up its controls, it hides the filling options, a secondary particle layout and two
 * separators, then wires a particle type spinner, a five-entry direction spinner, three seek bars
 * and an enable checkbox to ScreenConfig keys. The seek bars map 0..100 linearly onto count, size
 * and speed ranges and save only when a drag ends. setParticlesEnabled greys or restores the
 * particle spinners, seek bars and their labels together; because the type icon and direction
 * label views only become known inside the spinner callbacks, two touched flags make each callback
 * reapply the stored enabled state once.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.core.GameContext;
import app.core.ScreenConfig;
import app.ui.BackgroundChooserAdapter;

import com.quadalor.tanks_live_wallpaper.R;

public class ParticlesActivity extends BackgroundActivity {
  public Spinner particleTypeSpinner;
  /**
   * Set on the first type selection that delivers an icon view, so the stored enabled state is
   * reapplied to that icon only on that first callback.
   */
  public boolean particleTypeTouched;
  public boolean directionTouched;
  /**
   * Working values updated on every seek bar move and written to ScreenConfig only when tracking
   * stops.
   */
  public int particleCount;
  public float particleSize;
  public float particleSpeed;
  public ImageView particleTypeIcon;
  public Spinner directionSpinner;
  public TextView directionLabel;
  public SeekBar particleCountBar;
  public SeekBar particleSizeBar;
  public SeekBar particleSpeedBar;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must run first: it sets up the inherited background controls, some of whose containers are
    // hidden right after.
    super.onCreate(savedInstanceState);

    LinearLayout layoutFillingOptions = (LinearLayout) findViewById(R.id.layoutFillingOptions);
    layoutFillingOptions.setVisibility(View.GONE);
    LinearLayout layoutParticlesSecondary = (LinearLayout) findViewById(R.id.layoutParticlesSecondary);
    layoutParticlesSecondary.setVisibility(View.GONE);


    View separator0 = findViewById(R.id.separator0);
    separator0.setVisibility(View.GONE);

    View separator2 = findViewById(R.id.separator2);
    separator2.setVisibility(View.GONE);


    particleTypeTouched = false;
    directionTouched = false;
    particleTypeSpinner = (Spinner) findViewById(R.id.particlesMainTypeSpinner);
    particleTypeSpinner.setAdapter(new BackgroundChooserAdapter(getApplicationContext(), ScreenConfig.getPrtNames()));
    particleTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final ImageView icon = (ImageView) view.findViewById(R.id.iconChooserItemImage);

        icon.setImageResource(getResources().getIdentifier(ScreenConfig.getPrtNames()[position], "drawable", getPackageName()));

        // Saved one-based like the background type; the setSelection below subtracts 1.
        ScreenConfig.setInt("particles_main_type", position + 1, true);

        particleTypeIcon = icon;
        // Apply the enabled state once, when the icon view first becomes available
        if (!particleTypeTouched) {
          particleTypeTouched = true;
          setParticlesEnabled(ScreenConfig.getBoolean("particles_main_enabled"));
        }

      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    particleTypeSpinner.setSelection(ScreenConfig.getInt("particles_main_type") - 1);


    directionSpinner = (Spinner) findViewById(R.id.particlesMainMoveDirectionSpinner);
    // Direction names are built once into a static array and reused by later instances; spinner
    // positions 0..4 follow this order and are stored as is, without the one-based shift used for
    // types.
    if (ScreenConfig.directionNames == null) {
      ScreenConfig.directionNames = new String[5];
      ScreenConfig.directionNames[0] = GameContext.getString(R.string.direction_left);
      ScreenConfig.directionNames[1] = GameContext.getString(R.string.direction_up);
      ScreenConfig.directionNames[2] = GameContext.getString(R.string.direction_right);
      ScreenConfig.directionNames[3] = GameContext.getString(R.string.direction_down);
      ScreenConfig.directionNames[4] = GameContext.getString(R.string.direction_no_gravity);
    }
    ArrayAdapter<String> directionSpinnerAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.string_chooser_item, R.id.stringChooserText, ScreenConfig.directionNames);
    directionSpinnerAdapter.setDropDownViewResource(R.layout.string_chooser_dropdown_item);
    directionSpinner.setAdapter(directionSpinnerAdapter);
    directionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ScreenConfig.setInt("particles_main_move_direction", position, true);
        directionLabel = (TextView) view.findViewById(R.id.stringChooserText);
        // Apply the enabled state once, when the label view first becomes available
        if (!directionTouched) {
          directionTouched = true;
          setParticlesEnabled(ScreenConfig.getBoolean("particles_main_enabled"));
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });
    directionSpinner.setSelection(ScreenConfig.getInt("particles_main_move_direction"));


    particleCountBar = (SeekBar) findViewById(R.id.particlesMainCountBar);
    particleCount = ScreenConfig.getInt("particles_main_count");
    particleCountBar.setMax(100);
    // Maps the stored count 6..40 onto 0..100, e.g. 23 gives (23-6)/34*100 = 50.
    particleCountBar.setProgress(Math.round((particleCount - 6.0f) / (40.0f - 6.0f) * 100.0f));


    particleSizeBar = (SeekBar) findViewById(R.id.particlesMainSizeBar);
    particleSize = ScreenConfig.getFloat("particles_main_size");
    particleSizeBar.setMax(100);
    // Same mapping for size 0.4..1.0: 0.7 gives 0.3/0.6*100 = 50.
    particleSizeBar.setProgress(Math.round((particleSize - 0.4f) / (1.0f - 0.4f) * 100.0f));

    particleSpeedBar = (SeekBar) findViewById(R.id.particlesMainSpeedBar);
    particleSpeed = ScreenConfig.getFloat("particles_main_speed");
    particleSpeedBar.setMax(100);
    // Speed 0.3..2.0: 1.15 gives 0.85/1.7*100 = 50.
    particleSpeedBar.setProgress(Math.round((particleSpeed - 0.3f) / (2.0f - 0.3f) * 100.0f));

    // Listeners are attached only after the initial setProgress calls, so restoring the bars does
    // not overwrite the working values read from ScreenConfig.
    particleCountBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Inverse of the mapping above: progress 50 gives round(0.5*34)+6 = 23; the clamps keep
        // the result in 6..40.
        particleCount = Math.round(progress / 100.0f * (40 - 6)) + 6;
        if (particleCount < 6) {
          particleCount = 6;
        }
        if (particleCount > 40) {
          particleCount = 40;
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Saving only at the end of a drag means one write per gesture; progress changed without
        // touch tracking updates particleCount but is not saved here.
        ScreenConfig.setInt("particles_main_count", particleCount, true);
      }
    });

    particleSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        particleSize = progress / 100.0f * (1.0f - 0.4f) + 0.4f;
        if (particleSize < 0.4f) {
          particleSize = 0.4f;
        }
        if (particleSize > 1.0f) {
          particleSize = 1.0f;
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Size and speed are stored through floatValues followed by saveSettings, rather than
        // through a setter.
        ScreenConfig.floatValues.put("particles_main_size", particleSize);
        ScreenConfig.saveSettings();
      }
    });

    particleSpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 50 gives 0.5*1.7+0.3 = 1.15; the clamps keep the result in 0.3..2.0.
        particleSpeed = progress / 100.0f * (2.0f - 0.3f) + 0.3f;
        if (particleSpeed < 0.3f) {
          particleSpeed = 0.3f;
        }
        if (particleSpeed > 2.0f) {
          particleSpeed = 2.0f;
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        ScreenConfig.floatValues.put("particles_main_speed", particleSpeed);
        ScreenConfig.saveSettings();
      }
    });


    final CheckBox enableParticlesMainCheckBox = (CheckBox) findViewById(R.id.enableParticlesMainCheckBox);
    enableParticlesMainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView,
                                   boolean isChecked) {
        ScreenConfig.setBoolean("particles_main_enabled", isChecked, true);
        setParticlesEnabled(isChecked);
      }
    });
    // The listener is registered before setChecked so a state change here also saves the value and
    // applies it.
    enableParticlesMainCheckBox.setChecked(ScreenConfig.getBoolean("particles_main_enabled"));
    // Applied explicitly as well because setChecked does not call the listener when the box
    // already has that state; the icon and label may still be null here, which setParticlesEnabled
    // tolerates.
    setParticlesEnabled(ScreenConfig.getBoolean("particles_main_enabled"));
  }

  /**
   * Requires the spinners and seek bars to be assigned, so it can only run once onCreate has found
   * them; the icon and label are optional and skipped while null. Disabling passes the icon to
   * applyDisabledStyle, while enabling clears its colour filter and sets alpha 255.
   */
  public final void setParticlesEnabled(boolean enabled) {
    if (enabled) {
      final ImageView myIcon = particleTypeIcon;
      if (myIcon != null) {
        myIcon.setColorFilter(null);
        myIcon.setImageAlpha(255);
      }
      final TextView myLabel = directionLabel;
      if (myLabel != null) {
        myLabel.setEnabled(true);
      }
    } else {
      final ImageView myIcon = particleTypeIcon;
      if (myIcon != null) {
        applyDisabledStyle(myIcon);
      }
      final TextView myLabel = directionLabel;
      if (myLabel != null) {
        myLabel.setEnabled(false);
      }
    }
    particleTypeSpinner.setEnabled(enabled);
    directionSpinner.setEnabled(enabled);
    particleCountBar.setEnabled(enabled);
    particleSizeBar.setEnabled(enabled);
    particleSpeedBar.setEnabled(enabled);
    findViewById(R.id.labelParticlesMainType).setEnabled(enabled);
    findViewById(R.id.labelParticlesMainDirectionType).setEnabled(enabled);
    findViewById(R.id.labelMaxParticlesMainCount).setEnabled(enabled);
    findViewById(R.id.labelParticlesMainSize).setEnabled(enabled);
    findViewById(R.id.labelParticlesMainSpeed).setEnabled(enabled);
  }
}
