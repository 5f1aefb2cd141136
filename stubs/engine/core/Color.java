package engine.core;

/** Stand-in for the 2D engine's colour; d_4 is the alpha. */
public class Color {
    public float d_4 = 1f;
}
