/*
 * Follows a first launch from the guide page to the main screen and then a second launch.
 * Confirming the privacy dialog stores two flags in CenterDB, the app moves on to the start page
 * and main screen, and the cached home data is checked. A second launch with those flags set
 * finishes the guide page at once and starts the start page without any dialog.
 */
package com.elsazo.newrepairclient;

import androidx.fragment.app.DialogFragment;

import com.elsazo.newrepairclient.api.bean.BeanMain;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.ui.activity.ActivityGuidepage;
import com.elsazo.newrepairclient.ui.activity.ActivityMan;
import com.elsazo.newrepairclient.ui.activity.ActivityStartPage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartFlowTest extends AppTestBase {

    /** First run: privacy accepted, guide pages, start page, main screen; the next launch skips the guide. */
    @Test
    public void firstRunGoesThroughPrivacyAndGuide_secondRunSkipsThem() throws Exception {
        ActivityGuidepage guide = launch(ActivityGuidepage.class);
        DialogFragment privacy = (DialogFragment) guide.getSupportFragmentManager().findFragmentByTag("FRAGMENT_ALL_DIALOG");
        privacy.getDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        // One confirm records both flags; "0" is the default for a missing key, so "1" shows each
        // was written.
        assertEquals("1", CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_privacy_policy", "0"));
        assertEquals("1", CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_guide_page", "0"));

        follow(ActivityStartPage.class, 15);
        assertTrue(guide.isFinishing());
        ActivityMan main = follow(ActivityMan.class, 10);
        // The home data the main screen loaded is cached in CenterDB, banners included.
        BeanMain home = (BeanMain) CenterDB.getInstance().getBean(BeanMain.class);
        assertFalse(home.getData().getBannerList().isEmpty());
        assertFalse(main.isFinishing());

        ActivityGuidepage again = launch(ActivityGuidepage.class);
        // With both flags set the guide page finishes itself and shows no dialog.
        assertTrue(again.isFinishing());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("FRAGMENT_ALL_DIALOG"));
        assertEquals(ActivityStartPage.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
