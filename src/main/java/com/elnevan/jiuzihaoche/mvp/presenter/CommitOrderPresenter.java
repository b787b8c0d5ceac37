/*
 * Builds a JSON request body from a CommitOrderBean_Request and submits it through commitOrder off
 * the main thread. The CommitOrderBean answer or the error text goes to the CommitOrderView.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CommitOrderBean;
import com.elnevan.jiuzihaoche.mvp.bean.CommitOrderBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CommitOrderView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommitOrderPresenter extends BasePresenter<CommitOrderView> {
    public void getdata(CommitOrderBean_Request data) {
        // The content type tells the server the body is UTF-8 JSON, and it is parsed again on each
        // call.
        final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        // Conversion to JSON runs synchronously on the caller's thread; only the network call
        // moves to the io scheduler.
        RequestBody body = RequestBody.create(MEDIA_TYPE, GsonUtils.getInstance().toJson(data)); //建立请求封装体
        RetrofitUtil.getInstance()
                .create(ApiInterface.class)
                .commitOrder(
                        body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommitOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommitOrderBean collectVOBean) {
                        // The response bean is passed to the view as received, without checking
                        // any status it carries.
                        getView().onCommitOrderSuccess(collectVOBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() may be null, so onCommitOrderFailure can receive null.
                        getView().onCommitOrderFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
