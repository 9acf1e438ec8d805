package stub.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stub.server.StubServer;

/**
 * Stand-in for a device (see RunApp): what a phone does when the launcher icon is tapped, played
 * under Robolectric against the server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Device {
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/server/seed.json"));
        try {
            Application app = ApplicationProvider.getApplicationContext();
            pointAtServer(app, "http://127.0.0.1:" + server.port());
            connect(app);
            // A device starts the app's startup provider (WorkManager and the other initializers).
            Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity current = start(launcher);
            current = follow(app, current, 30);
            String email = System.getProperty("device.email");
            if (email != null && current.getClass().getSimpleName().equals("LoginActivity")) {
                type(current, "editEmail", email);
                type(current, "editPassword", System.getProperty("device.password"));
                current.findViewById(id(current, "btnSubmit")).performClick();
                current = follow(app, current, 30);
            }
            report(current);
        } finally {
            server.stop();
        }
    }

    /** The app reads its server's address from this setting (NetworkClient). */
    public static void pointAtServer(Context context, String baseUrl) {
        context.getSharedPreferences("melvevik_network_prefs", Context.MODE_PRIVATE).edit()
                .putString("api_base_url", baseUrl).commit();
    }

    /** A phone on a network: the active network has the internet capability. */
    public static void connect(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Starts the activity the intent names; a launcher entry that is an activity-alias starts its target. */
    private Activity start(Intent intent) {
        try {
            Context context = ApplicationProvider.getApplicationContext();
            ActivityInfo info = context.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                    info.targetActivity != null ? info.targetActivity : info.name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            started.add(controller);
            System.out.println("started " + cls.getSimpleName());
            return controller.get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper in real time for up to the given seconds, starting each activity the app starts. */
    private Activity follow(Application app, Activity current, int seconds) throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Unlike a real device, only intents that name a component are started here. An
            // implicit intent, such as one opening a browser, is dropped.
            if (next != null && next.getComponent() != null) {
                current = start(next);
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 6000) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static void type(Activity activity, String idName, String text) {
        ((TextView) activity.findViewById(id(activity, idName))).setText(text);
    }

    private static void report(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String t : texts) System.out.println("  " + t);
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Path out = Paths.get("target/screenshot.png");
        Files.createDirectories(out.getParent());
        try (FileOutputStream f = new FileOutputStream(out.toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("screenshot: " + out.toAbsolutePath());
    }

    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }
}
