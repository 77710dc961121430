package com.elsazo.newrepairclient;

import android.app.Activity;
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
import com.elsazo.newrepairclient.ui.activity.ActivityLogin;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import host.Start;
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
            server = ShopServer.start(18080);
        }
        server.reset();
        DaoManager.getDaoSession().getDBModelBeanDao().deleteAll();
        DaoManager.getDaoSession().getDBModelOtherDao().deleteAll();
        ShadowToast.reset();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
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
}
