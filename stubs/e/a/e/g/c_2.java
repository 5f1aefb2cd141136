package e.a.e.g;

/** Stand-in for the 2D engine's GL state. */
public class c_2 {

    public boolean dither;

    public void a() { dither = true; }
}
