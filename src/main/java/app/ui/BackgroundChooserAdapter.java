/*
 * Spinner adapter over drawable names. Each drop-down row shows the drawable whose resource name
 * equals names[position], while the collapsed view is the plain item layout with no data bound to
 * it.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.quadalor.tanks_live_wallpaper.R;

public class BackgroundChooserAdapter extends ArrayAdapter<String> {

    public String[] names;
    public Context context;

    public BackgroundChooserAdapter(Context context, String[] names) {
        super(context, R.layout.background_chooser_item, names);
        setDropDownViewResource(R.layout.background_chooser_drop_down_item);
        this.context = context;
        this.names = names;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a new row only when there is no recycled view to reuse.
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.background_chooser_drop_down_item, null);
        }
        String bgName = names[position];
        ImageView v = convertView.findViewById(R.id.iconChooserDropDawnItemImage);
        // getIdentifier resolves the name to a drawable id in this app's package and returns 0
        // when no such drawable exists.
        v.setImageResource(context.getResources().getIdentifier(bgName, "drawable", context.getPackageName()));
        return convertView;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.background_chooser_item, null);
        }
        // The closed spinner shows the same item layout for every position.
        return convertView;
    }
}
