/*
 * A mutable width and height pair, as returned by ScreenConfig.fitSize.
 */
package wallpaper.app.core.math;

public class Size {

    public float x;
    public float y;

    public Size(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
