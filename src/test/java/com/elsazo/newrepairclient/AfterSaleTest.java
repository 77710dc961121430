/*
 * Tests the after-sale flow end to end: each test seeds an order or refund through ServerData,
 * logs in, drives the screens with the AppTestBase helpers, and checks both what the screens show
 * and what the server stored. The first test goes from the order detail to the apply screen, fills
 * in the refund type, reason, photos and remark, and then reads the new refund row back from the
 * server. The second test adds all four after-sale list fragments to the main screen and checks
 * which states each one shows. It then withdraws a pending application and opens a refused one by
 * its id.
 */
package com.elsazo.newrepairclient;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.ui.activity.ActivityAfterSale;
import com.elsazo.newrepairclient.ui.activity.ActivityMan;
import com.elsazo.newrepairclient.ui.activity.ActivityOrderDetails;
import com.elsazo.newrepairclient.ui.activity.ActivityaApplyAfterSale;
import com.elsazo.newrepairclient.ui.fragment.aftersale.FragmentAfterSale;
import com.elsazo.newrepairclient.ui.fragment.aftersale.FragmentAfterSaleAll;
import com.elsazo.newrepairclient.ui.fragment.aftersale.FragmentAfterSaleFail;
import com.elsazo.newrepairclient.ui.fragment.aftersale.FragmentAfterSaleSuccess;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.ServerData;
import top.defaults.view.PickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sales: applying from an order with a reason and photos, the lists by state, the detail, withdrawing. */
public class AfterSaleTest extends AppTestBase {

    @Test
    public void applyingFromTheOrderSendsReasonAmountAndUploadedPhotos() throws Exception {
        // The order is seeded in the receiving state, because the detail screen is expected to
        // show the receiving label and that row's after-sale entry.
        ServerData.addOrder(server, "700010", "receiving");
        // The pictures folder is emptied first, so the photo picker finds exactly the two PNGs
        // written below and the counter can reach 2/3.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (File old : pictures.listFiles()) {
            old.delete();
        }
        for (String name : new String[]{"noise1.png", "noise2.png"}) {
            // These are blank 40x30 images; only how many files there are matters to the
            // assertions.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, name));
        }
        logIn("13800000001", "123456");
        ActivityOrderDetails detail = launch(new Intent(RuntimeEnvironment.getApplication(), ActivityOrderDetails.class)
                .putExtra("orderId", "700010"), ActivityOrderDetails.class);
        // Waits for the detail's reply before reaching into its list, and row then waits for the
        // first row itself.
        await(() -> textOf(detail, R.id.tv_order_state).equals("待收货"));
        row(detail.getWindow().getDecorView(), R.id.recyclerView, 0).findViewById(R.id.tv_item_receiving_after_sale).performClick();
        // follow opens each activity the app starts until the apply screen is up.
        ActivityaApplyAfterSale apply = follow(ActivityaApplyAfterSale.class);
        // Waits until the refund-type card is visible before choosing a type.
        await(() -> apply.findViewById(R.id.cv_refund_type).isShown());
        click(apply, R.id.ll_refund_type_2); // 仅退款
        assertEquals("78.0", textOf(apply, R.id.tv_refund_amount)); // 2 x 39
        // Confirming before a reason is picked must be refused with a toast, so this check comes
        // before the picker is used.
        click(apply, R.id.tv_confirm);
        awaitToast("请选择申请原因！");

        click(apply, R.id.tv_reason);
        View reasons = dialog(apply);
        ((PickerView) reasons.findViewById(R.id.pickerView)).setSelectedItemPosition(3);
        reasons.findViewById(R.id.tv_save).performClick();
        assertEquals("商品质量问题", textOf(apply, R.id.tv_reason));
        row(apply.getWindow().getDecorView(), R.id.rv_img, 0).findViewById(R.id.iv_item_add).performClick();
        // The add button opens a popup window, which Robolectric records as the application's
        // latest popup; its select entry takes the pictures.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select).performClick();
        // The counter reading 2/3 shows that both pictures in the folder were taken up.
        await(() -> textOf(apply, R.id.tv_img_num).equals("2/3"));
        type(apply, R.id.et_remarks, "装车后异响");
        click(apply, R.id.tv_confirm);
        awaitToast("售后申请已提交，请等待审核");
        // The apply screen finishes itself once the server has accepted the application.
        assertTrue(apply.isFinishing());

