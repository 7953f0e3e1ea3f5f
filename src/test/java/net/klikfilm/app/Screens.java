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
