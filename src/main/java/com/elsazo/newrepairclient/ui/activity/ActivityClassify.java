/*
 * Shows a two-pane category browser: a vertical list of parent categories beside a three-column
 * grid of the selected parent's children, with an empty-state view when that parent has none.
 * initDatas wires both adapters and the search box, then calls getParentCategoryList. That request
 * sends the category id from the launching intent plus any typed keyword. On reply it appends a
 * placeholder entry, selects the parent whose id matches and fills the child grid. Parent taps and
 * search submits use the same selection rules, and each one marks exactly one parent selected.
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
import com.elsazo.newrepairclient.ui.adapter.AdapterChildrenCategoryList;
import com.elsazo.newrepairclient.ui.adapter.AdapterParentCategoryList;
import com.elsazo.newrepairclient.utils.UtilsIME;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityClassify extends BaseActivity {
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
    AdapterChildrenCategoryList adapterChildrenCategoryList;
    /**
     * Id the launching intent asks to preselect, 0 when no extra was passed. It is sent on every
     * request and compared as a decimal string against each parent's categoryId.
     */
    long categoryId = 0;

    public ActivityClassify() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify;
    }

    /**
     * The id goes in under "categoryId", which initDatas reads back with a default of 0. The title
     * goes in under "name".
     */
    public static void startActivity(Context context, String title,long categoryId) {
        context.startActivity(new Intent(context, ActivityClassify.class).putExtra("name", title).putExtra("categoryId", categoryId));
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        categoryId = getIntent().getLongExtra("categoryId", 0);

        adapterChildrenCategoryList = new AdapterChildrenCategoryList(this);
        rv_children.setLayoutManager(new GridLayoutManager(this, 3));
        rv_children.setAdapter(adapterChildrenCategoryList);

        adapterParentCategoryList = new AdapterParentCategoryList();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterParentCategoryList);

        // Only the keyboard's search action reloads the list. Returning false for any other action
        // lets the default handling run.
        et_search_parts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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
                // Clears the flag on every other parent so only the tapped row stays selected
                // before the adapter redraws.
                for (int i = 0; i < adapterParentCategoryList.getCount(); i++) {
                    adapterParentCategoryList.getAllData().get(i).isSelected = i == position;
                }
                adapterParentCategoryList.notifyDataSetChanged();
                tv_children_title.setText(adapterParentCategoryList.getAllData().get(position).name);
                // A parent whose children list is null or empty shows the empty view instead of
                // the grid.
                if (adapterParentCategoryList.getAllData().get(position).children == null || adapterParentCategoryList.getAllData().get(position).children.size() == 0) {
                    ll_data_null.setVisibility(View.VISIBLE);
                    rv_children.setVisibility(View.GONE);
                } else {
                    ll_data_null.setVisibility(View.GONE);
                    rv_children.setVisibility(View.VISIBLE);
                    // Copies the children into a new list, so adding or removing entries in the
                    // list the child adapter gets leaves the parent item's own list unchanged.
                    List<BeanCategoryList.DataDTO> childrenList = new ArrayList<>();
                    childrenList.addAll(adapterParentCategoryList.getAllData().get(position).children);
                    adapterChildrenCategoryList.refresh(childrenList);
                }
            }
        });

        // Loads the initial list once the adapters and listeners are in place, so the reply always
        // finds them ready.
        getParentCategoryList();
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void getParentCategoryList() {
        Map<String,Object> map = new HashMap<>();
        map.put("categoryId",categoryId);
        // The keyword is added only when the box holds text, so submitting an empty search
        // refetches the unfiltered list for the same categoryId.
        if (!TextUtils.isEmpty(et_search_parts.getText().toString())) {
            map.put("keyword",et_search_parts.getText().toString());
        }
        // The dialog is dismissed in both onSuccess and onError, so either outcome closes it.
        showDialog();
        CenterAPI.getInstance().getCategoryList2(map, BeanCategoryList.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                BeanCategoryList beanCategoryList = (BeanCategoryList) result;
                // With no data nothing is touched, and the previous list stays on screen.
                if (beanCategoryList.data != null) {
                    BeanCategoryList.DataDTO dataDTO = new BeanCategoryList.DataDTO();
                    dataDTO.categoryId = "-1";
                    // Appends a placeholder with categoryId "-1" after the server's entries. The
                    // list is then never empty, so index 0 below always exists even for an empty
                    // reply.
                    beanCategoryList.data.add(beanCategoryList.data.size(),dataDTO);
                    adapterParentCategoryList.refresh(beanCategoryList.data);
                    // Falls back to the first parent when no id matches, and because the loop does
                    // not stop early, the last match wins. For categoryId 12 and ids "5", "12",
                    // "-1", index becomes 1. For 7, it stays 0.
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
                    // Same selection handling as a parent tap, except the children list is passed
                    // to the adapter without being copied.
                    tv_children_title.setText(adapterParentCategoryList.getAllData().get(index).name);
                    if (adapterParentCategoryList.getAllData().get(index).children == null || adapterParentCategoryList.getAllData().get(index).children.size() == 0) {
                        ll_data_null.setVisibility(View.VISIBLE);
                        rv_children.setVisibility(View.GONE);
                    } else {
                        ll_data_null.setVisibility(View.GONE);
                        rv_children.setVisibility(View.VISIBLE);
                        adapterChildrenCategoryList.refresh(adapterParentCategoryList.getAllData().get(index).children);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only the dialog closes, and the lists and selection keep their
                // earlier state.
                dismissDialog();
            }
        });
    }
}