        // The new refund is looked up by refundId 803 in the server's refunds table.
        JsonObject refund = ServerData.row(server, "refunds", "refundId", "803");
        assertEquals("101", refund.get("productId").getAsString());
        assertEquals("商品质量问题", refund.get("reason").getAsString());
        // The type key "default" is expected for the type chosen above.
        assertEquals("default", refund.getAsJsonObject("type").get("key").getAsString());
        assertEquals(78.0, refund.get("amount").getAsDouble(), 0);
        assertEquals("装车后异响", refund.get("remark").getAsString());
        JsonArray images = refund.getAsJsonArray("imageList");
        assertEquals(2, images.size());
        // Only the prefix of an image is checked: it must point under the server's uploads path.
        assertTrue(images.get(0).getAsString().startsWith("{base}/api/uploads/"));
        // the detail heard "updata_order" and now offers the application in progress instead
        await(() -> row(detail.getWindow().getDecorView(), R.id.recyclerView, 0).findViewById(R.id.tv_item_after_sale_ing).isShown());
    }

    @Test
    public void listsFilterByState_pendingApplicationCanBeWithdrawnFromItsDetailOnly() throws Exception {
        // Refund 803 is seeded on order 700010 for product 103; the checks below expect three
        // refunds in all, one in each state.
        ServerData.addOrder(server, "700010", "receiving");
        ServerData.addRefund(server, "803", "700010", 103);
        logIn("13800000001", "123456");
        ActivityMan host = launch(ActivityMan.class);
        Fragment[] tabs = {new FragmentAfterSaleAll(), new FragmentAfterSale(), new FragmentAfterSaleFail(), new FragmentAfterSaleSuccess()};
        for (Fragment tab : tabs) {
            // commitNow adds each fragment synchronously, so its view exists as soon as the loop
            // ends.
            host.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, tab).commitNow();
        }
        // These are the expected state labels for each tab, in row order: the all tab holds one of
        // each, and every other tab holds only its own state.
        String[][] shown = {{"售后中", "售后失败", "售后成功"}, {"售后中"}, {"售后失败"}, {"售后成功"}};
        for (int t = 0; t < tabs.length; t++) {
            RecyclerView list = tabs[t].getView().findViewById(R.id.recyclerView);
            int count = shown[t].length;
            // count is a separate local so the lambda can capture it; this waits for each tab's
            // request to fill its list.
            await(() -> list.getAdapter().getItemCount() == count);
            for (int i = 0; i < count; i++) {
                assertEquals(shown[t][i], textOf(row(tabs[t].getView(), R.id.recyclerView, i), R.id.tv_item_order_state));
            }
        }

        // tabs[1] is the in-progress list, whose only row is refund 803.
        row(tabs[1].getView(), R.id.recyclerView, 0).performClick();
        ActivityAfterSale pending = follow(ActivityAfterSale.class);
        await(() -> textOf(pending, R.id.tv_order_state_tip).equals("待审核"));
        assertEquals("布雷博陶瓷前刹车片", textOf(pending, R.id.tv_after_sale_name));
        click(pending, R.id.tv_cancel);
        awaitToast("已撤销售后申请");
        // After withdrawing, the bottom bar that held the action is hidden.
        assertEquals(View.GONE, pending.findViewById(R.id.ll_bottom).getVisibility());
        // The withdrawal also removed the row on the server.
        assertNull(ServerData.row(server, "refunds", "refundId", "803"));

        // Refund 802 is opened directly by its id; the expected label and tip show that it was
        // refused.
        ActivityAfterSale refused = launch(new Intent(RuntimeEnvironment.getApplication(), ActivityAfterSale.class)
                .putExtra("refundId", "802"), ActivityAfterSale.class);
        await(() -> textOf(refused, R.id.tv_order_state).equals("售后失败"));
        assertEquals("失败原因：商品已安装使用，不支持退款", textOf(refused, R.id.tv_order_state_tip));
        // A refused application has no bottom bar either, so only a pending one offers withdrawal.
        assertEquals(View.GONE, refused.findViewById(R.id.ll_bottom).getVisibility());
    }
}
