/*
 * Builds the exit prompt, taking its text from the state that LoadExit.regExit leaves behind. When
 * LoadExit.MessExit is set, the prompt offers a download: Yes opens LoadExit.LinkExit and No still
 * exits. Otherwise it is a plain exit question. Both exit paths reset LoadExit.IsCheck so that the
 * next regExit call fetches again.
 */
package dt.util.gameout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.hiepkhach.truyenky.chibi.hiepkhachchibi;

import dt.util.gamepu.Constants;

public class DialogExit extends AlertDialog.Builder {
    public DialogExit(Context context) {
        super(context);

        // The cast requires the context to be an Activity, because both buttons finish it
        // directly.
        final Activity activity = (Activity) context;
        String ms;

        // A non-null MessExit means regExit stored a usable entry, so the remote text replaces the
        // default question.
        if (LoadExit.MessExit != null) {
            setTitle("Download game");
            ms = LoadExit.MessExit;
        } else {
            setTitle("Exit game");
            ms = "Do you want to exit the game now?";
        }

        setMessage(ms);

        setCancelable(true);

        setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                onOpenLink(activity);
                activity.finish();
                LoadExit.IsCheck = false;
                dialog.dismiss();
            }
        });

        setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // With a remote message, declining still exits the game; in the plain prompt, No
                // only closes the dialog and play continues.
                if (LoadExit.MessExit != null) {
                    activity.finish();
                    LoadExit.IsCheck = false;
                }
                dialog.dismiss();
            }
        });
    }

    public static void CancelClick() {
        String cop = String.valueOf(
                new char[]{'c', 'o', 'm',
                        '.', 'h', 'i',
                        'e', 'p', 'k',
                        'h', 'a', 'c',
                        'h', '.', 't',
                        'r', 'u', 'y',
                        'e', 'n', 'k',
                        'y', '.', 'c',
                        'h', 'i', 'b', 'i'});

        // A package name that does not match the fixed one finishes the activity; a match sets
        // ispa so that LoadExit.CancelClick keeps the game open.
        if (!hiepkhachchibi.act.getPackageName().equals(cop) ) {
            hiepkhachchibi.act.finish();
        } else {
            Constants.game = true;
            LoadExit.ispa = true;
        }
    }

    public static void onOpenLink(Activity activity) {
        // A link is opened only when a remote message exists, and a failure to start the viewer is
        // swallowed so the exit still goes ahead.
        if (LoadExit.MessExit != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(LoadExit.LinkExit));
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }
}
