/*
 * Base for the settings screens: loads the shared context and settings, shows the common layout,
 * and greys out pictures of disabled options.
 */
package app.settings;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ImageView;

import app.core.GameContext;

import com.quadalor.tanks_live_wallpaper.R;

/**
 * Shows the settings layout that both settings screens bind.
 */
public class BaseSettingsActivity extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs first so the settings are loaded before any subclass reads them.
    GameContext.init(this);
    setContentView(R.layout.activity_settings);
  }

  /**
   * Greys out a picture. Undone with setColorFilter(null) and an image alpha of 255.
   */
  public final void applyDisabledStyle(ImageView view) {
    view.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
    // 100 of 255 leaves the picture at about 39 percent opacity.
    view.setImageAlpha(100);
  }
}
