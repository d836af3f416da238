package com.rentetec.cashonhand;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.wsutils.ApiInterface;

import java.net.BindException;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import cashserver.ApiServer;

/** Runs the server stand-in where the app's server setting points, and waits for the app's requests. */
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
        UserModel model = CashPoint.getClient().create(ApiInterface.class)
                .registration("registration", newEmail(), "secret1", "Tester", "9876543210").execute().body();
        SharedPrefs.putInteger("UserId", model.data.userId);
        SharedPrefs.putString("EmailAddress", model.data.email);
        SharedPrefs.putString("Phone", model.data.phone);
        SharedPrefs.putString("UserCode", model.data.usercode);
        SharedPrefs.putString("UserName", model.data.username);
        SharedPrefs.setPoints(model.data.totalEarnPoints);
        return model.data;
    }
}
