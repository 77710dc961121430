/*
 * Runs the OEM search page inside the search activity. On init it lays out a wrapping history
 * list, loads the OEM search history from the server and asks for the keyboard. The query button
 * and the delete icon both go through OnClick. A query sends the keyword to the OEM search
 * endpoint and at once opens the OEM product list with the same keyword. Delete sends every
 * history id the adapter holds and empties the list only after the server reports success; that
 * adapter list is the state the load and delete paths share.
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
import com.elsazo.newrepairclient.ui.activity.ActivityOEMProductList;
import com.elsazo.newrepairclient.ui.activity.ActivitySearch;
import com.elsazo.newrepairclient.ui.adapter.FragmentSearchOEMHistoryAdapter;
import com.elsazo.newrepairclient.utils.UtilsIME;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//oem主界面
public class FragmentSearchOem extends BaseFragment {


    //历史记录
    FragmentSearchOEMHistoryAdapter fragmentSearchPartsHistoryAdapter;
    BeanSearchPartsHistory beanSearchPartsHistory = new BeanSearchPartsHistory();

    /**
     * FragmentSearchOem_ViewBinding fills this field and clears it; it holds the keyword the user
     * types.
     */
    @BindView(R.id.et_search_parts)
    EditText et_search_parts;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;

    /**
     * The binder looks up the ids below as required views, so this layout must contain all of
     * them.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_oem;
    }

    /**
     * The cast requires the host to be ActivitySearch. The flags let content draw under the status
     * bar with dark status-bar icons.
     */
    @Override
    protected void init() {
        ((ActivitySearch) activity).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //历史记录
        fragmentSearchPartsHistoryAdapter = new FragmentSearchOEMHistoryAdapter(mContext);
        // ROW direction with WRAP lets history entries of different widths fill a line and
        // continue on the next one, instead of forming one long row.
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(mContext);
        layoutManager1.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        rv_history.setLayoutManager(layoutManager1);
        rv_history.setAdapter(fragmentSearchPartsHistoryAdapter);
        // The request is asynchronous, so the list stays empty until the reply arrives.
        setHistoryList();
        // Asks the input method to show the keyboard for the search field so the user can type at
        // once.
        InputMethodManager inputMethodManager = (InputMethodManager) et_search_parts.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(et_search_parts, 0);
    }

    //历史记录
    private void setHistoryList() {
        // Both callbacks close this dialog, so neither a success nor an error leaves it open.
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        CenterAPI.getInstance().getOemHistoryList(map, BeanSparepartHistory.class, new OnRequestListener() {
            @Override
            public void onError(int code, String error) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                BeanSparepartHistory beanSparepartHistory = (BeanSparepartHistory) object;
                // A reply without data leaves the current rows in place; with data, data.list
                // replaces them.
                if (beanSparepartHistory.data != null)
                    fragmentSearchPartsHistoryAdapter.refresh(beanSparepartHistory.data.list);
            }
        });
    }

    /**
     * One handler serves both views; the binder attaches it to each id and it dispatches on the
     * clicked view's id.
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

    //搜索
    private void toSearch() {
        //检测搜索内容
        if (TextUtils.isEmpty(et_search_parts.getText().toString())) {
            UtilsToast.showSingleToast_Center(getString(R.string.search_tip_10));
            return;
        }

        // Only reached with non-empty text; a string of spaces still counts as non-empty and is
        // sent as typed.
        UtilsIME.hideSoftInput(et_search_parts);
        //亲求接口
        String key = et_search_parts.getText().toString();
        Map<String, String> map = new HashMap<>();
        // The keyword travels under the key keyword; neither callback reads the reply.
        map.put("keyword", key);
        CenterAPI.getInstance().getOemSearch(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess(Object object) {

            }
        });

        // Opened right after the request is sent, without waiting for its reply, so the product
        // list only receives the raw keyword.
        ActivityOEMProductList.startActivity(mContext, key);
    }

    //清空历史记录
    private void deleteHistory() {
        showDialog();
        BeanSearchDeletePost post = new BeanSearchDeletePost();
        List<String> list = new ArrayList<>();
        // Collects the historyId of each row the adapter holds right now, in row order; three rows
        // give a list of three ids.
        for (int i = 0; i < fragmentSearchPartsHistoryAdapter.mList.size(); i++) {
            list.add(fragmentSearchPartsHistoryAdapter.mList.get(i).historyId);
        }
        post.historyIdList = list;
        CenterAPI.getInstance().DeleteOemHistoryList(post, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String error) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                // The rows are cleared locally only on success; on error they stay as they were.
                fragmentSearchPartsHistoryAdapter.refresh(new ArrayList<>());
            }
        });
    }


}
