package com.elsazo.newrepairclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanLogin;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.proxy.db.DaoManager;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.proxy.network.OkHttpApi;
import com.elsazo.newrepairclient.ui.activity.ActivityLogin;
import com.elsazo.newrepairclient.ui.activity.ActivityMan;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import host.Start;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in: one server per JVM, its state and
 * the app's database put back before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ShopServer server;

    @Before
    public void resetState() throws Exception {
        if (server == null) {
            server = ShopServer.start(Integer.getInteger("newrepairclient.port", 18080));
        }
        server.reset();
        DaoManager.getDaoSession().getDBModelBeanDao().deleteAll();
        DaoManager.getDaoSession().getDBModelOtherDao().deleteAll();
        ShadowToast.reset();
    }

    /** Every activity a test opened, closed after it so none keeps listening on the EventBus. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeActivities() throws InterruptedException {
        settle();
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).close();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        opened.clear();
        ConstantAPI.expiryTime = 0;
        ConstantAPI.shoppingNum = 0;
    }

    /**
     * Lets the app's requests still in flight come back to the screens that sent them, so no
     * answer lands on a closed screen during the next test.
     */
    private static void settle() throws InterruptedException {
        OkHttpClient.Builder builder = ReflectionHelpers.getStaticField(OkHttpApi.class, "builder");
        if (builder != null) {
            Dispatcher requests = builder.build().dispatcher(); // every client the app builds shares it
            Start.await(() -> requests.runningCallsCount() == 0 && requests.queuedCallsCount() == 0, 10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Leaves a screen as the back key would, then lets its answers still in flight and two seconds of its timers run. */
    protected static void leave(Activity activity) throws InterruptedException {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Rebuilds a screen as turning the device does, keeping what it saved, and answers the new one. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                T recreated = (T) controller.recreate().get();
                shadowOf(Looper.getMainLooper()).idle();
                return recreated;
            }
        }
        throw new IllegalArgumentException(activity + " was not opened by the test");
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls), cls);
    }

    protected static <T extends Activity> T launch(Intent intent, Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Opens each activity the app starts, as the system would, until one of the given class is up. */
    protected static <T extends Activity> T follow(Class<T> target) throws Exception {
        return follow(target, 10);
    }

    protected static <T extends Activity> T follow(Class<T> target, int seconds) throws Exception {
        Intent[] next = new Intent[1];
        while (true) {
            Start.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, seconds);
            Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = launch(next[0], cls);
            if (cls == target) {
                return target.cast(activity);
            }
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Clicks, then runs the main looper: ButterKnife's debouncer drops clicks until it has. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a TextView showing exactly this text under root, and clicks the row that holds it. */
    protected static void clickText(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        await(() -> (found[0] = find(root, text)) != null);
        View v = found[0];
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a TextView showing exactly this text under root. */
    protected static TextView withText(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        await(() -> (found[0] = find(root, text)) != null);
        return (TextView) found[0];
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        Start.await(condition, 10);
    }

    /** Waits, idling the main looper, until the app shows the given toast; then forgets the toasts shown. */
    protected static void awaitToast(String text) throws InterruptedException {
        try {
            Start.await(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10);
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown; last: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
    }

    /** Logs in by password on the login screen, agreement ticked. */
    protected static ActivityLogin passwordLogin(String phone, String password) {
        ActivityLogin login = launch(ActivityLogin.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.iv_register_agreement);
        click(login, R.id.tv_login);
        return login;
    }

    /** The stored user. */
    protected static BeanLogin.BeanUserInfo user() {
        return (BeanLogin.BeanUserInfo) CenterDB.getInstance().getBean(BeanLogin.BeanUserInfo.class);
    }

    /**
     * Whom the server takes the app's next request for: asks /users/{uid} through the app's own
     * request layer, which sends the stored token (the reply carries the login values at its top
     * level); null when the server refuses the token.
     */
    protected static String signedInName() throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user().uid);
        CenterAPI.getInstance().getUserInformation(map, BeanLogin.BeanUserInfo.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                answer.set(o);
            }

            @Override
            public void onError(int code, String error) {
                answer.set(error);
            }
        });
        await(() -> answer.get() != null);
        return answer.get() instanceof BeanLogin.BeanUserInfo ? ((BeanLogin.BeanUserInfo) answer.get()).name : null;
    }

    /** Logs in by password and waits until the app has stored the user. */
    protected static void logIn(String phone, String password) throws InterruptedException {
        passwordLogin(phone, password);
        awaitToast("登录成功");
    }

    /** The item view at this position of a RecyclerView, once the list has that many rows. */
    protected static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        try {
            // a reply landing after the layout leaves no holder until the next one
            await(() -> {
                if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
                    return false;
                }
                list.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
                return (holder[0] = list.findViewHolderForAdapterPosition(position)) != null;
            });
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return holder[0].itemView;
    }

    /** The window of the dialog the activity shows under the app's dialog tag, once it is up. */
    protected static View dialog(FragmentActivity activity) throws InterruptedException {
        DialogFragment[] shown = new DialogFragment[1];
        await(() -> (shown[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_ALL_DIALOG")) != null
                && shown[0].getDialog() != null && shown[0].getDialog().isShowing());
        return shown[0].getDialog().getWindow().getDecorView();
    }

    protected static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String textOf(Activity activity, int id) {
        return textOf(activity.getWindow().getDecorView(), id);
    }

    /** Hands what a finished activity set as its result to the activity that started it for one. */
    protected static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(new Intent(caller, finished.getClass()),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The user allows what the activity last asked for; the system hands the answer back to it. */
    protected static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).getNextStartedActivity(); // the system's permission prompt, answered here
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen on its "my" tab. */
    protected static ActivityMan myTab() {
        ActivityMan main = launch(ActivityMan.class);
        click(main, R.id.tv_tab_my);
        return main;
    }

    /** The view of the activity's fragment of this class (one page of its pager), once it has one. */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> cls) throws InterruptedException {
        View[] view = new View[1];
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    /** Puts these photos (plain PNGs, oldest first) alone in the device's pictures folder. */
    protected static void putPictures(String... names) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            old.delete();
        }
        for (int i = 0; i < names.length; i++) {
            File file = new File(dir, names[i]);
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
            file.setLastModified(1600000000000L + i * 1000L);
        }
    }
}
