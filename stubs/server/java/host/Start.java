/*
 * The host's part of starting the app: Robolectric stands in for the Android device. It starts the
 * server stand-in, launches the launcher activity, accepts the privacy dialog, then opens each
 * activity the app starts (as the system would) until the main screen is up, and prints what it
 * shows. Run it with the README's start command.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsazo.newrepairclient.ui.activity.ActivityGuidepage;
import com.elsazo.newrepairclient.ui.activity.ActivityMan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import server.ShopServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ShopServer.start(Integer.getInteger("newrepairclient.port", 18080));
        Activity guide = Robolectric.buildActivity(ActivityGuidepage.class).setup().get();
        DialogFragment privacy = (DialogFragment) ((FragmentActivity) guide).getSupportFragmentManager().findFragmentByTag("FRAGMENT_ALL_DIALOG");
        privacy.getDialog().findViewById(com.elsazo.newrepairclient.R.id.tv_dialog_confirm).performClick();
        Activity main = follow(ActivityMan.class, 30);
        System.out.println("main screen: " + texts(main.getWindow().getDecorView()));
    }

    /** Idles the main looper until the condition holds, or fails after the given seconds. */
    public static void await(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }

    /** Opens each activity the app starts, as the system would, until one of the given class is up. */
    public static <T extends Activity> T follow(Class<T> target, int seconds) throws Exception {
        Intent[] next = new Intent[1];
        while (true) {
            await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, seconds);
            Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next[0]).setup().get();
            if (cls == target) {
                return target.cast(activity);
            }
        }
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
