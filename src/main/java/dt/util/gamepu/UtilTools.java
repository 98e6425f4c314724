/*
 * Static helpers for network checks and text downloads. isNetworkAvailable asks the system
 * connectivity service whether an active connection is up, downloadUrlToString reads a whole URL
 * body as UTF-8, and isStrNullOrEmpty treats null and the empty string alike.
 */
package dt.util.gamepu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class UtilTools {
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, so the result is false rather than an
        // exception.
        return info != null && info.isConnected();
    }

    /**
     * Returns the body of a GET of the url as UTF-8 text, or null on any failure.
     */
    public static String downloadUrlToString(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isStrNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
