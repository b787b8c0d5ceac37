/*
 * Sends a set-address request. Gson serializes the request bean to JSON, and that JSON is posted
 * as the body of the API call on an IO thread. The server's reply or the error message is
 * delivered to the attached view on the Android main thread, where UI updates are allowed.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.SetAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.SetAddressBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.SetAddressView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 设置地址请求实现类
 **/
public class SetAddressPresenter extends BasePresenter<SetAddressView> {
    public void getdata(SetAddressBean_Request request) {
        // The request object is not sent as form fields: Gson turns it into JSON text, and
        // RequestBody wraps that text with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(request));
        RetrofitUtil.getInstance().create(ApiInterface.class).setAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SetAddressBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SetAddressBean value) {
                        getView().onSetAddressSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onSetAddressFailure(e.getMessage());
                    }

                    // Completion needs no handling, because the reply was already delivered to the
                    // view in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
