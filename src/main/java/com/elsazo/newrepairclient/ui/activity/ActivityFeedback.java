/*
 * Runs a three-tab help screen. Tab 0 shows a FAQ list fetched once on start, tab 1 takes feedback
 * text plus up to num images, and tab 2 shows the user's paged feedback list, whose rows open a
 * detail panel in place of the list. The tabs and pages arrays pair up by index, and changeItem
 * switches both together and hides the detail panel. Images are picked through PicPopup and
 * PictureSelector and uploaded one request each. The returned addresses are kept in imgList, which
 * ends with the "-1" add marker while there is room, and submit strips that marker before sending.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanFaqList;
import com.elsazo.newrepairclient.api.bean.BeanFeedbackDetail;
import com.elsazo.newrepairclient.api.bean.BeanFeedbackList;
import com.elsazo.newrepairclient.api.post.BeanAddFeedback;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdaapterFaqList;
import com.elsazo.newrepairclient.ui.adapter.AdapterFeedback;
import com.elsazo.newrepairclient.ui.adapter.AdapterFeedbackImg;
import com.elsazo.newrepairclient.ui.adapter.AdapterHelpCenterImg;
import com.elsazo.newrepairclient.utils.GlideEngine;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.views.PicPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帮助与反馈：常见问题、提交反馈（文字和最多3张图片）、我的反馈及反馈详情。
 */
public class ActivityFeedback extends BaseActivity implements View.OnClickListener {

    /**
     * Static launcher that needs only a Context; no extras are passed.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityFeedback.class));
    }

    /**
     * tabs[i] and pages[i] pair by index: 0 is FAQ, 1 is add feedback, 2 is my feedback.
     * changeItem walks both arrays with the length of tabs.
     */
    TextView[] tabs;
    View[] pages;
    RecyclerView rv_faq;
    EditText et_content;
    RecyclerView rv_img;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout ll_data_null;
    /**
     * The detail panel is not one of the pages. getDetail shows it over tab 2, and every
     * changeItem call hides it.
     */
    View ll_detail;
    TextView tv_detail_time;
    TextView tv_detail_replied;
    TextView tv_detail_content;
    RecyclerView rv_detail_img;
    TextView tv_detail_reply;

    AdaapterFaqList adaapterFaqList;
    AdapterHelpCenterImg adapterHelpCenterImg;
    AdapterFeedback adapterFeedback;
    AdapterFeedbackImg adapterFeedbackImg;

