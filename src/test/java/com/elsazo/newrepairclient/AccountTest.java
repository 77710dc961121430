/*
 * Drives the account screens end to end against the test server: registering with an SMS code, a
 * licence photo and an area, logging in by code, by password and through WeChat, resetting a
 * password, and opening the agreement pages. Each test types into views and clicks them through
 * AppTestBase's helpers, then waits for the app's toast. It checks the result with signedInName(),
 * which asks the server whom the stored token belongs to. The server issues SMS codes, and
 * server.lastCode reads them back so the test can type the code the app was sent.
 */
package com.elsazo.newrepairclient;

import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elsazo.newrepairclient.ui.activity.ActivityForgetPassword;
import com.elsazo.newrepairclient.ui.activity.ActivityLogin;
import com.elsazo.newrepairclient.ui.activity.ActivityRegister;
import com.elsazo.newrepairclient.ui.activity.ActivityUserAgreement;
import com.elsazo.newrepairclient.ui.activity.ActivityWeixinBand;
import com.elsazo.newrepairclient.utils.UtilsUser;
import com.elsazo.newrepairclient.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    @Test
    public void registerWithCodeAreaAndLicence_thenLogInByCode() throws Exception {
        // The licence text goes into the pictures folder before the screen opens, so that picking
        // a photo later finds this file and the register screen can fill its company fields from
        // the text.
        writeLicencePhoto("名称：苏州平江汽车快修店\n统一社会信用代码：92320508MA1TEST01X\n法定代表人：王五\n住所：江苏省苏州市姑苏区平江路1号");
        ActivityRegister first = launch(ActivityRegister.class);
        click(first, R.id.tv_province);
        dialog(first);
        ActivityRegister register = recreate(first); // the device turns: the area dialog closes
        assertNull(register.getSupportFragmentManager().findFragmentByTag("FRAGMENT_ALL_DIALOG"));
        type(register, R.id.et_register_name, "王五");
        type(register, R.id.et_register_phone, "13900000009");
        click(register, R.id.tv_register_get_code);
        awaitToast("验证码已发送");
        // lastCode returns the code the server issued for this phone; typing it stands in for
        // reading the SMS.
        type(register, R.id.et_register_code, server.lastCode("13900000009"));
        click(register, R.id.iv_register_agreement);
        click(register, R.id.tv_next);

        click(register, R.id.ll_business_license);
        // Clicking the licence area opens a popup window rather than an activity, so the test
        // reaches it through the application shadow's latest popup.
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_select).performClick();
        await(() -> register.findViewById(R.id.iv_business_license).getVisibility() == View.VISIBLE);
        click(register, R.id.tv_register_next_picture);
        await(() -> register.findViewById(R.id.ll_register_data).getVisibility() == View.VISIBLE);
        // These values equal lines of the text written into the photo's iTXt chunk, so they show
        // the app read that text and split it into fields.
        assertEquals("92320508MA1TEST01X", text(register, R.id.et_business_license_no));
        assertEquals("苏州平江汽车快修店", text(register, R.id.et_corporate_name));
        assertEquals("王五", text(register, R.id.et_legal_representative));

        click(register, R.id.tv_province);
        await(() -> register.getSupportFragmentManager().findFragmentByTag("FRAGMENT_ALL_DIALOG") != null);
        View area = ((DialogFragment) register.getSupportFragmentManager().findFragmentByTag("FRAGMENT_ALL_DIALOG"))
                .getDialog().getWindow().getDecorView();
        // The area dialog is walked one level at a time, from province down to street, and each
        // name must appear before it is clicked; the field then shows the four names joined with
        // no separator.
        for (String name : new String[]{"江苏省", "苏州市", "姑苏区", "平江街道"}) {
            clickText(area, name);
        }
        assertEquals("江苏省苏州市姑苏区平江街道", text(register, R.id.tv_province));
        // A code the server did not issue must be refused with the server's message, and the
        // screen must stay open so the user can try again.
        type(register, R.id.et_register_code, "0000000");
        click(register, R.id.tv_register_submit);
        awaitToast("验证码错误");
        assertFalse(register.isFinishing());
        type(register, R.id.et_register_code, server.lastCode("13900000009"));
        click(register, R.id.tv_register_submit);
        await(register::isFinishing);

        ActivityLogin login = launch(ActivityLogin.class);
        click(login, R.id.tv_code_login);
        type(login, R.id.et_login_phone, "13900000009");
        click(login, R.id.tv_login_get_code);
        awaitToast("验证码已发送");
        type(login, R.id.et_login_code, server.lastCode("13900000009"));
        // The login screen's agreement checkbox uses the same id as the register screen's, and
        // login needs it ticked.
        click(login, R.id.iv_register_agreement);
        click(login, R.id.tv_login);
        awaitToast("登录成功");
        assertTrue(UtilsUser.isLogin());
        assertEquals("苏州平江汽车快修店", signedInName());
        leave(register); // both code countdowns still run
        leave(login);
    }

    @Test
    public void passwordLoginStoresUserWhoseTokenTheServerAccepts() throws Exception {
        ActivityLogin login = passwordLogin("13800000001", "123456");
        awaitToast("登录成功");
        // A successful password login closes the login screen, and the stored user's token must
        // then be accepted by the server.
        assertTrue(login.isFinishing());
        assertTrue(UtilsUser.isLogin());
        assertEquals("张三", signedInName());
    }

    @Test
    public void loginRefusals_wrongPasswordShowsServerMessage_emptyPhoneShowsTip() throws Exception {
        passwordLogin("13800000001", "000000");
        awaitToast("密码错误");
        passwordLogin("", "123456");
        // An empty phone number gives the tip from the app's own string resources rather than a
        // server message, and nobody ends up logged in.
        awaitToast(app().getString(R.string.login_tip_11));
        assertFalse(UtilsUser.isLogin());
    }

    @Test
    public void forgottenPassword_newOneWorksOldOneDoesNot() throws Exception {
        ActivityForgetPassword forget = launch(ActivityForgetPassword.class);
        type(forget, R.id.et_phone, "13800000002");
        click(forget, R.id.tv_get_code);
        awaitToast("验证码已发送");
        type(forget, R.id.et_code, server.lastCode("13800000002"));
        type(forget, R.id.et_password, "newpass88");
        type(forget, R.id.et_password_again, "newpass88");
        click(forget, R.id.tv_submit);
        awaitToast("密码修改成功");

        // The password this account had before the reset is now refused.
        passwordLogin("13800000002", "654321");
        awaitToast("密码错误");
        passwordLogin("13800000002", "newpass88");
        awaitToast("登录成功");
        assertEquals("李四", signedInName());
    }

    @Test
    public void weixinUnboundAccountBindsPhoneAndLogsIn() throws Exception {
        // The server has no phone bound to this WeChat code, so the app must route to the binding
        // screen, which can take several intermediate activities; follow launches each one until
        // the binding screen is up.
        weixinAnswers("wx_new_account");
        ActivityWeixinBand band = follow(ActivityWeixinBand.class, 10);
        type(band, R.id.et_login_phone, "13800000002");
        click(band, R.id.tv_login_get_code);
        awaitToast("验证码已发送");
        type(band, R.id.et_login_code, server.lastCode("13800000002"));
        click(band, R.id.tv_login);
        awaitToast("登录成功");
        assertEquals("李四", signedInName());
    }

    @Test
    public void weixinBoundAccountLogsStraightIn() throws Exception {
        weixinAnswers("wx_zhangsan");
        // A code already bound to an account logs in from the WeChat entry screen itself.
        follow(WXEntryActivity.class, 10);
        awaitToast("登录成功");
        assertEquals("张三", signedInName());
        // No activity is started after that login.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() throws Exception {
        TextView links = launch(ActivityLogin.class).findViewById(R.id.tv_register_agreement);
        Spanned text = (Spanned) links.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        String[][] pages = {{"《用户协议》", "欢迎注册汽配商城"}, {"《隐私政策》", "我们重视您的隐私"}};
        for (int i = 0; i < 2; i++) {
            // Index 0 takes the first clickable span (the user agreement) and index 1 the last
            // (the privacy policy), so extra spans in between would not change which links are
            // tested.
            spans[i == 0 ? 0 : spans.length - 1].onClick(links);
            ActivityUserAgreement page = follow(ActivityUserAgreement.class, 10);
            assertEquals(pages[i][0], text(page, R.id.tv_title));
            String content = pages[i][1];
            // The page's body arrives after the title, so the test waits for the expected phrase.
            await(() -> text(page, R.id.tv_content).contains(content));
        }
    }

    /** WeChat hands the app a granted SendAuth answer, through the SDK's own message channel. */
    private static void weixinAnswers(String code) {
        // The response is built as a granted authorisation carrying the given code, then
        // serialised into a bundle the way the SDK passes it.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send returns false if the message could not be delivered to the app's package; the
        // assertion fails the test at that point instead of later in follow.
        assertTrue(MMessageActV2.send(app(), args));
    }

    /** A photo of a business licence, its text carried in an iTXt chunk, in the device's pictures folder. */
    private static void writeLicencePhoto(String licence) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The base image is an 80 by 60 black PNG; only its chunks matter here.
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", out);
        byte[] png = out.toByteArray();
        // The iTXt layout is keyword, null separator, compression flag 0, compression method 0, an
        // empty language tag with its null, and an empty translated keyword with its null,
        // followed by the UTF-8 text.
        byte[] data = ("Description\0\0\0\0\0" + licence).getBytes(StandardCharsets.UTF_8);
        // A PNG chunk is a 4-byte length, a 4-byte type, the data and a 4-byte CRC, which is 12
        // bytes plus the data.
        ByteBuffer chunk = ByteBuffer.allocate(12 + data.length).putInt(data.length);
        chunk.put("iTXt".getBytes(StandardCharsets.US_ASCII)).put(data);
        CRC32 crc = new CRC32();
        // The CRC covers the type and the data but not the length, so it starts at offset 4 and
        // spans 4 + data.length bytes.
        crc.update(chunk.array(), 4, 4 + data.length);
        chunk.putInt((int) crc.getValue());
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // The 33 bytes are the 8-byte signature plus IHDR's 25 bytes (length, type, 13 data bytes,
        // CRC). The new chunk goes right after them, ahead of the image data.
        photo.write(png, 0, 33); // signature and IHDR
        photo.write(chunk.array());
        photo.write(png, 33, png.length - 33);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs creates the pictures folder if the emulated storage does not have it yet.
        dir.mkdirs();
        Files.write(new File(dir, "licence.png").toPath(), photo.toByteArray());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
