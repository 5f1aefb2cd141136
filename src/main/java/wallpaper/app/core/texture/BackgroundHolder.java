/*
 * Pairs a loaded texture with its region so both can be kept and later unloaded together.
 */
package wallpaper.app.core.texture;

import engine.core.Texture;
import engine.core.TextureRegion;

/**
 * A loaded texture and the region that covers it.
 */
public class BackgroundHolder {
    public Texture texture;
    public TextureRegion region;
}
