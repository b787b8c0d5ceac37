/*
 * Sends the first payment-password setting and reports the reply to a FirstSetPayPwdView. getdata
 * serializes the request bean into a UTF-8 JSON body and calls firstSetPayPwd on ApiInterface. The
 * request runs on the io scheduler, and the view receives the FirstSetPayPwdBean or the failure
 * message on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.FirstSetPayPwdBean;
import com.elnevan.jiuzihaoche.mvp.bean.FirstSetPayPwdBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.FirstSetPayPwdView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FirstSetPayPwdPresenter extends BasePresenter<FirstSetPayPwdView> {
    public void getdata(FirstSetPayPwdBean_Request requestData){
        // The whole request bean becomes the JSON body, so any field it holds is sent as is.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(requestData));
        // The threading order matters: the network call runs on io, and the callbacks below run on
        // the main thread.
        RetrofitUtil.getInstance().create(ApiInterface.class)
        .firstSetPayPwd(body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<FirstSetPayPwdBean>() {
            // The Disposable is not stored, so the call cannot be cancelled from this presenter.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FirstSetPayPwdBean value) {
                getView().onFirstSetPayPwdSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                // Only the message of the Throwable is forwarded, and it may be null.
                getView().onFirstSetPayPwdFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
