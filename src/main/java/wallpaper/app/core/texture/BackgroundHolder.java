package wallpaper.app.core.texture;

import engine.core.Texture;

/**
 * A loaded texture and the region that covers it.
 */
public class BackgroundHolder {
    public Texture texture;
    public e.a.e.f.j.b_2 region;
}
