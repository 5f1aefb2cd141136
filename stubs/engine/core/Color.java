package engine.core;

/** Stand-in for the 2D engine's colour. */
public class Color {
    public float alpha = 1f;
}
