/*
 * getdata starts one request and reports it to the attached view: the id goes unchanged into
 * afterSaleOrderDetails, one AfterSaleOrderDetailsBean comes back and the success callback gets
 * it, or the failure callback gets the error text. Each call builds its ApiInterface from
 * RetrofitUtil.getInstance(), and getView() is read only when the result arrives.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleOrderDetailsBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.AfterSaleOrderDetailsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that loads one after-sale order by id through afterSaleOrderDetails, reporting to
 * AfterSaleOrderDetailsView.
 */
public class AfterSaleOrderDetailsPresenter extends BasePresenter<AfterSaleOrderDetailsView> {
    public void getdata(int id) {
        // Network work runs on the io scheduler, and the callbacks run on the Android main thread
        // so the view may touch its widgets.
        RetrofitUtil.getInstance().create(ApiInterface.class).afterSaleOrderDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AfterSaleOrderDetailsBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull AfterSaleOrderDetailsBean value) {
                        getView().onAfterSaleOrderDetailsSuccess(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only the message is passed on, and Throwable.getMessage() may be null.
                        getView().onAfterSaleOrderDetailsFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
