package wallpaper.app.core.screen;

import engine.core.entity.Layer;

/**
 * The engine's scene: a layer whose update(dt) is the frame update of everything attached to it.
 */
public class Screen extends Layer {
}
