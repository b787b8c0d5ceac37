/*
 * Sends a reset-pay-password request as JSON. getdata serializes the ResetPayPwdBean_Request with
 * Gson and wraps it as a UTF-8 application/json RequestBody. It sends that through resetPayPwd on
 * the io scheduler and passes the ResetPayPwdBean or the error message to the ResetPayPwdView on
 * the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.ResetPayPwdBean;
import com.elnevan.jiuzihaoche.mvp.bean.ResetPayPwdBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.ResetPayPwdView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ResetPayPwdPresenter extends BasePresenter<ResetPayPwdView> {

    public void getdata(ResetPayPwdBean_Request data){
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The Gson string is built before the call, on the caller's thread; only the network
        // request moves to the io scheduler.
        String json = GsonUtils.getInstance().toJson(data);
        RequestBody body = RequestBody.create(JSON, json);
        // observeOn brings the result back to the Android main thread so the view can update its
        // widgets in either callback.
        RetrofitUtil.getInstance().create(ApiInterface.class).resetPayPwd(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResetPayPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResetPayPwdBean resetPayPwdBean) {
                        getView().onResetPayPwdSuccess(resetPayPwdBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the view only as a message, which can be null.
                        getView().onResetPayPwdFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
