package com.customer.mydairyapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.customer.mydairyapp.Activity.MainActivity;
import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.Database.PostsDatabaseHelper;
import com.customer.mydairyapp.LoginSetUp.LoginActivity;
import com.customer.mydairyapp.Util.ProjectMethodes;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import dairy.service.DairyService;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the dairy service stand-in once for the test JVM, points the app at this machine, clears
 * the app's static state between tests and helps tests wait for replies.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static synchronized void setUp() throws Exception {
        if (System.getProperty("mydairy.service.url") == null) {
            System.setProperty("mydairy.ftp.host", "127.0.0.1");
            System.setProperty("mydairy.service.url", new DairyService(new File("stubs/service/seed.json")).start(0));
        }
        // each test has a new application and data folder, so the helpers' shared handles go
        DatabaseHelper.db = null;
        clear(DatabaseHelper.class, "mInstance");
        clear(PostsDatabaseHelper.class, "sInstance");
        ProjectMethodes.IsFirsttime = false;
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Signs in through LoginActivity, as a user does. */
    public static void signIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_PhoneNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        waitForStarted(login, MainActivity.class);
    }

    /** The date offset days from today, as dd-MM-yyyy. */
    public static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
    }

    /** Asks the service directly, to see what it holds. */
    public static JSONArray post(String method, JSONObject request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("mydairy.service.url") + method).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return new JSONArray(in.useDelimiter("\\A").next());
        }
    }

    /** Runs the main looper until the condition holds, as replies arrive from background threads. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another and returns that intent. */
    public static Intent waitForStarted(Activity activity, Class<?> started) throws InterruptedException {
        final Intent[] next = new Intent[1];
        waitUntil(started.getSimpleName(), () -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(started.getName())) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }
}
