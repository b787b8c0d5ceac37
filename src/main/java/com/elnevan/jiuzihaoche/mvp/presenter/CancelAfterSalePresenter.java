/*
 * Calls the cancelAfterSale endpoint with an integer id and tells a CancelAfterSaleView whether it
 * worked. The call runs off the main thread on Schedulers.io(). Results are delivered on the
 * Android main thread, so each view callback can update widgets directly.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CancelAfterSaleBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CancelAfterSaleView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CancelAfterSalePresenter extends BasePresenter<CancelAfterSaleView> {

    /**
     * Each call builds a fresh proxy and subscription, so repeated calls send repeated requests,
     * one per call.
     */
    public void getdata(int id){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .cancelAfterSale(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CancelAfterSaleBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CancelAfterSaleBean cancelAfterSaleBean) {
                        getView().onCancelAfterSaleSuccess(cancelAfterSaleBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only the Throwable's message reaches the view, and that message is null
                        // for exceptions created without one.
                        getView().onCancelAfterSaleFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
