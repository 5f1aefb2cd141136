/*
 * Turns a screen zone, kept as fixed fractions, into pixel bounds for the current screen size.
 */
package app.layout.anchor;

import app.core.ScreenConfig;

/**
 * A zone of the screen, as fractions of its width and height.
 */
public class AnchorBase {

    public final float left, bottom, right, top;
    public float minX, maxX, minY, maxY;

    public AnchorBase(float left, float bottom, float right, float top) {
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.top = top;
    }

    /**
     * Sets the bounds to the zone less size on each side.
     */
    public void inset(float size) {
        // Each call starts again from the fractions, so repeated calls do not shrink the zone
        // further, but a new screen size needs a new call.
        minX = left * ScreenConfig.width + size;
        maxX = right * ScreenConfig.width - size;
        minY = bottom * ScreenConfig.height + size;
        maxY = top * ScreenConfig.height - size;
    }
}
