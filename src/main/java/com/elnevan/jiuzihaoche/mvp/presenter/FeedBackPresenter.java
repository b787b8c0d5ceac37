/*
 * Posts user feedback and reports the reply to a FeedBackView. getdata passes a caller-built map
 * of string fields to the feedback call on ApiInterface. The call runs off the main thread, and
 * the view then receives the FeedBackBean or the error message on the main thread. No request
 * object or JSON body is built here, unlike the presenters that serialize a bean.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.FeedBackBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.FeedBackView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {
    public void getdata(HashMap<String, String> map) {
        // The map goes to the API as given; which keys it needs is set by ApiInterface.feedback
        // and is not checked here.
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .feedback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedBackBean>() {
                               // The Disposable is not kept, so the request runs until the stream
                               // ends.
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(FeedBackBean value) {
                                   // The callback runs on the main thread because of observeOn
                                   // above.
                                   getView().onFeedBackSuccess(value);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // The view gets the error's message only, which is null for a
                                   // Throwable built without one.
                                   getView().onFeedBackFailure(e.getMessage());
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );

    }
}
