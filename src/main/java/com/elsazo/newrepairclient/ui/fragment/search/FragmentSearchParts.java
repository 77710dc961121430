/*
 * Runs the spare-part search page inside the search activity, with the OEM page's flow but the
 * spare-part endpoints. init lays out a wrapping history list, loads the spare-part history and
 * asks for the keyboard. The query button checks the keyword, sends it to the spare-part search
 * endpoint and opens the brand selection screen with it. The delete icon removes each loaded
 * history id on the server before emptying the list. searchHistory also appends the typed text to
 * a history bean, saves it through CenterDB and then reloads the server history.
 */
package com.elsazo.newrepairclient.ui.fragment.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanSearchPartsHistory;
import com.elsazo.newrepairclient.api.bean.BeanSparepartHistory;
import com.elsazo.newrepairclient.api.post.BeanSearchDeletePost;
import com.elsazo.newrepairclient.base.BaseFragment;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.ui.activity.ActivitySearch;
import com.elsazo.newrepairclient.ui.activity.ActivitySelectBrand;
import com.elsazo.newrepairclient.ui.adapter.FragmentSearchPartsHistoryAdapter;
import com.elsazo.newrepairclient.utils.UtilsIME;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//配件搜索主界面
public class FragmentSearchParts extends BaseFragment {

    //历史记录
    FragmentSearchPartsHistoryAdapter fragmentSearchPartsHistoryAdapter;
    /**
     * Kept for the fragment's lifetime; only searchHistory reads it, adds the typed text and
     * writes it to CenterDB.
     */
    BeanSearchPartsHistory beanSearchPartsHistory = new BeanSearchPartsHistory();

    @BindView(R.id.et_search_parts)
    EditText et_search_parts;

    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    int page = 1;//列表分页

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_parts;
    }

    /**
     * The cast requires an ActivitySearch host. The window flags let content draw under the status
     * bar with dark icons.
     */
    @Override
    protected void init() {
        ((ActivitySearch) activity).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //历史记录
        fragmentSearchPartsHistoryAdapter = new FragmentSearchPartsHistoryAdapter(mContext);
        // With row direction and wrapping, history entries of different widths fill each line and
        // break onto the next.
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(mContext);
        layoutManager1.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        rv_history.setLayoutManager(layoutManager1);
        rv_history.setAdapter(fragmentSearchPartsHistoryAdapter);

        // Starts before the keyboard request; the list fills in whenever the asynchronous reply
        // arrives.
        setHistoryList();

        InputMethodManager inputMethodManager = (InputMethodManager) et_search_parts.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(et_search_parts, 0);
    }

    //历史记录
    private void setHistoryList() {
        // Each of the two callbacks dismisses this dialog.
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        CenterAPI.getInstance().getSparepartHistoryList(map, BeanSparepartHistory.class, new OnRequestListener() {
            @Override
            public void onError(int code, String error) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                BeanSparepartHistory beanSparepartHistory = (BeanSparepartHistory) object;
                // When data is null the previous rows stay; otherwise data.list replaces them.
                if (beanSparepartHistory.data != null)
                    fragmentSearchPartsHistoryAdapter.refresh(beanSparepartHistory.data.list);
            }
        });
    }

    /**
     * The binder attaches this method to both ids; the switch picks the action by view id.
     */
    @OnClick({R.id.tv_query, R.id.iv_history_delete})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_query:
                toSearch();
                break;
            case R.id.iv_history_delete:
                deleteHistory();
                break;
        }
    }

    /**
     * Builds the delete request from the adapter's current rows, so for three rows the post
     * carries their three historyIds in row order. The list is emptied only after the server
     * replies with success; on error the rows remain.
     */
    private void deleteHistory() {
        showDialog();
        BeanSearchDeletePost post = new BeanSearchDeletePost();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < fragmentSearchPartsHistoryAdapter.mList.size(); i++) {
            list.add(fragmentSearchPartsHistoryAdapter.mList.get(i).historyId);
        }
        post.historyIdList = list;
        CenterAPI.getInstance().DeleteSparepartHistoryList(post, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String error) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                fragmentSearchPartsHistoryAdapter.refresh(new ArrayList<>());
            }
        });
    }

    //搜索
    private void toSearch() {
        //检测搜索内容
        if (TextUtils.isEmpty(et_search_parts.getText().toString())) {
            UtilsToast.showSingleToast_Center(getString(R.string.search_tip_7));
            return;
        }

        // Reached only when the text passes the empty check; whitespace-only input counts as
        // non-empty.
        UtilsIME.hideSoftInput(et_search_parts);
        //亲求接口
        String key = et_search_parts.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("keyword", key);
        // The reply is not handled, and the navigation below does not wait for it.
        CenterAPI.getInstance().getSparepartSearch(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess(Object object) {

            }
        });

        //传递值并跳转
        ActivitySelectBrand.startActivity(mContext, key);
    }

    /**
     * Appends the current field text to the history bean, stores the whole bean through CenterDB
     * and then reloads the history from the server. The list shown afterwards therefore comes from
     * the server, not from the bean. No empty check is made here, so empty text is appended as an
     * entry too.
     */
    public void searchHistory() {
        List<String> list = beanSearchPartsHistory.getHistory();
        list.add(et_search_parts.getText().toString());
        beanSearchPartsHistory.setHistory(list);

        // Stores the whole bean, every earlier entry included, not just the new text.
        CenterDB.getInstance().setBean(beanSearchPartsHistory);

        setHistoryList();
    }

}
