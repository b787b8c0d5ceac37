/*
 * Serializes a request object, sends it on an IO thread and returns either the parsed reply or the
 * error text to the view on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleAddressBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.AfterSaleAddressView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter that sends the after-sale return's shipping details as a JSON body to afterSaleAddress,
 * reporting to AfterSaleAddressView.
 */
public class AfterSaleAddressPresenter extends BasePresenter<AfterSaleAddressView> {
    /**
     * Builds the body synchronously on the caller's thread before any network work starts.
     */
    public void getdata(AfterSaleAddressBean_Request request) {
        // The JSON text comes from GsonUtils and is labelled as UTF-8 JSON for the body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(request));
        // Schedulers.io runs the HTTP call in the background; AndroidSchedulers.mainThread
        // delivers the callbacks where the view may update widgets.
        RetrofitUtil.getInstance().create(ApiInterface.class).afterSaleAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AfterSaleAddressBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull AfterSaleAddressBean value) {
                        // Only success statuses reach here; the reply's code still carries the
                        // server's own verdict.
                        getView().onAfterSaleAddressSuccess(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network faults and HTTP error statuses both end here, passed on as
                        // message text only.
                        getView().onAfterSaleAddressFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
