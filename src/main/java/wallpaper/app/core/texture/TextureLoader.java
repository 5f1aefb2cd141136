/*
 * Loads image assets into textures and keeps the shared map of named particle regions; it reads
 * assets through GameContext.context, so init must have run.
 */
package wallpaper.app.core.texture;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import app.core.GameContext;
import engine.core.Texture;
import engine.core.TextureRegion;

public final class TextureLoader {

    /** The particle regions, by name ("particle_1", "particle_2"). */
    public static final HashMap<String, TextureRegion> regions = new HashMap<>();

    /**
     * Loads an asset into a texture and region of width x height.
     */
    public static BackgroundHolder load(String path, int width, int height) {
        try (InputStream in = GameContext.context.getAssets().open(path)) {
            BackgroundHolder holder = new BackgroundHolder();
            holder.texture = new Texture(path, BitmapFactory.decodeStream(in));
            // The region size comes from the arguments, not from the decoded bitmap.
            holder.region = new TextureRegion(width, height);
            return holder;
        } catch (IOException ex) {
            // A missing or unreadable asset becomes an unchecked exception, so callers need no
            // IOException handling.
            throw new IllegalStateException("Cannot load " + path, ex);
        }
    }
}
