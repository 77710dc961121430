package com.elsazo.newrepairclient;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.elsazo.newrepairclient.proxy.db.DaoManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Start;
import server.ShopServer;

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
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Waits, idling the main looper, until the app shows the given toast. */
    protected static void awaitToast(String text) throws InterruptedException {
        Start.await(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10);
    }
}
