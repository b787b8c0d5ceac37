/*
 * getdata turns the request bean into JSON with GsonUtils, wraps it as an application/json UTF-8
 * RequestBody and posts it through resetLoginPwd. The reply is parsed as a ResetPayPwdBean and
 * passed to onResetLoginPwdSuccess. An error passes only its message to onResetLoginPwdFailure.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.ResetLoginPwdBean_Request;
import com.elnevan.jiuzihaoche.mvp.bean.ResetPayPwdBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.ResetLoginPwdView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for the resetLoginPwd call (system/user/loginPassword/reset): sends the phone, the SMS
 * code sent to it and the new login password as a JSON body.
 */
public class ResetLoginPwdPresenter extends BasePresenter<ResetLoginPwdView> {

    public void getdata(ResetLoginPwdBean_Request data){
        // The charset in this media type also decides how RequestBody.create encodes the JSON
        // string, here as UTF-8.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The JSON keys come from ResetLoginPwdBean_Request as GsonUtils maps them.
        String json = GsonUtils.getInstance().toJson(data);
        RequestBody body = RequestBody.create(JSON, json);
        // The request goes out on io, and the callbacks come back on the main thread.
        RetrofitUtil.getInstance().create(ApiInterface.class).resetLoginPwd(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResetPayPwdBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ResetPayPwdBean resetPayPwdBean) {
                        getView().onResetLoginPwdSuccess(resetPayPwdBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().onResetLoginPwdFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
