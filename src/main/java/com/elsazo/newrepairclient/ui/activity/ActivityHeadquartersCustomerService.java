/*
 * Collects IM conversations into uiConvList and keeps them updated. initDatas reads the user id,
 * signature and headquartersId from the launching Intent and installs a conversation listener. It
 * then fetches a first page of 50 conversations from sequence 0, plus one further page if more
 * remain. Every path feeds updateConversation, which merges entries by conversation ID; only
 * listener events re-sort the list newest first. The list lives only in memory, and this class
 * does not draw it.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 总部客服
 */
public class ActivityHeadquartersCustomerService extends BaseActivity {
    @BindView(R.id.top_view)
    View top_view;

    //客服聊天
    String userId = "";
    String userSig = "";
    String headquartersId = "";
    /**
     * Merged state shared by the fetch callbacks and the listener. Entries stay unique by
     * conversation ID as long as every addition goes through updateConversation.
     */
    List<V2TIMConversation> uiConvList = new ArrayList<>();

    /**
     * The extras are stored under "identifier", "userSig" and "headquartersId" and read back under
     * the same keys in initDatas.
     */
    public static void startActivity(Context context, String adminId, String adminSig, String headquartersId) {
        context.startActivity(new Intent(context, ActivityHeadquartersCustomerService.class)
                .putExtra("identifier", adminId)
                .putExtra("userSig", adminSig)
                .putExtra("headquartersId", headquartersId)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_headquarters_customer_service;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        userId = getIntent().getStringExtra("identifier");
        userSig = getIntent().getStringExtra("userSig");
        headquartersId = getIntent().getStringExtra("headquartersId");
        //添加会话监听器
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> v2TIMConversationList) {
                // New and changed conversations are both merged and then re-sorted newest first.
                updateConversation(v2TIMConversationList, true);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> v2TIMConversationList) {
                updateConversation(v2TIMConversationList, true);
            }
        });

        // Errors are ignored in both fetches, so after a failure uiConvList holds only what the
        // listener adds.
        V2TIMManager.getConversationManager().getConversationList(0L, 50, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                // Paged results are merged without sorting, so they keep the order in which they
                // arrive.
                updateConversation(v2TIMConversationResult.getConversationList(), false);
                if (!v2TIMConversationResult.isFinished()) {
                    // Continues from getNextSeq, where the first page ended, and merges that page
                    // the same way.
                    V2TIMManager.getConversationManager().getConversationList(v2TIMConversationResult.getNextSeq(), 50, new V2TIMValueCallback<V2TIMConversationResult>() {
                        @Override
                        public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                            updateConversation(v2TIMConversationResult.getConversationList(), false);
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                }
            }

            @Override
            public void onError(int i, String s) {


            }
        });
    }


    /**
     * An item whose conversation ID is already in the list replaces that entry in place; any other
     * item is appended. The list is then sorted if moveToTop is true. The nested scan costs up to
     * one ID comparison per pair, so merging 50 items into 100 entries makes up to 5000
     * comparisons. A duplicate ID within one batch ends as a single entry holding the later item.
     */
    private void updateConversation(List<V2TIMConversation> v2TIMConversationList, boolean moveToTop) {
        for (int i = 0; i < v2TIMConversationList.size(); i++) {
            V2TIMConversation item = v2TIMConversationList.get(i);
            boolean found = false;
            for (int j = 0; j < uiConvList.size(); j++) {
                // 刷新会话列表中的单个会话信息
                if (uiConvList.get(j).getConversationID().equals(item.getConversationID())) {
                    uiConvList.set(j, item);
                    found = true;
                    break;
                }
            }

            if (!found) {
                uiConvList.add(item);
            }
        }

        if (moveToTop) {
            //对会话列表根据时间进行排序
            Collections.sort(uiConvList, new Comparator<V2TIMConversation>() {
                @Override
                public int compare(V2TIMConversation conversation1, V2TIMConversation conversation2) {
                    // Newest first. Equal timestamps compare as equal, and a conversation without
                    // a last message sorts as the oldest.
                    long t1 = conversation1.getLastMessage() == null ? 0 : conversation1.getLastMessage().getTimestamp();
                    long t2 = conversation2.getLastMessage() == null ? 0 : conversation2.getLastMessage().getTimestamp();
                    return t1 > t2 ? -1 : (t1 < t2 ? 1 : 0);
                }
            });
        }
    }
}
