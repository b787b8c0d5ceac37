/*
 * Serialises a CommitAfterSaleBean_Request to JSON and sends it as the body of commitAfterSale on
 * the io scheduler. The CommitAfterSaleBean reply or the error message goes to the
 * CommitAfterSaleView on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CommitAfterSaleBean;
import com.elnevan.jiuzihaoche.mvp.bean.CommitAfterSaleBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CommitAfterSaleView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommitAfterSalePresenter extends BasePresenter<CommitAfterSaleView> {
    /**
     * Serialisation happens before subscribe, on the thread that calls getdata, so a large request
     * object is converted to JSON there.
     */
    public void getdata(CommitAfterSaleBean_Request data) {
        // Marks the body as JSON encoded in UTF-8; MediaType.parse builds this value anew on every
        // call.
        final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE, GsonUtils.getInstance().toJson(data)); //建立请求封装体

        RetrofitUtil.getInstance().create(ApiInterface.class)
                .commitAfterSale(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommitAfterSaleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommitAfterSaleBean commitAfterSaleBean) {
                        getView().onCommitAfterSaleSuccess(commitAfterSaleBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures in sending the request or parsing the reply arrive here as
                        // message text only.
                        getView().onCommitAfterSaleFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
