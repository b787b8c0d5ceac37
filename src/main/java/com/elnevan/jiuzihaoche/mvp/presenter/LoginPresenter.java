/*
 * Logs in by posting a LoginBean_Request as a JSON body and forwards the LoginBean, or the error
 * text, to LoginView. getdata serializes the request with GsonUtils and wraps it in an OkHttp
 * RequestBody before calling login. The call runs on the IO scheduler, and its result is observed
 * on the Android main thread, so the view gets its callbacks on the UI thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.LoginBean;
import com.elnevan.jiuzihaoche.mvp.bean.LoginBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.LoginView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginView> {
    public void getdata(LoginBean_Request request){
        // Fields of the request object become the JSON body; OkHttp writes the string in UTF-8 as
        // this media type names.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),GsonUtils.getInstance().toJson(request));
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .login(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        // Per the Observer contract this is not called once onError has fired.
                        getView().onLoginSuccess(loginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null message is possible here, as Throwable.getMessage may return
                        // null.
                        getView().onLoginFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
