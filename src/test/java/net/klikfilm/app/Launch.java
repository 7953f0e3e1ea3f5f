package net.klikfilm.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start command (tools/start.sh): runs the app under Robolectric against the server stand-in.
 * It delivers an intent as Android would (the launcher intent unless start.component or
 * start.data say otherwise, with start.extras "key=value,key=int:3"), follows the activities the
 * app starts for start.seconds, then prints the top activity and the texts on its screen (a
 * start.component or start.data opens after the app's own start from the launcher, as for a
 * returning user); draw()
 * also saves target/screen.png. The display is a phone's (1080x1920 pixels). Not part of the test suite.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Launch {

    @Test
    public void run() throws Exception {
        launch(false);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void draw() throws Exception {
        launch(true);
    }

    private void launch(boolean draw) throws Exception {
        if (!System.getProperty("start.component", "").isEmpty() || !System.getProperty("start.data", "").isEmpty()) {
            // a screen or link opens in an app the user has started before: the launcher's start runs first
            System.out.println("[start] the app's start from the launcher: " + Screens.startFromLauncher());
        }
        Intent intent = intent();
        long seconds = Long.parseLong(System.getProperty("start.seconds", "5"));
        Activity top = null;
        for (int hop = 0; hop < 10 && intent != null; hop++) {
            System.out.println("[start] " + intent);
            Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(activity, intent).setup().get();
            intent = follow(top, seconds);
        }
        System.out.println("[start] top activity: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        print(root, "");
        if (draw) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            // a device draws a frame every 16 ms: scrolls and fades in progress run on frames
            for (int frame = 0; frame < 60; frame++) {
                root.draw(new Canvas(bitmap));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] screen saved to " + png.getAbsolutePath());
        }
    }

    /** Runs the app for the time given; returns the next activity it started, as Android would resolve it. */
    private static Intent follow(Activity activity, long seconds) throws IOException {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return resolve(next);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    private static Intent resolve(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("[start] handed to another app: " + intent);
                return null;
            }
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        return intent;
    }

    private static Intent intent() {
        String component = System.getProperty("start.component", "");
        String data = System.getProperty("start.data", "");
        Intent intent;
        if (!component.isEmpty()) {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), component);
        } else if (!data.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        } else {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        }
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                String value = extra.substring(eq + 1);
                if (value.startsWith("int:")) {
                    intent.putExtra(extra.substring(0, eq), Integer.parseInt(value.substring(4)));
                } else {
                    intent.putExtra(extra.substring(0, eq), value);
                }
            }
        }
        return resolve(intent);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = view instanceof EditText ? ((EditText) view).getHint() : null;
            if (text != null && text.length() > 0) {
                System.out.println("[screen] " + indent + text);
            } else if (hint != null) {
                System.out.println("[screen] " + indent + "(" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
