/*
 * Fetches a remote exit configuration and keeps one randomly chosen message and link in static
 * fields for DialogExit. The response is split on "@", then ",", then "#". A first field of "1111"
 * closes the game.
 */
package dt.util.gameout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import com.hiepkhach.truyenky.chibi.hiepkhachchibi;

import dt.util.gamepu.Constants;
import dt.util.gamepu.UtilTools;

public class LoadExit {
    /**
     * This stays true once an entry is stored, which blocks refetches until DialogExit resets it.
     */
    public static boolean IsCheck = false;
    public static boolean ispa = false;
    public static String MessExit;
    public static String LinkExit;

    public static void CancelClick() {
        if (!ispa) {
            hiepkhachchibi.act.finish();
        }
    }

    @SuppressLint("NewApi")
    public static synchronized void regExit(Context ctx) {
        if (!UtilTools.isNetworkAvailable(ctx)) {
            return;
        }
        if (IsCheck) {
            return;
        }

        MessExit = null;
        LinkExit = null;

        // Relaxing the thread policy lets the blocking download below run on any calling thread,
        // including the main one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        String response = UtilTools.downloadUrlToString(Constants.URL_EXIT);

        if (response == null) {
            response = "";
        }

        if (UtilTools.isStrNullOrEmpty(response)) {
            return;
        }

        // Expected format: flag@id#message#link,id#message#link,...
        String parts[] = response.split("@");
        if (parts.length > 0 && parts[0].equalsIgnoreCase("1111")) {
            hiepkhachchibi.act.finish();
            return;
        }
        if (parts.length < 2) {
            return;
        }
        String entries[] = parts[1].split(",");
        // Rounding a value in [0, n) yields 0..n, and n wraps to 0. For 3 entries, 0 covers
        // [0,0.5) and [2.5,3), so each index is equally likely.
        int r = (int) Math.round(Math.random() * (entries.length));
        r = (r == entries.length) ? 0 : r;
        try {
            String fields[] = entries[r].split("#");
            // An entry needs an id, a message and a link, and id "30000" is skipped. Any exception
            // clears both fields.
            if (fields.length >= 3 && !fields[0].equalsIgnoreCase("30000")) {
                MessExit = fields[1].trim();
                LinkExit = fields[2].trim();
                if (UtilTools.isStrNullOrEmpty(MessExit)) {
                    MessExit = null;
                    LinkExit = null;
                    return;
                }
                IsCheck = true;
            }
        } catch (Exception e) {
            MessExit = null;
            LinkExit = null;
            return;
        }
    }
}
