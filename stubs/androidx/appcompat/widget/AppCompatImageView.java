package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the AppCompat library's image view (not served here): a plain ImageView. */
public class AppCompatImageView extends ImageView {
    /**
     * The AppCompat class also has one- and three-argument constructors and supports background
     * and image tints; this stub has neither.
     */
    public AppCompatImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}
