package net.klikfilm.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.klikfilm.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives screens the way the app moves between them.
 */
public final class Screens {

    /** Starts the app from the launcher, as a user does, and returns the intent it opens Home with. */
    public static Intent startFromLauncher() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        return next(splash);
    }

    /** Waits for the activity to start another one, and returns that intent. */
    public static Intent next(Activity activity) {
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** A field of a screen (its views and adapters are package-private or private). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + name);
    }

    /**
     * Signs in on the login screen with the demo members' password, as a member does, and waits
     * for the restart it opens.
     */
    public static void signIn(String email) {
        com.app.klikfilm.LoginActivity login = open(com.app.klikfilm.LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.app.klikfilm.LoginActivity.class));
        ((android.widget.EditText) login.findViewById(R.id.et_email)).setText(email);
        ((android.widget.EditText) login.findViewById(R.id.et_password)).setText("rahasia123");
        login.findViewById(R.id.btn_login).performClick();
        org.junit.Assert.assertEquals(SplashActivity.class.getName(), next(login).getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Signs the phone in with the token its USSD code gave, as a phone member does, and waits for the restart. */
    public static void signInByUssd(String phone) {
        com.app.klikfilm.LoginWithTokenActivity login = open(com.app.klikfilm.LoginWithTokenActivity.class);
        type(login, R.id.et_token, TestServer.get().lastCode("ussd:" + phone));
        click(login, R.id.btn_submit_token);
        next(login);
    }

    /** A link as Android delivers it: a view intent resolved to the app's screen that declares it. */
    public static Intent link(String uri) {
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return link.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).getComponentInfo().getComponentName());
    }

    public static void type(Activity screen, int id, String text) {
        ((android.widget.EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view, then lets the screen settle (its buttons take one tap at a time). */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** How the app last signed in: the "is_member_login" code it keeps. */
    public static int memberLogin() {
        return com.app.klikfilm.util.PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getInt("is_member_login", 0);
    }

    /** Opens the screen by an intent that names it alone. */
    public static <T extends Activity> T open(Class<T> activity) {
        return open(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    public static <T extends Activity> T open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Taps the row at the position of a list, on the view of the row that listens for taps. */
    public static void tap(androidx.recyclerview.widget.RecyclerView list, int position) {
        tap(list, position, 0);
    }

    /** Taps the view with the id in the row at the position of a list. */
    public static void tap(androidx.recyclerview.widget.RecyclerView list, int position, int viewId) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        if (viewId != 0) {
            row.findViewById(viewId).performClick();
            return;
        }
        assertNotNull(clickable(row));
        clickable(row).performClick();
    }

    private static android.view.View clickable(android.view.View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
