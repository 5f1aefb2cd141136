/*
 * Holds four shared zones, one per screen quarter, the lower half left and right first, then the
 * upper half; inset changes them for every user.
 */
package effects.particle.spawn;

import app.layout.anchor.AnchorBase;

/**
 * The four quarters of the screen that particles without gravity start in.
 */
public final class SpawnZoneRegistry {

    public static final AnchorBase[] zones = {
            new AnchorBase(0f, 0f, 0.5f, 0.5f),
            new AnchorBase(0.5f, 0f, 1f, 0.5f),
            new AnchorBase(0f, 0.5f, 0.5f, 1f),
            new AnchorBase(0.5f, 0.5f, 1f, 1f)
    };
}
