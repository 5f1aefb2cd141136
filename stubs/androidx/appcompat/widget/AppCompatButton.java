package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for the AppCompat library's button (not served here): a plain Button. */
public class AppCompatButton extends Button {
    /**
     * The AppCompat class also has one- and three-argument constructors and applies background
     * tinting; this stub has only the two-argument constructor and no tint.
     */
    public AppCompatButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
