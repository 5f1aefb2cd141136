package engine.core;

/** Stand-in for the 2D engine's GL state. */
public class GLState {

    public boolean dither;

    public void enableDither() { dither = true; }
}
