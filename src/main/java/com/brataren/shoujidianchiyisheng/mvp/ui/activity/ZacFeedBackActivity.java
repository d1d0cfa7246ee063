/*
 * Lists feedback topics from ZacZDataFactory in a vertical RecyclerView with a divider. Tapping
 * the last row opens a ZacWechatQQCallDialog. Tapping any other row opens the class at the same
 * index in mTargetActivities, passing the row text as "title".
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.ZacZDataFactory;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.adapter.ZacFeedBackAdapter;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacWechatQQCallDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈界面
 */
public class ZacFeedBackActivity extends ZacVBBaseActivity {




    @BindView(R.id.titleBar)
    ZacTitleBar mTitleBar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Backs the adapter; its size decides which row opens the dialog.
     */
    private List<String> mData = new ArrayList<>();
    private ZacFeedBackAdapter mAdapter;
    /**
     * Created on the first tap of the last row and reused on later taps.
     */
    private ZacWechatQQCallDialog mDialog;

    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_feed_back;
    }

    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog1();LogUtils.zacLog2();LogUtils.zacLog3();LogUtils.zacLog4();LogUtils.zacLog5();
        mTitleBar.setTitle("使用反馈");
        mTitleBar.setBackAble(this);
        mData.addAll(ZacZDataFactory.zacGetFeedBacks());
        mAdapter = new ZacFeedBackAdapter(R.layout.zac_listitem_feed_back,mData);

        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(ZacZDataFactory.zacGetDivider(this, LinearLayoutManager.VERTICAL,R.color.common_line));

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The last row is found from the current list size, so it stays correct if the
                // number of topics changes.
                if (position==mData.size()-1){//最后一个意见反馈要弹窗
                    if (mDialog == null){
                        mDialog = new ZacWechatQQCallDialog(ZacFeedBackActivity.this);
                    }
                    mDialog.show();
                }else {
                    //展示意见反馈内容
                    Bundle bundle = new Bundle();
                    bundle.putString("title",mData.get(position));
                    // position indexes mTargetActivities, which holds six entries, so any
                    // non-final row must be at positions 0 to 5.
                    zacOpenActivity(mTargetActivities[position],bundle);
                }


            }
        });

    }

    /**
     * All six entries point to ZacFeedbackInfoActivity; this field initializer runs at
     * construction, before zacInitData sets up the listener.
     */
    private Class<?>[] mTargetActivities = new Class<?>[]{ZacFeedbackInfoActivity.class,ZacFeedbackInfoActivity.class,
            ZacFeedbackInfoActivity.class,ZacFeedbackInfoActivity.class,ZacFeedbackInfoActivity.class,
            ZacFeedbackInfoActivity.class};


}
