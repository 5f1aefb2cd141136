package e.a.e.f.j;

/** Stand-in for the 2D engine's texture region. */
public class b_2 {

    public final float width, height;

    public b_2(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
