/*
 * Lets the user create a new invoice title, edit an existing one or delete it. Stored fields are
 * the header name and taxpayer ID, plus address, phone, bank and account for the "special" type.
 * initDatas reads the id passed by startActivity: "-1" opens an empty form, and any other id loads
 * the record through CenterAPI and fills the form via setData. The type field, switched by the two
 * type tabs, decides which panel is shown and which fields confirm checks and sends. Each network
 * call shows a progress dialog and dismisses it in both callbacks; on status "200" it posts
 * "updata_Invoice" on the default EventBus and finishes.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanInvoiceInfo;
import com.elsazo.newrepairclient.api.post.BeanInvoiceTitleAddPost;
import com.elsazo.newrepairclient.api.post.BeanInvoiceTitleUpadtePost;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityNewInvoiceInfo extends BaseActivity {

    /**
     * Pass "-1" to create a title or an existing id to edit one; the id travels under the
     * "invoiceTitleId" extra, which initDatas reads back.
     */
    public static void startActivity(Context context, String invoiceTitleId) {
        context. startActivity(new Intent(context, ActivityNewInvoiceInfo.class)
                .putExtra("invoiceTitleId", invoiceTitleId));
    }

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.tv_invoice_type_1)
    TextView tv_invoice_type_1;
    @BindView(R.id.tv_invoice_type_2)
    TextView tv_invoice_type_2;
    @BindView(R.id.et_Invoice_header)
    EditText et_Invoice_header;
    @BindView(R.id.et_duty_paragraph)
    EditText et_duty_paragraph;

    @BindView(R.id.ll_general)
    LinearLayout ll_general;

    @BindView(R.id.et_header_type)
    TextView et_header_type;
    @BindView(R.id.ll_special)
    LinearLayout ll_special;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_telephone)
    EditText et_telephone;
    @BindView(R.id.et_bank)
    EditText et_bank;
    @BindView(R.id.et_bank_account)
    EditText et_bank_account;


    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    // "-1" means a new invoice title is being created
    String invoiceTitleId = "-1";
    /**
     * Invoice kind chosen on screen, "general" or "special"; confirm compares it only with
     * "special", so any other non-null value, including an unexpected key loaded by setData, is
     * submitted as general.
     */
    String type = "general";


    @Override
    public void initDatas() {
        // top_view becomes the status bar spacer and status bar icons are drawn dark.
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        invoiceTitleId = getIntent().getStringExtra("invoiceTitleId");
        // Edit mode shows the delete button and fetches the stored record; the form stays empty
        // until the response arrives, and on error the dialog is only closed.
        if (!"-1".equals(invoiceTitleId)) {
            tv_delete.setVisibility(View.VISIBLE);
            Map map = new HashMap();
            map.put("invoiceTitleId", invoiceTitleId);
            showDialog();
            CenterAPI.getInstance().getInvoiceDetail(map, BeanInvoiceInfo.class, new OnRequestListener() {
                @Override
                public void onError(int code, String errorStr) {
                   dismissDialog();
                }

                @Override
                public void onSuccess(Object data) {
                    dismissDialog();
                    BeanInvoiceInfo beanInvoiceInfo = (BeanInvoiceInfo) data;
                    // A response with no data body leaves the form as it is.
                    if (beanInvoiceInfo.data != null) {
                        setData(beanInvoiceInfo.data);
                    }
                }
            });
        } else {
            // Create mode starts on the general tab with the special panel hidden; tv_delete keeps
            // the visibility set in the layout.
            type = "general";
            tv_invoice_type_1.setSelected(true);
            tv_invoice_type_2.setSelected(false);
            ll_general.setVisibility(View.VISIBLE);
            ll_special.setVisibility(View.GONE);
        }
    }


    /**
     * Copies a fetched record into the form, with type defaulting to "general" when the record has
     * none. Title and taxpayer ID are always filled, but address, phone and bank fields are filled
     * only for a non-general type, so for a general record those boxes stay empty.
     */
    private void setData(BeanInvoiceInfo.DataDTO data) {
        type = "general";
        if (data.type != null) {
            type = data.type.key;
        }
        // Both tabs are set from type, so a key that is neither "general" nor "special" leaves
        // both tabs unselected while the branch below still shows the special panel.
        tv_invoice_type_1.setSelected("general".equals(type));
        tv_invoice_type_2.setSelected("special".equals(type));
        et_Invoice_header.setText(data.title);
        et_duty_paragraph.setText(data.taxpayerID);
        if ("general".equals(type)) {
            ll_general.setVisibility(View.VISIBLE);
            ll_special.setVisibility(View.GONE);
        } else {
            ll_general.setVisibility(View.GONE);
            ll_special.setVisibility(View.VISIBLE);
            et_address.setText(data.address);
            et_telephone.setText(data.mobile);
            et_bank.setText(data.bankName);
            et_bank_account.setText(data.bankAccount);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_invoice_info;
    }

    /**
     * Single handler for all five clickable views. The type tabs only change type and panel
     * visibility without clearing any text, so values typed into the special fields survive
     * switching back and forth, though confirm sends them only while type is "special".
     */
    @OnClick({R.id.iv_back,
            R.id.tv_invoice_type_1, R.id.tv_invoice_type_2, R.id.tv_delete,
            R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invoice_type_1:
                type = "general";
                tv_invoice_type_1.setSelected(true);
                tv_invoice_type_2.setSelected(false);
                ll_general.setVisibility(View.VISIBLE);
                ll_special.setVisibility(View.GONE);
                break;
            case R.id.tv_invoice_type_2:
                type = "special";
                tv_invoice_type_1.setSelected(false);
                tv_invoice_type_2.setSelected(true);
                ll_general.setVisibility(View.GONE);
                ll_special.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_delete:
                    delete();
                break;
            case R.id.tv_confirm:
                 confirm();
                break;
            default:
                break;
        }
    }

    /**
     * An id of "-1" builds an add request and any other id builds an update request that also
     * carries the id. Both branches check the title first, then the taxpayer ID, then for the
     * special type the address, phone, bank and account, in that order. The first empty field
     * stops the method with a centred toast and no request is sent; for example, type "special"
     * with an empty bank box shows the bank prompt and nothing is posted.
     */
    private void confirm() {
        if ("-1".equals(invoiceTitleId)) {
            BeanInvoiceTitleAddPost beanInvoiceTitleAddPost = new BeanInvoiceTitleAddPost();
            if (TextUtils.isEmpty(et_Invoice_header.getText().toString())) {
                UtilsToast.showSingleToast_Center("请输入发票抬头");
                return;
            }
            if (TextUtils.isEmpty(et_duty_paragraph.getText().toString())) {
                UtilsToast.showSingleToast_Center("请输入税号");
                return;
            }
            beanInvoiceTitleAddPost.title = et_Invoice_header.getText().toString();
            beanInvoiceTitleAddPost.taxpayerID = et_duty_paragraph.getText().toString();
            // The type object starts as general and is overwritten below only when type is
            // "special"; its desc text is sent together with the key.
            BeanInvoiceTitleAddPost.InvoiceType invoiceType = new BeanInvoiceTitleAddPost.InvoiceType();
            invoiceType.desc="普通发票";
            invoiceType.key="general";
            // Special fields are checked and copied only inside this branch, so a general title
            // never sets the post's address, phone or bank fields here, even when the hidden boxes
            // still hold text.
            if (type.equals("special")) {
                invoiceType.desc="增值税专用发票";
                invoiceType.key="special";
                if (TextUtils.isEmpty(et_address.getText().toString())) {
                    UtilsToast.showSingleToast_Center("请输入注册地址");
                    return;
                }
                if (TextUtils.isEmpty(et_telephone.getText().toString())) {
                    UtilsToast.showSingleToast_Center("请输入注册电话");
                    return;
                }
                if (TextUtils.isEmpty(et_bank.getText().toString())) {
                    UtilsToast.showSingleToast_Center("请输入开户银行");
                    return;
                }
                if (TextUtils.isEmpty(et_bank_account.getText().toString())) {
                    UtilsToast.showSingleToast_Center("请输入银行账号");
                    return;
                }

                beanInvoiceTitleAddPost.address=et_address.getText().toString();
                beanInvoiceTitleAddPost.mobile=et_telephone.getText().toString();
                beanInvoiceTitleAddPost.bankName=et_bank.getText().toString();
                beanInvoiceTitleAddPost.bankAccount=et_bank_account.getText().toString();
            }
            beanInvoiceTitleAddPost.type=invoiceType;
            // Dismissing in both callbacks keeps a failed request from leaving the dialog on
            // screen.
            showDialog();
            CenterAPI.getInstance().AddInvoiceDetail(beanInvoiceTitleAddPost, BeanCurrency.class, new OnRequestListener() {
                @Override
                public void onError(int code, String errorStr) {
                    dismissDialog();
                    UtilsToast.showSingleToast_Center(errorStr);
                }

                @Override
                public void onSuccess(Object data) {
                    dismissDialog();
                    BeanCurrency beanCurrency = (BeanCurrency) data;
                    // A reply can reach onSuccess yet carry a status other than "200"; only "200"
                    // counts as saved, and otherwise the server's message is shown and the screen
                    // stays open for correction.
                    if ("200".equals(beanCurrency.status)) {
                        EventBus.getDefault().post("updata_Invoice");
                        finish();
                    } else {
                        UtilsToast.showSingleToast_Center(beanCurrency.message);
                    }

                }
            });
        }else {
            BeanInvoiceTitleUpadtePost beanInvoiceTitleUpadtePost = new BeanInvoiceTitleUpadtePost();

            if (TextUtils.isEmpty(et_Invoice_header.getText().toString())) {
                UtilsToast.showSingleToast_Center("请输入发票抬头");
                return;
            }
            if (TextUtils.isEmpty(et_duty_paragraph.getText().toString())) {
                UtilsToast.showSingleToast_Center("请输入税号");
                return;
            }
            beanInvoiceTitleUpadtePost.title = et_Invoice_header.getText().toString();
            beanInvoiceTitleUpadtePost.taxpayerID = et_duty_paragraph.getText().toString();
            // The update is keyed by the current id; validation and field copying mirror the add
            // branch.
            beanInvoiceTitleUpadtePost.invoiceTitleId=invoiceTitleId;
            BeanInvoiceTitleUpadtePost.InvoiceType invoiceType = new BeanInvoiceTitleUpadtePost.InvoiceType();
            invoiceType.desc="普通发票";
            invoiceType.key="general";

            if (type.equals("special")) {
                invoiceType.desc="增值税专用发票";
                invoiceType.key="special";
                if (TextUtils.isEmpty(et_address.getText().toString())) {
                    UtilsToast.showSingleToast_Center("请输入注册地址");
                    return;
                }
                if (TextUtils.isEmpty(et_telephone.getText().toString())) {
                    UtilsToast.showSingleToast_Center("请输入注册电话");
                    return;
                }
                if (TextUtils.isEmpty(et_bank.getText().toString())) {
                    UtilsToast.showSingleToast_Center("请输入开户银行");
                    return;
                }
                if (TextUtils.isEmpty(et_bank_account.getText().toString())) {
                    UtilsToast.showSingleToast_Center("请输入银行账号");
                    return;
                }

                beanInvoiceTitleUpadtePost.address=et_address.getText().toString();
                beanInvoiceTitleUpadtePost.mobile=et_telephone.getText().toString();
                beanInvoiceTitleUpadtePost.bankName=et_bank.getText().toString();
                beanInvoiceTitleUpadtePost.bankAccount=et_bank_account.getText().toString();
            }

            beanInvoiceTitleUpadtePost.type=invoiceType;
            showDialog();
            CenterAPI.getInstance().UpdataInvoiceDetail(beanInvoiceTitleUpadtePost, BeanCurrency.class, new OnRequestListener() {
                @Override
                public void onError(int code, String errorStr) {
                    dismissDialog();
                    UtilsToast.showSingleToast_Center(errorStr);
                }

                @Override
                public void onSuccess(Object data) {
                    dismissDialog();
                    BeanCurrency beanCurrency = (BeanCurrency) data;
                    if ("200".equals(beanCurrency.status)) {
                        EventBus.getDefault().post("updata_Invoice");
                        finish();
                    } else {
                        UtilsToast.showSingleToast_Center(beanCurrency.message);
                    }

                }
            });
        }
    }

    /**
     * Deletes the current title by id and does nothing while the id is "-1"; no confirmation is
     * asked before the request. On status "200" it shows a success toast, posts the same
     * "updata_Invoice" event as a save, and finishes.
     */
    private void delete() {
        if (!"-1".equals(invoiceTitleId)) {
            showDialog();
            Map map = new HashMap();
            map.put("invoiceTitleId", invoiceTitleId);
            showDialog();
            CenterAPI.getInstance().DeleteInvoiceDetail(map, BeanCurrency.class, new OnRequestListener() {
                @Override
                public void onError(int code, String errorStr) {
                    dismissDialog();
                    UtilsToast.showSingleToast_Center(errorStr);
                }

                @Override
                public void onSuccess(Object data) {
                    dismissDialog();
                    BeanCurrency beanCurrency = (BeanCurrency) data;
                    if ("200".equals(beanCurrency.status)) {
                        UtilsToast.showSingleToast_Center("删除成功");
                        EventBus.getDefault().post("updata_Invoice");
                        finish();
                    } else {
                        UtilsToast.showSingleToast_Center(beanCurrency.message);
                    }
                }
            });
        }
    }
}
