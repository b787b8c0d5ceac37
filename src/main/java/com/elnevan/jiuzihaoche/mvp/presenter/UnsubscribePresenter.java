/*
 * Posts a cancel-subscription request built from the given request bean. Gson serializes the bean
 * to JSON, and the call runs on an IO thread. The parsed reply or the error message then reaches
 * the attached view on the Android main thread, so UI code can use it directly.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.UnsubscribeBean;
import com.elnevan.jiuzihaoche.mvp.bean.UnsubscribeBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.UnsubscribeView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 取消认购接口实现类
 **/
public class UnsubscribePresenter extends BasePresenter<UnsubscribeView> {
    public void getdata(UnsubscribeBean_Request request) {
        // The request bean becomes JSON text through Gson, and RequestBody wraps that text as the
        // call's raw body with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(request));
        RetrofitUtil.getInstance().create(ApiInterface.class).unsubscribe(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnsubscribeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UnsubscribeBean value) {
                        getView().onUnsubscribeSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onUnsubscribeFailure(e.getMessage());
                    }

                    // Completion is ignored, because the reply was already passed to the view in
                    // onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
