/*
 * Random helpers sharing one Random.
 */
package wallpaper.app.core.math;

import java.util.Random;

public final class MathUtils {

    public static final Random random = new Random();

    public static float randomFloat(float min, float max) {
        // nextFloat is in [0, 1), so the result reaches min but not max.
        return min + random.nextFloat() * (max - min);
    }

    /**
     * Both ends are included.
     */
    public static int randomInt(int min, int max) {
        // Example: (1, 2) gives 1 + nextInt(2), so 1 or 2; max below min throws
        // IllegalArgumentException.
        return min + random.nextInt(max - min + 1);
    }

    public static double randomDouble(double min, double max) {
        return min + random.nextDouble() * (max - min);
    }
}
