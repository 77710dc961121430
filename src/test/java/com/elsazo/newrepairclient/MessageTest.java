/*
 * Checks the message centre for member 1001: the home badge and the two category dots, then the
 * business notifications and announcements lists, what tapping an item opens, and that the server
 * records each read. messageCentre is the shared entry point; each test starts there and then
 * follows the screens in the order they open. Read state is compared in two places: the row's tip
 * icon in the list and the read flags kept on the server.
 */
package com.elsazo.newrepairclient;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.ui.activity.ActivityAnnouncementDetails;
import com.elsazo.newrepairclient.ui.activity.ActivityAnnouncementNotice;
import com.elsazo.newrepairclient.ui.activity.ActivityBusinessNotification;
import com.elsazo.newrepairclient.ui.activity.ActivityCoupon;
import com.elsazo.newrepairclient.ui.activity.ActivityCouponProductList;
import com.elsazo.newrepairclient.ui.activity.ActivityMan;
import com.elsazo.newrepairclient.ui.activity.ActivityMemberPurchase;
import com.elsazo.newrepairclient.ui.activity.ActivityMessageCenter;
import com.google.gson.JsonElement;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Start;
import server.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message centre from the home tab: its unread marks, business notifications and announcements. */
public class MessageTest extends AppTestBase {

    /**
     * Logs in as 1001, opens home and enters the centre. The badge reads 2 before the click and is
     * gone right after it, before the centre is even followed. The method returns only once both
     * category dots are visible, so callers can assert that tapping a category hides its dot.
     */
    private static ActivityMessageCenter messageCentre() throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = HomeTest.openHome();
        assertEquals("2", textOf(main, R.id.tv_message_num));
        click(main, R.id.rl_message);
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_num).getVisibility());
        ActivityMessageCenter centre = follow(ActivityMessageCenter.class);
        await(() -> centre.findViewById(R.id.iv_notice).getVisibility() == View.VISIBLE
                && centre.findViewById(R.id.iv_message).getVisibility() == View.VISIBLE);
        return centre;
    }

    /**
     * A row counts as unread while its tip icon is visible.
     */
    private static boolean unread(View row) {
        return row.findViewById(R.id.iv_item_tip).getVisibility() == View.VISIBLE;
    }

    /** The ids of 1001's messages the server holds as read. */
    private static List<String> readOnServer() {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : ServerData.rows(server, "messages")) {
            // Rows of other users and unread rows are skipped. Every row must carry uid and read,
            // since a missing field makes getAsString or getAsBoolean fail on null. Ids come back
            // in the server's row order, not the list's display order, and the expected lists
            // follow that order.
            if ("1001".equals(e.getAsJsonObject().get("uid").getAsString()) && e.getAsJsonObject().get("read").getAsBoolean()) {
                ids.add(e.getAsJsonObject().get("messageId").getAsString());
            }
        }
        return ids;
    }

    @Test
    public void notificationsListNewestFirst_tappingOneMarksItReadAndOpensWhatItIsAbout() throws Exception {
        ActivityMessageCenter centre = messageCentre();
        click(centre, R.id.ll_business_notification);
        // Opening the notifications category hides its dot at once, before the next screen is
        // followed.
        assertEquals(View.GONE, centre.findViewById(R.id.iv_message).getVisibility());
        ActivityBusinessNotification notes = follow(ActivityBusinessNotification.class);
        View list = notes.getWindow().getDecorView();
        row(list, R.id.recyclerView, 2);
        // Titles list newest first; row 0 is already read and the two older rows are unread.
        assertEquals(Arrays.asList("快过期优惠券", "会员到期提醒", "新到优惠券"), HomeTest.column(list, R.id.recyclerView, R.id.tv_item_title));
        assertEquals(Arrays.asList("无门槛券还有365天到期", "您的会员还有365天到期，请及时续费", "有新的优惠券：满减券，请及时查看"),
                HomeTest.column(list, R.id.recyclerView, R.id.tv_item_content));
        assertFalse(unread(row(list, R.id.recyclerView, 0)));
        assertTrue(unread(row(list, R.id.recyclerView, 1)) && unread(row(list, R.id.recyclerView, 2)));

        row(list, R.id.recyclerView, 2).performClick(); // the new coupon
        ActivityCoupon coupons = follow(ActivityCoupon.class);
        // After the tap the server's read set becomes ids 1 and 3; the tapped row's tip then
        // disappears while row 1 stays unread.
        await(() -> readOnServer().equals(Arrays.asList("1", "3")));
        assertFalse(unread(row(list, R.id.recyclerView, 2)));
        assertTrue(unread(row(list, R.id.recyclerView, 1)));

        // the coupon's products: every product, under the coupon's terms
        View unused = row(coupons.getWindow().getDecorView(), R.id.recyclerView, 0);
        assertEquals("无门槛券", textOf(unused, R.id.tv_item_coupon_type));
        unused.findViewById(R.id.tv_go).performClick();
        ActivityCouponProductList products = follow(ActivityCouponProductList.class);
        // The product list fills after the screen opens; the wait ends at 12 rows, and the heading
        // names the coupon's 10.0 off.
        await(() -> ((RecyclerView) products.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 12);
        assertEquals("温馨提醒：以下商品可使用“无门槛立减10.0元”优惠券", textOf(products, R.id.tv_name));

        row(list, R.id.recyclerView, 1).performClick(); // the membership about to end
        follow(ActivityMemberPurchase.class);
        // Following the membership reminder marks message 2 read too, so all three of 1001's
        // messages end up read.
        await(() -> readOnServer().equals(Arrays.asList("1", "2", "3")));
    }

    @Test
    public void announcementsMarkTheUnreadOnes_readingOneShowsItAndMarksItRead() throws Exception {
        ActivityMessageCenter centre = messageCentre();
        click(centre, R.id.ll_announcement_notice);
        // Opening announcements hides that category's dot.
        assertEquals(View.GONE, centre.findViewById(R.id.iv_notice).getVisibility());
        ActivityAnnouncementNotice notices = follow(ActivityAnnouncementNotice.class);
        View list = notices.getWindow().getDecorView();
        row(list, R.id.recyclerView, 2);
        // Contents list newest first: the first two are unread and the third is already read.
        assertEquals(Arrays.asList("博世滤清器全系上新", "商城上线VIN码查配件", "春节期间发货安排"),
                HomeTest.column(list, R.id.recyclerView, R.id.tv_item_content));
        assertTrue(unread(row(list, R.id.recyclerView, 0)) && unread(row(list, R.id.recyclerView, 1)));
        assertFalse(unread(row(list, R.id.recyclerView, 2)));

        row(list, R.id.recyclerView, 0).performClick();
        // The tip clears on the tap itself, which is checked before the detail screen is followed.
        assertFalse(unread(row(list, R.id.recyclerView, 0)));
        ActivityAnnouncementDetails detail = follow(ActivityAnnouncementDetails.class);
        // The title comes from the server, so the test waits for the detail before checking its
        // two images and rich-text body.
        await(() -> textOf(detail, R.id.tv_title).equals("博世滤清器全系上新"));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_img)).getAdapter().getItemCount());
        assertTrue(Start.texts(detail.findViewById(R.id.xRichText)).toString().contains("博世机油、空气、空调滤清器全系上新"));
        // The tapped announcement is notice 3, and reading it leaves a noticeReads row for it on
        // the server.
        assertTrue(ServerData.row(server, "noticeReads", "noticeId", "3") != null);
    }
}