    /**
     * 已上传图片的地址，末尾的 "-1" 是添加按钮
     */
    List<String> imgList = new ArrayList<>();
    /**
     * Caps the images per feedback. It sets the picker's maxSelectNum and decides when uploadImg
     * drops the add marker.
     */
    int num = 3; // 上传图片数量
    PicPopup popup;

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(findViewById(R.id.top_view)).statusBarDarkFont(true).init();
        // The FAQ RecyclerView is its own page, while the tab 2 page is the refresh layout that
        // wraps recyclerView.
        tabs = new TextView[]{findViewById(R.id.tv_tab_faq), findViewById(R.id.tv_tab_add), findViewById(R.id.tv_tab_list)};
        pages = new View[]{findViewById(R.id.rv_faq), findViewById(R.id.ll_add), findViewById(R.id.refreshLayout)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        rv_faq = findViewById(R.id.rv_faq);
        et_content = findViewById(R.id.et_content);
        rv_img = findViewById(R.id.rv_img);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        ll_data_null = findViewById(R.id.ll_data_null);
        ll_detail = findViewById(R.id.ll_detail);
        tv_detail_time = findViewById(R.id.tv_detail_time);
        tv_detail_replied = findViewById(R.id.tv_detail_replied);
        tv_detail_content = findViewById(R.id.tv_detail_content);
        rv_detail_img = findViewById(R.id.rv_detail_img);
        tv_detail_reply = findViewById(R.id.tv_detail_reply);

        // 常见问题
        adaapterFaqList = new AdaapterFaqList(this);
        rv_faq.setLayoutManager(new LinearLayoutManager(this));
        rv_faq.setAdapter(adaapterFaqList);

        // 提交反馈的图片
        imgList.add("-1");
        adapterHelpCenterImg = new AdapterHelpCenterImg();
        // Three columns, so a full set of three images fills one row.
        rv_img.setLayoutManager(new GridLayoutManager(this, 3));
        rv_img.setAdapter(adapterHelpCenterImg);
        adapterHelpCenterImg.setOnItemClickListener(new AdapterHelpCenterImg.OnItemClickListener() {
            @Override
            public void OnAdd() {
                // A new PicPopup anchored to rv_img is made for each tap, and its choices go to
                // onPopupItemClickListener.
                popup = new PicPopup(ActivityFeedback.this, rv_img);
                popup.setOnPopupItemClickListener(onPopupItemClickListener);
            }

            @Override
            public void OnClose(int index) {
                // For example, removing index 1 from a full [c, b, a] leaves [c, a] with no
                // marker, so one is appended. Removing index 0 from [a, -1] leaves [-1], which
                // already ends in the marker.
                imgList.remove(index);
                // 删除后把添加按钮放回末尾
                if (!"-1".equals(imgList.get(imgList.size() - 1))) {
                    imgList.add("-1");
                }
                adapterHelpCenterImg.refresh(imgList);
            }
        });
        // This first refresh puts the add cell on screen before any upload.
        adapterHelpCenterImg.refresh(imgList);

        // 我的反馈
        adapterFeedback = new AdapterFeedback(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterFeedback);
        // A row tap hands over its feedbackId, and getDetail fetches and shows that entry.
        adapterFeedback.setOnItemClickListener(new AdapterFeedback.OnItemClickListener() {
            @Override
            public void OnClick(String feedbackId) {
                getDetail(feedbackId);
            }
        });
        // start is the page index sent to the server. A refresh resets it to 0 and re-enables
        // paging, while load more advances it by one, but only while the last reply reported a
        // next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no next page, no request is made and start is left unchanged.
                if (isLoadMore) {
                    start++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = true;
                start = 0;
                getList();
            }
        });

        adapterFeedbackImg = new AdapterFeedbackImg();
        rv_detail_img.setLayoutManager(new GridLayoutManager(this, 3));
        rv_detail_img.setAdapter(adapterFeedbackImg);

        // Tab 0 opens first. The FAQ list is fetched only here, not on later tab switches.
        changeItem(0);
        getFaqList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // 在反馈详情时先回到我的反馈
                if (ll_detail.getVisibility() == View.VISIBLE) {
                    changeItem(2);
                } else {
                    finish();
                }
                break;
            case R.id.tv_tab_faq:
                changeItem(0);
                break;
            case R.id.tv_tab_add:
                changeItem(1);
                break;
            case R.id.tv_tab_list:
                changeItem(2);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * 切换选项卡；切到我的反馈时刷新列表
     */
    private void changeItem(int i) {
        // For an index outside 0 to 2, every tab is deselected and every page hidden.
        for (int j = 0; j < tabs.length; j++) {
            tabs[j].setSelected(i == j);
            pages[j].setVisibility(i == j ? View.VISIBLE : View.GONE);
        }
        // getDetail hides refreshLayout, and changeItem(2) shows it again through pages[2], so
        // going back from detail restores the list.
        ll_detail.setVisibility(View.GONE);
        if (i == 2) {
            // autoRefresh goes through onRefresh, which sets start to 0, so entering tab 2 reloads
            // from the first page.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 获取常见问题
     */
    private void getFaqList() {
        // The request carries no parameters. The adapter is filled only when the status is "200"
        // and both data and categoryList are present; otherwise the list keeps what it had.
        Map<String, String> map = new HashMap<>();
        CenterAPI.getInstance().getFaqList(map, BeanFaqList.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                BeanFaqList bean = (BeanFaqList) o;
                if ("200".equals(bean.status) && bean.data != null && bean.data.categoryList != null) {
                    adaapterFaqList.refresh(bean.data.categoryList);
                }
            }

            @Override
            public void onError(int error_code, String error_message) {
                // FAQ errors are only logged, and the list stays as it was.
                Log.d("login_log", "onError  code  = " + error_code + ",  error = " + error_message);
            }
        });
    }

    /**
     * 提交反馈
     */
    private void submit() {
        // Only the text is required, so feedback may be sent with zero images.
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.feedback_tip_5));
            return;
        }
        BeanAddFeedback bean = new BeanAddFeedback();
        bean.content = content;
        // 去掉添加按钮 "-1"
        bean.imageList = new ArrayList<>();
        // For [b, a, -1] the request carries [b, a]. A full list holds no marker and is sent
        // whole.
        for (String img : imgList) {
            if (!"-1".equals(img)) {
                bean.imageList.add(img);
            }
        }
        showDialog();
        CenterAPI.getInstance().addFeedback(bean, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanCurrency currency = (BeanCurrency) o;
                if ("200".equals(currency.status)) {
                    UtilsToast.showSingleToast_Center("提交成功");
                    // The form is reset to empty text and a marker-only image list, then tab 2
                    // opens and its auto refresh reloads the first page.
                    et_content.setText("");
                    imgList.clear();
                    imgList.add("-1");
                    adapterHelpCenterImg.refresh(imgList);
                    changeItem(2);
                } else {
                    UtilsToast.showSingleToast_Center(currency.message);
                }
            }

            @Override
            public void onError(int error_code, String error_message) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(error_message);
            }
        });
    }

    /**
     * start counts pages from 0 and rises by one per load more. isLoadMore holds the nextPage flag
     * from the last successful reply.
     */
    int start = 0;
    boolean isLoadMore = true;

    /**
     * 获取我的反馈
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("start", "" + start);
        CenterAPI.getInstance().getFeedbackList(map, BeanFeedbackList.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                // A failed page load undoes the start++ from onLoadMore so that a retry asks for
                // the same page. At 0 there is nothing to undo.
                if (start > 0) {
                    start--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The empty view appears only if no rows are listed at all, so earlier pages stay
                // visible after a failed load.
                if (adapterFeedback.getAllData().size() == 0) {
                    ll_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object o) {
                BeanFeedbackList bean = (BeanFeedbackList) o;
                if (bean.data != null) {
                    // If data is null, the previous isLoadMore is kept and no rows change.
                    isLoadMore = bean.data.nextPage;
                    if (bean.data.list != null) {
                        // Page 0 replaces the rows; any later page is appended.
                        if (start == 0) {
                            adapterFeedback.refresh(bean.data.list);
                        } else {
                            adapterFeedback.loadMore(bean.data.list);
                        }
                    }
                }
                // Both indicators are finished, because either the refresh gesture or the
                // load-more gesture may have started this request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Without a next page, the layout is told there is no more data, and further
                // load-more gestures do not advance start.
                if (!isLoadMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The empty view follows the adapter's total row count after this page is applied.
                ll_data_null.setVisibility(adapterFeedback.getAllData().size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 获取反馈详情
     */
    private void getDetail(String feedbackId) {
        Map<String, String> map = new HashMap<>();
        map.put("feedbackId", feedbackId);
        showDialog();
        CenterAPI.getInstance().getFeedbackDetails(map, BeanFeedbackDetail.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanFeedbackDetail bean = (BeanFeedbackDetail) o;
                // The panel is filled only when the status is "200" and data is present; otherwise
                // the list stays on screen.
                if ("200".equals(bean.status) && bean.data != null) {
                    BeanFeedbackDetail.DataDTO data = bean.data;
                    // posttime is joined with "" because getYYYYMMDDHHmmss is passed a String
                    // here.
                    tv_detail_time.setText(getResources().getString(R.string.feedback_tip_12) + UtilsTimeStamp.getYYYYMMDDHHmmss(data.posttime + ""));
                    tv_detail_replied.setText(data.replied ? getResources().getString(R.string.feedback_tip_9) : getResources().getString(R.string.feedback_tip_10));
                    tv_detail_content.setText(data.content);
                    // A null imageList clears the grid with an empty list instead of handing null
                    // to the adapter.
                    adapterFeedbackImg.refresh(data.imageList != null ? data.imageList : new ArrayList<>());
                    // The reply text is set only when replied is true. Otherwise the view is
                    // hidden and keeps whatever text it had before.
                    tv_detail_reply.setVisibility(data.replied ? View.VISIBLE : View.GONE);
                    if (data.replied) {
                        tv_detail_reply.setText(getResources().getString(R.string.feedback_tip_11) + data.reply + "\n" + UtilsTimeStamp.getYYYYMMDDHHmmss(data.replyTime + ""));
                    }
                    // Hiding refreshLayout lets the panel take the list's place. Back or any tab
                    // tap calls changeItem, which restores the list.
                    refreshLayout.setVisibility(View.GONE);
                    ll_detail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int error_code, String error_message) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(error_message);
            }
        });
    }

    /******************************************* 图片管理 **********************************************************/

    PicPopup.onPopupItemClickListener onPopupItemClickListener = new PicPopup.onPopupItemClickListener() {
        @Override
        public void onTakePhotoClick() {
            // maxSelectNum counts the marker as a free slot: with [a, -1] it is 3 - 2 + 1 = 2.
            // Camera shots are compressed here and gallery picks are not, which uploadImg handles
            // by falling back to the real path.
            PictureSelector.create(ActivityFeedback.this)
                    .openCamera(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(num - imgList.size() + 1)
                    .compress(true)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // An empty or null result starts no upload and shows no dialog.
                            if (result != null && result.size() > 0) {
                                uploadImg(result);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }

        @Override
        public void onSelectClick() {
            PictureSelector.create(ActivityFeedback.this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(num - imgList.size() + 1)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            if (result != null && result.size() > 0) {
                                uploadImg(result);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    };

    /**
     * 本批已返回的上传数（成功和失败都算），全部返回后关闭加载框
     */
    int succesNum = 0;

    /**
     * 上传图片，有压缩图时上传压缩图
     */
    private void uploadImg(List<LocalMedia> result) {
        // Every upload starts at once, and replies may return in any order. Each reply, success or
        // failure, adds one to succesNum, so the dialog closes and the grid refreshes only after
        // result.size() replies.
        showDialog();
        succesNum = 0;
        for (int i = 0; i < result.size(); i++) {
            LocalMedia localMedia = result.get(i);
            // An empty compressPath, as with gallery picks, means the file at the real path is
            // sent.
            String path = TextUtils.isEmpty(localMedia.getCompressPath()) ? localMedia.getRealPath() : localMedia.getCompressPath();
            CenterAPI.getInstance().uploadImage(localMedia.getMimeType(), localMedia.getFileName(), new File(path), BeanCurrency.class, new OnRequestListener() {
                @Override
                public void onError(int code, String msg) {
                    // A failed upload is still counted so that the batch can finish; the grid then
                    // shows only the images that did upload.
                    succesNum += 1;
                    if (succesNum == result.size()) {
                        dismissDialog();
                        adapterHelpCenterImg.refresh(imgList);
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    BeanCurrency bean = (BeanCurrency) object;
                    if ("200".equals(bean.status)) {
                        // 新图片放在前面，添加按钮保持在末尾；满3张时去掉添加按钮
                        imgList.add(0, (String) bean.data);
                        // For example, [a, -1] plus upload b gives [b, a, -1]. A further image c
                        // gives [c, b, a, -1], whose size 4 exceeds 3, so the trailing marker is
                        // removed, leaving [c, b, a].
                        if (imgList.size() > num) {
                            imgList.remove(imgList.size() - 1);
                        }
                    }
                    succesNum += 1;
                    if (succesNum == result.size()) {
                        dismissDialog();
                        adapterHelpCenterImg.refresh(imgList);
                    }
                }
            });
        }
    }

    /**
     * Layout for this screen. It must hold every id looked up in initDatas.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
