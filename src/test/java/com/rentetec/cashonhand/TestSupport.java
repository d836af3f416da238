package com.rentetec.cashonhand;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.wsutils.ApiInterface;

import java.lang.reflect.Field;
import java.net.BindException;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import cashserver.ApiServer;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Runs the server stand-in where the app's server setting points, and opens and reads the app's screens. */
public final class TestSupport {

    private static final AtomicInteger users = new AtomicInteger();
    private static ApiServer server;

    private TestSupport() {
    }

    /** Starts the server stand-in once; a server that already listens there (an earlier sandbox's) is used. */
    public static synchronized void startServer() throws Exception {
        if (server != null) {
            return;
        }
        int port = Uri.parse(CashPoint.getContext().getString(R.string.server_url)).getPort();
        try {
            server = ApiServer.start(port, Paths.get(ApiServer.VOUCHERS));
        } catch (BindException alreadyRunning) {
            // served by the instance that an earlier Robolectric sandbox started
        }
    }

    /** Points the app's client at a port where nothing listens, so that its requests fail, until closed. */
    public static AutoCloseable serverDown() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Field client = CashPoint.class.getDeclaredField("retrofit");
        client.setAccessible(true);
        client.set(null, CashPoint.getClient().newBuilder().baseUrl("http://127.0.0.1:" + port + "/").build());
        return () -> client.set(null, null);
    }

    /** Runs the main looper until the condition holds: the app's requests answer on other threads. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for the app");
    }

    public static String newEmail() {
        return "user" + System.nanoTime() + "-" + users.incrementAndGet() + "@example.com";
    }

    /** Registers a new user with the server and saves it as LoginActivity does: a logged-in user. */
    public static UserModel.Data loggedInUser() throws Exception {
        startServer();
        UserModel model = api().registration("registration", newEmail(), "secret1", "Tester", "9876543210").execute().body();
        SharedPrefs.putInteger("UserId", model.data.userId);
        SharedPrefs.putString("EmailAddress", model.data.email);
        SharedPrefs.putString("Phone", model.data.phone);
        SharedPrefs.putString("UserCode", model.data.usercode);
        SharedPrefs.putString("UserName", model.data.username);
        SharedPrefs.setPoints(model.data.totalEarnPoints);
        return model.data;
    }

    public static ApiInterface api() {
        return CashPoint.getClient().create(ApiInterface.class);
    }

    /** Builds a screen from the intent that starts it, as Android does, once its opening request has answered. */
    public static <T extends AppCompatActivity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("tag") == null);
        return activity;
    }

    /** Builds the screen that the activity started. */
    public static <T extends AppCompatActivity> T next(Activity from, Class<T> screen) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Lays a list out and taps a row (its cardView where it has one); gives the row. */
    public static View tapRow(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        View card = row.findViewById(R.id.cardView);
        (card != null ? card : row).performClick();
        return row;
    }

    /** The message of the dialog on screen (an alert or the reward), or null. */
    public static String alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null || !d.isShowing() ? null : d.findViewById(R.id.tvMessage);
        return message == null ? null : message.getText().toString();
    }

    /** Waits for an alert newer than the given dialog and gives its message. */
    public static String alertAfter(Dialog before) throws InterruptedException {
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && alert() != null);
        return alert();
    }

    /** The reward dialog on screen (an ad's dialog may show too), or null. */
    public static Dialog reward() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tvPoint) != null) {
                return d;
            }
        }
        return null;
    }

    /** The interstitial ad on screen, or null. */
    public static TextView ad() {
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup content = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.content);
        View v = content == null ? null : content.getChildAt(0);
        return v instanceof TextView && "Ad".contentEquals(((TextView) v).getText()) ? (TextView) v : null;
    }

    /** No app takes market: links any more; a browser takes the store's web page. */
    public static void onlyBrowserTakes(Activity activity, String page) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
    }
}
