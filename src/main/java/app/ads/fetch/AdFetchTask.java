/*
 * Requests one ad for a package name from the configured ad server on a background thread, then
 * reports the outcome to an AdListener on the main thread. doInBackground makes two HTTP requests,
 * one for a two-line text answer and one for the picture it names, and stores the results in the
 * public fields. onPostExecute reads those fields and calls exactly one listener method.
 */
package app.ads.fetch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import app.core.GameContext;

import com.quadalor.tanks_live_wallpaper.R;

/**
 * Asks the ad server (the ad_server_url setting) for an ad for the given package, off the main
 * thread, and hands the ad or the failure to the listener.
 */
public class AdFetchTask extends AsyncTask<Void, Void, Boolean> {

    public final String packageName;
    public final AdListener listener;
    public String link;
    public Bitmap image;
    /**
     * Set only when a request throws IOException; it stays null when the server answers with
     * another status or the picture does not decode, so onAdFailed may receive null.
     */
    public Exception error;

    public AdFetchTask(String packageName, AdListener listener) {
        this.packageName = packageName;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            String server = GameContext.getString(R.string.ad_server_url);
            // The package name is URL-encoded into the query, while ad_server_url is used exactly
            // as stored, with nothing added between it and the path.
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/ad?package=" + URLEncoder.encode(packageName, "UTF-8")).openConnection();
            // 204: no ad for this package
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            // The answer is the ad's link, then its picture's path on the server.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            link = reader.readLine();
            String imagePath = reader.readLine();
            // The picture stream is closed by try-with-resources even when decoding throws.
            try (InputStream in = new URL(server + imagePath).openStream()) {
                image = BitmapFactory.decodeStream(in);
            }
            return image != null;
        } catch (IOException ex) {
            error = ex;
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        if (loaded) {
            listener.onAdLoaded(link, image);
        } else {
            listener.onAdFailed(error);
        }
    }
}
