/*
 * Circle data for hit tests; radius and radiusSquared are separate fields, each set on its own.
 */
package wallpaper.app.core.math;

public class HitCircle {

    public static class Point {
        public float x;
        public float y;
    }

    public final Point center = new Point();
    public float radius;
    public float radiusSquared;
}
