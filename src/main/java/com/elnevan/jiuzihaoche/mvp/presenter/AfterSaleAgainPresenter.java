/*
 * Sends the request as UTF-8 JSON off the main thread and routes the outcome back to the view on
 * it.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleAgainBean;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleAgainBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.AfterSaleAgainView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter that resubmits an after-sale request as a JSON body to afterSaleAgain, reporting to
 * AfterSaleAgainView.
 */
public class AfterSaleAgainPresenter extends BasePresenter<AfterSaleAgainView> {
    /**
     * The request is serialized right away on the calling thread; the HTTP call itself waits for
     * subscribe.
     */
    public void getdata(AfterSaleAgainBean_Request request) {
        // GsonUtils produces the JSON text; the media type tells the server it is JSON in UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(request));
        // io for the call and the main thread for the callbacks, so the view is touched only from
        // the UI thread.
        RetrofitUtil.getInstance().create(ApiInterface.class).afterSaleAgain(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AfterSaleAgainBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull AfterSaleAgainBean value) {
                        // Runs once for a 2xx reply; the view still needs to read the reply's
                        // code.
                        getView().onAfterSaleAgainSuccess(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any error, network or HTTP status, reaches the view only as its message
                        // string.
                        getView().onAfterSaleAgainFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
