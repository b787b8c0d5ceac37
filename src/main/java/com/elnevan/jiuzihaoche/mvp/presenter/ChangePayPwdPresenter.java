/*
 * Submits a ChangePayPwdBean_Request as JSON and tells a ChangePayPwdView how the server answered.
 * getdata serializes the request through GsonUtils and wraps the text in a RequestBody with an
 * application/json UTF-8 media type. It sends that through changePayPwd on Schedulers.io() and
 * observes the outcome on the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.ChangePayPwdBean;
import com.elnevan.jiuzihaoche.mvp.bean.ChangePayPwdBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.ChangePayPwdView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangePayPwdPresenter extends BasePresenter<ChangePayPwdView> {

    public void getdata(ChangePayPwdBean_Request request){
        // Declaring the charset here makes OkHttp encode the string body as UTF-8. The same string
        // sets the Content-Type header sent with the request.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, GsonUtils.getInstance().toJson(request));
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .changePayPwd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangePayPwdBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ChangePayPwdBean changePayPwdBean) {
                        // The server's reply object goes to the view unmodified; any status it
                        // carries is left for the view to check.
                        getView().onChangePayPwdSuccess(changePayPwdBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().onChangePayPwdFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
