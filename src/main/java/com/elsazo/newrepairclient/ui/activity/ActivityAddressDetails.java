/*
 * Runs a form that adds, edits or deletes one address record. An addressId of "-1" means a new
 * address; any other id is loaded through getAddressDetail and copied into the fields by setData.
 * The area picker, DialogAddress, gets each level's list from a JSON cache in CenterDB keyed by
 * parent areaId, and calls CenterAPI only when that key is empty. Saving checks the inputs and
 * then sends an update or an add request, and a successful save or delete sets result 202 and
 * finishes. A shared TextWatcher keeps tv_save's selected state in step with whether the form is
 * complete.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanAddressDetail;
import com.elsazo.newrepairclient.api.bean.BeanAddresslist;
import com.elsazo.newrepairclient.api.bean.BeanArea;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.proxy.network.GsonUtils;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.views.address.DialogAddress;
import com.elsazo.newrepairclient.views.dialog.DialogAddressDelete;

import java.util.HashMap;
import java.util.Map;

public class ActivityAddressDetails extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_telephone)
    EditText et_telephone;
    @BindView(R.id.tv_address_area)
    TextView tv_address_area;
    @BindView(R.id.ll_address_default)
    LinearLayout ll_address_default;
    @BindView(R.id.et_address_detail)
    EditText et_address_detail;
    @BindView(R.id.tv_area_code)
    TextView tv_area_code;

    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * Holds "-1" for a new address; initDatas replaces it with the "addressId" intent extra, and
     * every add/update/delete branch tests it against "-1".
     */
    String addressId = "-1";
    /**
     * Mirrors the selected state of ll_address_default and is sent as "defaultAddress" on save.
     */
    boolean isAddressDefault = false;
    /**
     * Area names come from either the picker's OnSubmit or a loaded record; save sends province,
     * city and area, while streeName only appears in the area text.
     */
    String postcode = "";
    String provinceName = "";
    String cityName = "";
    String areaName = "";
    String streeName = "";

    /**
     * Registered on all three EditTexts, so any keystroke in name, telephone or detail recomputes
     * the save button state.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setTvSaveSelect();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * The context is cast to Activity, so callers must pass one; request code 202 is the same
     * value used as the result code on save and delete.
     */
    public static void startActivity(Context context, String addressId) {
        Intent intent = new Intent(context, ActivityAddressDetails.class);
        intent.putExtra("addressId", addressId);
        ((Activity) context).startActivityForResult(intent, 202);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_details;
    }

    @Override
    public void initDatas() {
        // Sizes top_view to the status bar and switches to dark status bar icons.
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();

        addressId = getIntent().getStringExtra("addressId");
        // Only an existing record is fetched; the loading dialog shown here is dismissed by either
        // callback in getAddressDetail.
        if (!"-1".equals(addressId)) {
            showDialog();
            getAddressDetail();
        }

        // setData fills the fields with setText, which also fires this watcher, and then calls
        // setTvSaveSelect itself.
        et_name.addTextChangedListener(textWatcher);
        et_address_detail.addTextChangedListener(textWatcher);
        et_telephone.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.iv_back, R.id.tv_address_delete, R.id.ll_address_default, R.id.tv_address_area, R.id.tv_save})
    public void OnClick(View view) {
        // One handler serves all five bound views, dispatched by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_address_delete:
                // A new address has nothing on the server, so delete is ignored while addressId is
                // "-1".
                if (!"-1".equals(addressId)) {
                    showDeleteDialog();
                }
                break;
            case R.id.ll_address_default:
                isAddressDefault = !isAddressDefault;
                ll_address_default.setSelected(isAddressDefault);
                break;
            case R.id.tv_address_area:
                // The province list is cached under a fixed key; on a miss it is requested with no
                // parentId and stored before the picker opens, and on error the picker is not
                // shown.
                String provinceJson = CenterDB.getInstance()
                        .getValueForKey("com.elsazo.newrepairclient_province", "");

                if (!TextUtils.isEmpty(provinceJson)) {
                    provinceModel = GsonUtils.GsonToBean(provinceJson, BeanArea.class);
                    showAddressDialog();
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    CenterAPI.getInstance().getAreaList(params, BeanArea.class, new OnRequestListener() {
                        @Override
                        public void onSuccess(Object object) {
                            provinceModel = (BeanArea) object;
                            CenterDB.getInstance().setValueForKey("com.elsazo.newrepairclient_province",
                                    GsonUtils.GsonToString(provinceModel));

                            showAddressDialog();
                        }

                        @Override
                        public void onError(int code, String errorMsg) {

                        }
                    });
                }
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * Checks name, telephone, area and detail in that order, and the first empty one shows its
     * toast and stops. Example: name filled, telephone empty shows tip_6 and sends nothing.
     */
    private void save() {
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            UtilsToast.showSingleToast_Center(getString(R.string.address_details_tip_4));
            return;
        }

        if (TextUtils.isEmpty(et_telephone.getText().toString())) {
            UtilsToast.showSingleToast_Center(getString(R.string.address_details_tip_6));
            return;
        }
        if (TextUtils.isEmpty(tv_address_area.getText().toString())) {
            UtilsToast.showSingleToast_Center(getString(R.string.address_details_tip_8));
            return;
        }
        if (TextUtils.isEmpty(et_address_detail.getText().toString())) {
            UtilsToast.showSingleToast_Center(getString(R.string.address_details_tip_9));
            return;
        }

        String name = et_name.getText().toString();
        String telephone = et_telephone.getText().toString();
        String address = et_address_detail.getText().toString();

        // The server key "countyName" takes areaName, and "postcode" is always sent as an empty
        // string regardless of the postcode field.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("countyName", areaName);
        params.put("postcode", "");
        params.put("telephone", telephone);
        params.put("detailAddress", address);
        params.put("defaultAddress", isAddressDefault);

        // The loading dialog stays up until one of the request callbacks below dismisses it, on
        // both success and error.
        showDialog();

        // An existing id adds "addressId" and updates; otherwise the same params create a new
        // record.
        if (!"-1".equals(addressId)) {
            params.put("addressId", addressId);
            CenterAPI.getInstance().UpdateAddressDetail(params, BeanCurrency.class, new OnRequestListener() {
                @Override
                public void onSuccess(Object object) {
                    dismissDialog();
                    // Result 202 with an empty intent tells the launching screen to refresh its
                    // list.
                    setResult(202, new Intent());
                    finish();
                }

                @Override
                public void onError(int code, String errorMsg) {
                    dismissDialog();
                }
            });
        } else {
            CenterAPI.getInstance().AddAddressDetail(params, BeanCurrency.class, new OnRequestListener() {
                @Override
                public void onSuccess(Object object) {
                    dismissDialog();
                    setResult(202, new Intent());
                    finish();
                }

                @Override
                public void onError(int code, String errorMsg) {
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Asks for confirmation; only submit leads to detete, and close does nothing.
     */
    private void showDeleteDialog() {
        DialogAddressDelete dialog = DialogAddressDelete.newInstance(addressId);
        dialog.setOnClickListener(new DialogAddressDelete.OnClickListener() {
            @Override
            public void submit(String data) {
                detete();
            }

            @Override
            public void close() {

            }
        });
        // The dialog is shown under the shared "FRAGMENT_ALL_DIALOG" tag only if this instance is
        // not already added, visible or being removed.
        if (!dialog.isAdded()
                && !dialog.isVisible()
                && !dialog.isRemoving()) {
            dialog.show(getSupportFragmentManager(), "FRAGMENT_ALL_DIALOG");
        }
    }

    /**
     * Sends only addressId; on success it reports result 202 and closes, the same as save.
     */
    private void detete() {
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);

        showDialog();

        CenterAPI.getInstance().DeleteAddressDetail(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                setResult(202, new Intent());
                finish();
            }

            @Override
            public void onError(int code, String errorMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * On success the record's data field goes to setData; on error the form stays empty.
     */
    private void getAddressDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        CenterAPI.getInstance().getAddressDetail(params, BeanAddressDetail.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                dismissDialog();

                BeanAddressDetail model = (BeanAddressDetail) object;
                setData(model.data);
            }

            @Override
            public void onError(int code, String errorMsg) {
                dismissDialog();
            }
        });

    }

    private void setData(BeanAddresslist.ListDTO model) {
        // A null payload leaves the form untouched.
        if (model == null) return;
        et_name.setText(model.name);
        et_telephone.setText(model.telephone);
        provinceName = model.provinceName;
        cityName = model.cityName;
        areaName = model.countyName;
        // A loaded area shows three levels joined by "/", while the picker's OnSubmit shows four.
        tv_address_area.setText(model.provinceName + "/" + model.cityName + "/" + model.countyName);
        et_address_detail.setText(model.detailAddress);
        isAddressDefault = model.defaultAddress;
        ll_address_default.setSelected(model.defaultAddress);

        setTvSaveSelect();
    }

    /**
     * et_name_tag is true when the name is empty, unlike the other three flags, hence its negation
     * below. Example: name "A", phone "1", area set, detail empty gives false.
     */
    private void setTvSaveSelect() {
        boolean et_name_tag = TextUtils.isEmpty(et_name.getText().toString());
        boolean et_telephone_tag = !TextUtils.isEmpty(et_telephone.getText().toString());
        boolean tv_address_area_tag = !TextUtils.isEmpty(tv_address_area.getText().toString());
        boolean et_address_detail_tag = !TextUtils.isEmpty(et_address_detail.getText().toString());

        tv_save.setSelected(!et_name_tag && et_telephone_tag && tv_address_area_tag && et_address_detail_tag);
    }


    /**
     * Kept in a field so the asynchronous callbacks can push child lists into the dialog that is
     * already open.
     */
    DialogAddress dialogAddress;
    /**
     * Starts empty and is replaced by the cached or fetched province list before the picker is
     * built.
     */
    BeanArea provinceModel = new BeanArea();

    /**
     * Builds the picker from the province list; each tapped item loads its children into the same
     * dialog.
     */
    private void showAddressDialog() {
        dialogAddress = DialogAddress.newInstance(provinceModel.data);
        dialogAddress.setOnItemClickListener(new DialogAddress.OnItemClickListener() {
            @Override
            public void OnClick(BeanArea.BeanUserInfo beanUserInfo) {
                // Child lists are cached per parent id; for example areaId 12 uses key
                // "com.elsazo.newrepairclient_12".
                String childrenJson = CenterDB.getInstance()
                        .getValueForKey("com.elsazo.newrepairclient_" + beanUserInfo.areaId, "");

                if (!TextUtils.isEmpty(childrenJson)) {
                    BeanArea childrenModel = GsonUtils.GsonToBean(childrenJson, BeanArea.class);
                    dialogAddress.setDate(childrenModel.data);
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("parentId", beanUserInfo.areaId);
                    // On a cache miss the children are fetched by parentId, cached as JSON, then
                    // shown; errors leave the dialog's list unchanged.
                    CenterAPI.getInstance().getAreaList(params, BeanArea.class, new OnRequestListener() {
                        @Override
                        public void onSuccess(Object object) {
                            BeanArea childrenModel = (BeanArea) object;
                            CenterDB.getInstance().setValueForKey("com.elsazo.newrepairclient_" + beanUserInfo.areaId,
                                    GsonUtils.GsonToString(childrenModel));

                            dialogAddress.setDate(childrenModel.data);
                        }

                        @Override
                        public void onError(int code, String errorMsg) {

                        }
                    });
                }
            }

            @Override
            public void OnReselection(BeanArea.BeanUserInfo beanUserInfo) {
                // A null item means going back to the top level, so the cached province list is
                // restored.
                if (beanUserInfo == null) {
                    dialogAddress.setDate(provinceModel.data);
                    return;
                }

                // Otherwise the lookup is the same as OnClick: cache first, network on a miss.
                String childrenJson = CenterDB.getInstance()
                        .getValueForKey("com.elsazo.newrepairclient_" + beanUserInfo.areaId, "");

                if (!TextUtils.isEmpty(childrenJson)) {
                    BeanArea childrenModel = GsonUtils.GsonToBean(childrenJson, BeanArea.class);
                    dialogAddress.setDate(childrenModel.data);
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("parentId", beanUserInfo.areaId);
                    CenterAPI.getInstance().getAreaList(params, BeanArea.class, new OnRequestListener() {
                        @Override
                        public void onSuccess(Object object) {
                            BeanArea childrenModel = (BeanArea) object;
                            CenterDB.getInstance().setValueForKey("com.elsazo.newrepairclient_" + beanUserInfo.areaId,
                                    GsonUtils.GsonToString(childrenModel));

                            dialogAddress.setDate(childrenModel.data);
                        }

                        @Override
                        public void onError(int code, String errorMsg) {

                        }
                    });
                }
            }

            @Override
            public void OnSubmit(BeanArea.BeanUserInfo beanUserInfo1, String province, String city, String county, String town) {
                provinceName = province;
                cityName = city;
                areaName = county;
                streeName = town;
                tv_address_area.setText(province + "/" + city + "/" + county + "/" + streeName);
                dialogAddress.dismiss();
            }
        });
        // Same shared tag and duplicate-show guard as the delete dialog.
        if (!dialogAddress.isAdded()
                && !dialogAddress.isVisible()
                && !dialogAddress.isRemoving()) {
            dialogAddress.show(getSupportFragmentManager(), "FRAGMENT_ALL_DIALOG");
        }
    }
}
