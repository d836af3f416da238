/*
 * Finds the activity that the package manager names as the app's launch target and starts it with
 * that launch intent through Robolectric. The test checks that this is the login screen and that
 * its email, password, login, register and forgot-password views are shown. The server is started
 * before the activity.
 */
package com.rentetec.cashonhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rentetec.cashonhand.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher would: the MAIN/LAUNCHER activity of the manifest. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensTheLoginScreen() throws Exception {
        TestSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent carries only a class name, so the class is loaded by name; the
        // unchecked cast is why the method suppresses the warning.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());

        // setup() runs the lifecycle through resume to a visible activity, so isShown can be
        // checked on its views.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(LoginActivity.class, activity.getClass());
        for (int id : new int[]{R.id.edtEmailAddress, R.id.edtPassword, R.id.btnLogin, R.id.llRegister, R.id.tvForgot}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }
}
