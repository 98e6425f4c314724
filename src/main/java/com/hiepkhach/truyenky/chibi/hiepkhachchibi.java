package com.hiepkhach.truyenky.chibi;

import android.app.Activity;
import android.os.Bundle;

import dt.util.gameout.DialogExit;
import dt.util.gameout.LoadExit;

/**
 * The app's main activity: runs the package check, fetches the exit list, and shows the exit
 * dialog on the back key.
 */
public class hiepkhachchibi extends Activity {
    public static Activity act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        act = this;
        super.onCreate(savedInstanceState);
        DialogExit.CancelClick();
        // Fetches the exit list off the main thread, so a slow server can't freeze the screen.
        new Thread(new Runnable() {
            public void run() {
                LoadExit.regExit(hiepkhachchibi.this);
            }
        }, "regExit").start();
    }

    @Override
    public void onBackPressed() {
        new DialogExit(this).show();
    }
}
