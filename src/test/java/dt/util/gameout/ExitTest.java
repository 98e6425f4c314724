/*
 * Runs the main activity under Robolectric against a local HTTP server that stands in for the list
 * host, then checks what LoadExit records, which dialog the back key shows and what its buttons
 * do. serve resets LoadExit's static fields and points Constants.URL_EXIT at the server before
 * each test, since statics outlive a single activity. start sets the served body, launches the
 * activity and waits for its background fetch, so assertions see the finished result. The hold
 * latch lets a test stall the reply to show the activity does not wait for it.
 */
package dt.util.gameout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.hiepkhach.truyenky.chibi.hiepkhachchibi;
import com.sun.net.httpserver.HttpServer;

import dt.util.gamepu.Constants;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /**
     * Counts every request the server receives, so a test can prove that no fetch was made.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private volatile String body = "";
    /**
     * A count of zero lets await return at once; a test swaps in a latch of one to stall replies
     * until it counts down.
     */
    private volatile CountDownLatch hold = new CountDownLatch(0);
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        LoadExit.IsCheck = false;
        LoadExit.ispa = false;
        LoadExit.MessExit = null;
        LoadExit.LinkExit = null;
        // Port 0 lets the OS pick a free port, which is read back when URL_EXIT is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            requests.incrementAndGet();
            try {
                hold.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // HttpServer reads -1 as no body and 0 as chunked, so an empty list is sent with -1.
            ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        Constants.URL_EXIT = "http://127.0.0.1:" + server.getAddress().getPort() + "/exit.txt";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private Activity start(String list) throws Exception {
        body = list;
        Activity activity = Robolectric.setupActivity(hiepkhachchibi.class);
        fetched();
        return activity;
    }

    /**
     * Joins each live thread named regExit, the name the activity gives its fetch thread; if the
     * fetch has already ended, the loop joins nothing.
     */
    static void fetched() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("regExit")) {
                thread.join();
            }
        }
    }

    private AlertDialog back(Activity activity) {
        activity.onBackPressed();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idles the main looper so work posted by the click has run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fetchesOneEntryOfTheListAtStartWithoutWaitingForIt() throws Exception {
        hold = new CountDownLatch(1);
        body = "0@1#Get one#http://one.test,2#Get two#http://two.test";
        Robolectric.setupActivity(hiepkhachchibi.class);
        // The reply is still held here, so the activity finished creating before any list arrived.
        assertFalse(LoadExit.IsCheck);
        hold.countDown();
        fetched();
        assertTrue(LoadExit.IsCheck);
        // The test accepts either entry of the list, as long as each message comes with its own
        // link.
        assertTrue(LoadExit.MessExit.equals("Get one") && LoadExit.LinkExit.equals("http://one.test")
                || LoadExit.MessExit.equals("Get two") && LoadExit.LinkExit.equals("http://two.test"));
    }

    @Test
    public void leavesNoMessageOnBadListsAndFetchesNothingWhenBlocked() throws Exception {
        for (String list : new String[]{"", "1#Get#http://a.test", "0@1#Get", "0@30000#Get#http://a.test",
                "0@1# #http://a.test", "1111@1#Get#http://a.test"}) {
            start(list);
            assertNull(list, LoadExit.MessExit);
            assertFalse(list, LoadExit.IsCheck);
        }
        int seen = requests.get();
        // With IsCheck already set, no new request may be made, and none either once the active
        // network is removed; the unchanged request count checks both cases.
        LoadExit.IsCheck = true;
        start("0@1#Get#http://a.test");
        LoadExit.IsCheck = false;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start("0@1#Get#http://a.test");
        assertNull(LoadExit.MessExit);
        assertEquals(seen, requests.get());
    }

    @Test
    public void packageCheckFinishesThisBuild() throws Exception {
        Activity activity = start("");
        // The test build runs as com.ab.xp, and for it the check finishes the activity and leaves
        // Constants.game false.
        assertEquals("com.ab.xp", activity.getPackageName());
        assertTrue(activity.isFinishing());
        assertFalse(Constants.game);
        hiepkhachchibi.act = Robolectric.setupActivity(Activity.class);
        // Here ispa alone decides CancelClick: true leaves act running, false finishes it.
        LoadExit.ispa = true;
        LoadExit.CancelClick();
        assertFalse(hiepkhachchibi.act.isFinishing());
        LoadExit.ispa = false;
        LoadExit.CancelClick();
        assertTrue(hiepkhachchibi.act.isFinishing());
    }

    @Test
    public void plainExitOpensNothing() throws Exception {
        Activity activity = start("");
        AlertDialog dialog = back(activity);
        assertEquals("Exit game", shadowOf(dialog).getTitle());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // Back is pressed again because the negative button dismissed the previous dialog.
        click(back(activity), AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadPromptOpensTheLink() throws Exception {
        Activity activity = start("0@1#Get it#http://a.test/app");
        AlertDialog dialog = back(activity);
        assertEquals("Download game", shadowOf(dialog).getTitle());
        assertEquals("Get it", shadowOf(dialog).getMessage());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        // Dismissing the download prompt leaves IsCheck false.
        assertFalse(LoadExit.IsCheck);
        click(back(activity), AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://a.test/app", intent.getDataString());
    }
}
