/*
 * Launches the main activity under Robolectric, waits for its list fetch to end, presses back and
 * prints the package name, the finishing state and the exit dialog's title and message. Nothing is
 * asserted; the output is only for reading.
 */
package dt.util.gameout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.hiepkhach.truyenky.chibi.hiepkhachchibi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric, presses back and prints what it shows (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.setupActivity(hiepkhachchibi.class);
        // Waiting first lets the dialog reflect whatever the fetch stored.
        ExitTest.fetched();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("package: " + activity.getPackageName() + "\nfinishing: " + activity.isFinishing()
                + "\ntitle: " + shadowOf(dialog).getTitle() + "\nmessage: " + shadowOf(dialog).getMessage());
    }
}
