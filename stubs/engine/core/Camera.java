package engine.core;

/** Stand-in for the 2D engine's camera. */
public class Camera { }
