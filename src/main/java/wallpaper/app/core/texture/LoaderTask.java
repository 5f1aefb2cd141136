/*
 * Base for texture loading tasks, with a request type that carries the asset path and the size of
 * the region to make.
 */
package wallpaper.app.core.texture;

import android.os.AsyncTask;

/**
 * Loads textures off the main thread.
 */
public abstract class LoaderTask extends AsyncTask<Object, Void, Object> {

    public static class TextureRequest {
        public final int width;
        public final int height;
        public final String path;

        public TextureRequest(int width, int height, String path) {
            this.width = width;
            this.height = height;
            this.path = path;
        }
    }
}
