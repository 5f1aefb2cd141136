package wallpaper.app.core.screen;

/**
 * The engine's scene: a layer whose G(dt) is the frame update of everything attached to it.
 */
public class Screen extends e.a.c.a_2 {
}
