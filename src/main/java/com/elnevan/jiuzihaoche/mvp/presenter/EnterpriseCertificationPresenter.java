/*
 * Sends an enterprise-certification request and reports the outcome to an
 * EnterpriseCertificationView. getdata turns the request object into a JSON body and issues the
 * EnterpriseCertificate call from ApiInterface. The call runs on the io scheduler, and the view
 * gets either the EnterpriseCertificateBean or the error message on the main thread. The view is
 * looked up through getView only when a result arrives, not when the request starts.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.EnterpriseCertificateBean;
import com.elnevan.jiuzihaoche.mvp.bean.EnterpriseCertificateBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.EnterpriseCertificationView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EnterpriseCertificationPresenter extends BasePresenter<EnterpriseCertificationView> {
    public void getdata( final EnterpriseCertificateBean_Request requestData) {
        // The charset in the media type makes OkHttp encode the serialized text as UTF-8 bytes
        // before sending.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(requestData));
        // subscribeOn puts the network work on RxJava's io scheduler and observeOn brings the
        // callbacks back to the Android main thread, so the view methods may touch UI.
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .EnterpriseCertificate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EnterpriseCertificateBean>() {
                    // The Disposable is not stored, so this class cannot cancel the request once
                    // it starts.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EnterpriseCertificateBean value) {
                        // The bean is passed on unchanged; no check of its contents happens here.
                        getView().onEnterpriseCertificationSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under the Observer contract, onError ends the stream, so onNext does not
                        // follow it; the view receives only the message text, which is null when
                        // the Throwable has none.
                        getView().onEnterpriseCertificationFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
