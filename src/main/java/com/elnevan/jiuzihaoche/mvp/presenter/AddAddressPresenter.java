/*
 * Runs the network call on an IO thread and delivers the outcome on Android's main thread, so the
 * view methods can touch widgets.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.AddAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.AddAddressBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.AddAddressView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter that posts a new address as a JSON body to addAddress, reporting to AddAddressView.
 */
public class AddAddressPresenter extends BasePresenter<AddAddressView> {
    public void getdata(AddAddressBean_Request request) {
        // GsonUtils turns the request fields into JSON text; the media type labels it UTF-8 JSON
        // for the server.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(request));
        // A fresh service proxy is made each call; Retrofit's RxJava adapter starts the request
        // only on subscribe.
        RetrofitUtil.getInstance().create(ApiInterface.class).addAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddAddressBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull AddAddressBean value) {
                        // Reached only for a successful HTTP status; the reply's own code field is
                        // left for the view to inspect.
                        getView().onAddAddressSuccess(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // HTTP error statuses and network failures both land here, and only the
                        // exception message reaches the view.
                        getView().onAddAddressFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
