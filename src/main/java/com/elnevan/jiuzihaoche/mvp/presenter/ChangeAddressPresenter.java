/*
 * Sends a ChangeAddressBean_Request to the changeAddress endpoint as a JSON body and reports the
 * reply to a ChangeAddressView. GsonUtils serializes the request object to JSON, which is wrapped
 * in an OkHttp RequestBody with an application/json UTF-8 content type. It is sent on an IO
 * thread, and the result is delivered on the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.ChangeAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.ChangeAddressBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.ChangeAddressView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangeAddressPresenter extends BasePresenter<ChangeAddressView> {

    public void getdata(ChangeAddressBean_Request request){
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The JSON text is built on the caller's thread before the chain starts. Whatever
        // GsonUtils writes from the request object is exactly what the server receives.
        RequestBody body = RequestBody.create(JSON, GsonUtils.getInstance().toJson(request));
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .changeAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangeAddressBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ChangeAddressBean changeAddressBean) {
                        getView().onChangeAddressSuccess(changeAddressBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failure is reported as message text only, which may be null.
                        getView().onChangeAddressFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
