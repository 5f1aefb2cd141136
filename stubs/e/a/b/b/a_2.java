package e.a.b.b;

/** Stand-in for the 2D engine's camera. */
public class a_2 { }
