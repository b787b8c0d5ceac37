/*
 * Loads the user's offers for a string parameter map and reports the MyOfferBean, or the failure
 * message, to MyOfferView. getdata sends myOffer on the IO scheduler. It switches delivery to the
 * Android main thread, so the view callbacks may touch the UI.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.MyOfferBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.MyOfferView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MyOfferPresenter extends BasePresenter<MyOfferView> {
    /**
     * The map goes to myOffer as given; paging or filter keys must come from the caller.
     */
    public void getdata(HashMap<String,String> map){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .myOffer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyOfferBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyOfferBean myOfferBean) {
                        // Per the Observer contract this is never called after onError.
                        getView().onMyOfferSuccess(myOfferBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message, possibly null, is passed on, so error types cannot be
                        // told apart.
                        getView().onMyOfferFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
