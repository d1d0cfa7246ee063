/*
 * Abstract base fragment whose setup runs over several lifecycle steps. onCreateView inflates the
 * layout from zacGetLayoutId and binds ButterKnife views. onViewCreated then builds the loading
 * dialog and calls zacInitData. Teardown is also spread out: views are unbound in onDestroyView,
 * the presenter is released in onDestroy, and subscriptions are cleared and the context dropped in
 * onDetach. Rx subscriptions are bound to the host activity's lifecycle rather than the fragment's
 * own subject, so the host must implement Lifecycleable. Navigation helpers act through the host
 * activity with the same slide animations as the activity base.
 */
package com.brataren.shoujidianchiyisheng.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.rx.ZacFlowableSwitchSchedulers;
import com.brataren.shoujidianchiyisheng.app.rx.ZacRxSubscriber;
import com.brataren.shoujidianchiyisheng.app.rx.ZacSwitchSchedulers;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacCustomerDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public abstract class ZacVBBaseFragment<P extends IPresenter> extends Fragment implements FragmentLifecycleable {




    /**
     * Exposed through provideLifecycleSubject; zacAddSubscription binds to the host activity
     * instead of this subject.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    protected CompositeDisposable mCompositeDisposable;// 用于管理RxJava，主要针对RxJava 异步操作造成的内存泄漏
    /**
     * Set in onAttach and nulled in onDetach, so it is only valid while the fragment is attached.
     */
    protected Context mContext;
    protected View mView;
    protected P mPresenter;
    private Unbinder mUnbinder;
    private ZacCustomerDialog loadding;//加载框

    @Override
    @NonNull
    public Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the view is not attached here, and its root layout parameters from XML
        // are not applied; the fragment manager adds the returned view.
        this.mView = inflater.inflate(zacGetLayoutId(), null);
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here, after the view exists and before zacInitData, so the show and dismiss
        // helpers work only from this point on.
        loadding = new ZacCustomerDialog
                .Builder()
                .buildLoading(mContext);

        zacInitData(savedInstanceState);
    }


    public void zacShowLoading() {
        loadding.zacShow();
    }

    public void zacDismissLoading() {
        loadding.zacDismiss();
    }

    ///跳转中
    public void zacOpenActivity(Class<?> activityClass){
        zacOpenActivity(activityClass,null);

    }
    ///跳转中
    public void zacOpenActivity(Class<?> activityClass, Bundle bundle){
        // Call only while attached: mContext and getActivity() are both used without null checks.
        Intent intent=new Intent(mContext,activityClass);
        if(bundle!=null)intent.putExtras(bundle);
        startActivity(intent);

        getActivity().overridePendingTransition(R.anim.zac_slide_in_right,R.anim.zac_slide_out_left);
    }
    public void zacOpenActivityAndCloseThis(Class<?> activityClass){
        zacOpenActivity(activityClass);
        zacCloseSelf();

    }
    public void zacOpenActivityAndCloseThis(Class<?> activityClass, Bundle bundle){
        zacOpenActivity(activityClass,bundle);
        zacCloseSelf();
    }
    public void zacCloseSelf(){
        // This finishes the whole host activity, not just this fragment.
        getActivity().finish();

        getActivity().overridePendingTransition(R.anim.zac_slide_in_left,R.anim.zac_slide_out_right);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Done in onDestroyView because the view can be destroyed and recreated while the fragment
        // instance lives on.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();
        this.mUnbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();//释放资源
        this.mPresenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = null;
        // Subscriptions outlive the view and are cleared only here, when the fragment leaves its
        // activity.
        this.zacUnDispose();// 解除订阅
        this.mCompositeDisposable = null;
    }

    /**
     * 初始化 view
     */
    protected abstract int zacGetLayoutId();

    /**
     * 此方法会在, onCreateView调用后执行
     */
    protected abstract void zacInitData(@Nullable Bundle savedInstanceState);

    /**
     * 初始化Presenter
     */
    protected abstract P zacInitPresenter();


    /**
     * 统一管理订阅，onDetach 时解除，避免内存泄露
     *
     * @param disposable
     */
    public void zacAddDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        this.mCompositeDisposable.add(disposable);
    }

    public void zacUnDispose() {
        if (mCompositeDisposable != null) {
            this.mCompositeDisposable.clear();
        }
    }

    protected <T> void zacAddSubscription(Observable<T> observable, ZacRxSubscriber<T> subscriber) {
        this.zacAddDispose(observable
                .compose(new ZacSwitchSchedulers<>())//线程调度
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) getActivity()))//生命周期的绑定
                .subscribe(subscriber::zacOnSuccess, subscriber::zacOnError, subscriber::zacOnComplete
                ));
    }

    protected <T> void zacAddSubscription(Flowable<T> flowable, ZacRxSubscriber<T> subscriber) {
        this.zacAddDispose(flowable
                .compose(new ZacFlowableSwitchSchedulers<>())//线程调度
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) getActivity()))//生命周期的绑定
                .doOnSubscribe(subscriber::zacOnStart)
                .subscribe(subscriber::zacOnSuccess, subscriber::zacOnError, subscriber::zacOnComplete
                ));
    }


}
