/*
 * getdata forwards the caller's map as it is to AuthenticationStatus and turns its single
 * AuthenticationStatusBean, or its error, into one view callback. A new subscription starts on
 * every call, so two calls in a row send two requests, and the view may hear back from them in
 * either order.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.AuthenticationStatusBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.AuthenticationStatusView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter that asks the signing authentication status through AuthenticationStatus with a
 * parameter map, reporting to AuthenticationStatusView.
 */
public class AuthenticationStatusPresenter extends BasePresenter<AuthenticationStatusView> {
    public void getdata(HashMap<String, String> map) {
        // The request is subscribed on io so it leaves the calling thread, and it is observed on
        // the main thread where the view may update its widgets.
        RetrofitUtil.getInstance().create(ApiInterface.class).AuthenticationStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthenticationStatusBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull AuthenticationStatusBean value) {
                        getView().onAuthenticationStatusSuccess(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The throwable itself is dropped, and only its possibly null message
                        // reaches the view.
                        getView().onAuthenticationStatusFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
