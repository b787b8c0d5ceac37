/*
 * Posts a car offer request as JSON and forwards the LookForCarOfferBean, or the error text, to
 * LookForCarOfferView. getdata turns the LookForCarOfferBean_Request into a JSON string with
 * GsonUtils and wraps it in an OkHttp RequestBody for lookForCarOffer. The request runs on the IO
 * scheduler, and results come back on the Android main thread, so the view can update widgets in
 * its callbacks.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.LookForCarOfferBean;
import com.elnevan.jiuzihaoche.mvp.bean.LookForCarOfferBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.LookForCarOfferView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LookForCarOfferPresenter extends BasePresenter<LookForCarOfferView> {
    public void getdata(LookForCarOfferBean_Request request){
        // OkHttp encodes the JSON text with the charset in this media type, UTF-8, keeping
        // non-ASCII values intact in the body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),GsonUtils.getInstance().toJson(request));
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .lookForCarOffer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LookForCarOfferBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LookForCarOfferBean loginBean) {
                        // Per the RxJava contract this never follows onError for the same
                        // subscription.
                        getView().onLookForCarOfferSuccess(loginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message text is forwarded, and it may be null.
                        getView().onLookForCarOfferFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
