/*
 * getdata passes the caller's map unchanged as afterSaleOrder's parameters, and no key is added or
 * checked here. One AfterSaleOrderBean result goes to onAfterSaleOrderSuccess, or an error's
 * message goes to onAfterSaleOrderFailure, and getView() is looked up only when one of these
 * arrives.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleOrderBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.AfterSaleOrderView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter for the after-sale order list; forwards the map to afterSaleOrder and reports to
 * AfterSaleOrderView.
 */
public class AfterSaleOrderPresenter extends BasePresenter<AfterSaleOrderView> {
    public void getdata(HashMap<String, String> map) {
        // subscribeOn(io) moves the request off the caller's thread, and observeOn(mainThread)
        // brings the result back to the UI thread before the view sees it.
        RetrofitUtil.getInstance().create(ApiInterface.class).afterSaleOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AfterSaleOrderBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull AfterSaleOrderBean value) {
                        getView().onAfterSaleOrderSuccess(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The view gets text only, and getMessage() is null for an exception
                        // created without a message.
                        getView().onAfterSaleOrderFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
