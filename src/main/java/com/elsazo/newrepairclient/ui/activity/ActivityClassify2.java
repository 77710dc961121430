/*
 * Shows the same two-pane category browser as the other classify screen, but it uses a different
 * category endpoint and child adapter. getParentCategoryList sends only an optional keyword. On
 * reply it appends a placeholder parent, selects one parent, and fills a three-column child grid
 * or shows an empty view. initDatas sets up both lists and the search box before the first load.
 * Parent taps and search submits reuse the same selection rules.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCategoryList;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterChildrenCategory2List;
import com.elsazo.newrepairclient.ui.adapter.AdapterParentCategoryList;
import com.elsazo.newrepairclient.utils.UtilsIME;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityClassify2 extends BaseActivity {
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.et_search_parts)
    EditText et_search_parts;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_children)
    RecyclerView rv_children;
    @BindView(R.id.ll_data_null)
    LinearLayout ll_data_null;
    @BindView(R.id.tv_children_title)
    TextView tv_children_title;
    AdapterParentCategoryList adapterParentCategoryList;
    AdapterChildrenCategory2List adapterChildrenCategoryList;
    /**
     * Read from the intent in initDatas, but startActivity below passes no extras, so it is 0 when
     * launched that way. It only chooses which parent starts selected and is never sent to the
     * server.
     */
    long categoryId = 0;

    public ActivityClassify2() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify2;
    }

    /**
     * Starts the screen with no extras, so categoryId falls back to 0.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityClassify2.class));
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        categoryId = getIntent().getLongExtra("categoryId", 0);

        adapterChildrenCategoryList = new AdapterChildrenCategory2List(this);
        rv_children.setLayoutManager(new GridLayoutManager(this, 3));
        rv_children.setAdapter(adapterChildrenCategoryList);

        adapterParentCategoryList = new AdapterParentCategoryList();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterParentCategoryList);

        et_search_parts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action hides the keyboard and refetches. Any other action
                // returns false so its default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    UtilsIME.hideSoftInput(et_search_parts);
                    getParentCategoryList();
                    return true;
                } else {
                    return false;
                }
            }
        });

        adapterParentCategoryList.setOnItemClickListener(new AdapterParentCategoryList.OnItemClickListener() {
            @Override
            public void OnClick(int position) {
                // Sets isSelected true only at the tapped position and false everywhere else, then
                // redraws the list.
                for (int i = 0; i < adapterParentCategoryList.getCount(); i++) {
                    adapterParentCategoryList.getAllData().get(i).isSelected = i == position;
                }
                adapterParentCategoryList.notifyDataSetChanged();
                tv_children_title.setText(adapterParentCategoryList.getAllData().get(position).name);
                // A null or empty children list swaps the grid for the empty-state layout.
                if (adapterParentCategoryList.getAllData().get(position).children == null || adapterParentCategoryList.getAllData().get(position).children.size() == 0) {
                    ll_data_null.setVisibility(View.VISIBLE);
                    rv_children.setVisibility(View.GONE);
                } else {
                    ll_data_null.setVisibility(View.GONE);
                    rv_children.setVisibility(View.VISIBLE);
                    // The child adapter gets a fresh list rather than the parent item's own
                    // children list.
                    List<BeanCategoryList.DataDTO> childrenList = new ArrayList<>();
                    childrenList.addAll(adapterParentCategoryList.getAllData().get(position).children);
                    adapterChildrenCategoryList.refresh(childrenList);
                }
            }
        });
        // First load runs after both adapters are attached, since the reply writes into them.
        getParentCategoryList();
    }

    @OnClick({R.id.iv_back})
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void getParentCategoryList() {
        Map<String,Object> map = new HashMap<>();
        // No categoryId is sent here: the map carries only the keyword when one is typed, and is
        // otherwise empty.
        if (!TextUtils.isEmpty(et_search_parts.getText().toString())) {
            map.put("keyword",et_search_parts.getText().toString());
        }
        // Both callbacks dismiss this dialog.
        showDialog();
        CenterAPI.getInstance().getCategory2List(map, BeanCategoryList.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                BeanCategoryList beanCategoryList = (BeanCategoryList) result;
                // A reply without data leaves the screen as it was.
                if (beanCategoryList.data != null) {
                    BeanCategoryList.DataDTO dataDTO = new BeanCategoryList.DataDTO();
                    dataDTO.categoryId = "-1";
                    // The "-1" placeholder goes after the server's entries, so even an empty reply
                    // leaves one item and index 0 is valid.
                    beanCategoryList.data.add(beanCategoryList.data.size(),dataDTO);
                    adapterParentCategoryList.refresh(beanCategoryList.data);
                    // With categoryId 0 the target id is "0". If no parent carries it, the first
                    // parent is selected. If several do, the last one wins.
                    int index = 0;
                    for (int i = 0; i < adapterParentCategoryList.getCount(); i++) {
                        if (adapterParentCategoryList.getAllData().get(i).categoryId.equals(categoryId+"")) {
                            index = i;
                        }
                    }
                    for (int i = 0; i < adapterParentCategoryList.getCount(); i++) {
                        adapterParentCategoryList.getAllData().get(i).isSelected = i == index;
                    }
                    adapterParentCategoryList.notifyDataSetChanged();
                    tv_children_title.setText(adapterParentCategoryList.getAllData().get(index).name);
                    if (adapterParentCategoryList.getAllData().get(index).children == null || adapterParentCategoryList.getAllData().get(index).children.size() == 0) {
                        ll_data_null.setVisibility(View.VISIBLE);
                        rv_children.setVisibility(View.GONE);
                    } else {
                        ll_data_null.setVisibility(View.GONE);
                        rv_children.setVisibility(View.VISIBLE);
                        // Unlike a tap, this passes the parent's own children list straight to the
                        // adapter.
                        adapterChildrenCategoryList.refresh(adapterParentCategoryList.getAllData().get(index).children);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors only close the dialog and leave the current lists as they are.
                dismissDialog();
            }
        });
    }
}
