/*
 * A list fragment whose tab type arrives as an integer argument under TAB_TYPE and is read in
 * onCreate, before any view exists. initView gives the RecyclerView a vertical linear layout, and
 * initData fills mDatas with numeric string labels whose count depends on that tab type.
 */
package com.ixmevia.news.ui.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.ixmevia.news.common.BaseFragment;
import com.ixmevia.news.ui.adapter.PublishAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccountListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    public static final String TAB_TYPE = "tab_type";

    private RecyclerView mRvList;
    private int mTabType;
    private List<String> mDatas=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a fragment created without this
            // argument behaves as tab type 0.
            mTabType = bundle.getInt(TAB_TYPE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_list;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        mRvList = (RecyclerView) view.findViewById(R.id.rv_view);
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));

    }
     PublishAdapter adapter;
    @Override
    public void initData() {


        // Tab 0 appends "0" to "19" and tab 1 appends "0" to "99"; any other value leaves mDatas
        // as it was. The list is never cleared, so each call appends a further run.
        if (mTabType == 0) {
            for (int i = 0; i < 20; i++) {
                mDatas.add("" + i);
            }

        } else if (mTabType == 1) {
            for (int i = 0; i < 100; i++) {
                mDatas.add(""+i);

            }

        }
    }

    @Override
    public void onLoadMoreRequested() {

    }

}
