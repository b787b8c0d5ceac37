/*
 * Sends a register-or-login request as JSON. getdata serializes the RegisterLogin_Request with
 * Gson and wraps it as an application/json RequestBody. It sends that through registerLogin on the
 * io scheduler and delivers the RegisterLoginBean or the error message to the RegisterLoginView on
 * the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.RegisterLoginBean;
import com.elnevan.jiuzihaoche.mvp.bean.RegisterLogin_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.RegisterLoginView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterLoginPresenter extends BasePresenter<RegisterLoginView> {

    public void getdata(RegisterLogin_Request data){
        // The charset in this media type makes RequestBody.create encode the string as UTF-8, and
        // the type is sent as the body's content type.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String json = GsonUtils.getInstance().toJson(data);
        RequestBody body = RequestBody.create(JSON, json);
        // subscribeOn keeps the network call off the UI thread; observeOn brings onNext and
        // onError back to it for the view.
        RetrofitUtil.getInstance().create(ApiInterface.class).registerLogin(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterLoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RegisterLoginBean registerLoginBean) {
                        getView().onRegisterLoginSuccess(registerLoginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets only e.getMessage(), which can be null for exceptions
                        // without a message.
                        getView().onRegisterLoginFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
