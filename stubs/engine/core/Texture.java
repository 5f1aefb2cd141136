package engine.core;

import android.graphics.Bitmap;

/** Stand-in for the 2D engine's texture: the decoded picture, until unload() unloads it. */
public class Texture {

    public final String path;
    public Bitmap bitmap;

    public Texture(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
    }

    public void unload() {
        bitmap.recycle();
        bitmap = null;
    }
}
