/*
 * Sends an integral payment as a JSON body and reports the server's IntegralPayBean, or the error
 * text, to the IntegralPayView. getdata serializes the request object with GsonUtils and posts it
 * through integralPay. It subscribes on the IO scheduler and observes on the Android main thread,
 * so the network work stays off the UI thread while both view callbacks arrive on it.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralPayBean;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralPayBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.IntegralPayView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IntegralPayPresenter extends BasePresenter<IntegralPayView> {
    public void getdata(IntegralPayBean_Request request){
        // OkHttp encodes the string with the charset named in this media type, here UTF-8, so
        // non-ASCII text in request fields keeps its bytes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),GsonUtils.getInstance().toJson(request));
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .integralPay(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralPayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IntegralPayBean integralPayBean) {
                        // Per the RxJava Observer contract this never runs after onError has been
                        // called.
                        getView().onIntegralPaySuccess(integralPayBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A terminal signal: no onNext or onComplete follows it, and the message
                        // handed on may be null.
                        getView().onIntegralPayFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
