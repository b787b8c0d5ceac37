/*
 * Fetches carStore data for a map of string parameters and reports the parsed CarStoreBean, or the
 * error text, to a CarStoreView. The work happens on an IO thread and the delivery on the Android
 * main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CarStoreBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CarStoreView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CarStorePresenter extends BasePresenter<CarStoreView> {

    /**
     * Every call creates a new API proxy and subscription, so calls are independent and their
     * replies are neither merged nor deduplicated.
     */
    public void getdata(HashMap<String, String> map){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .carStore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarStoreBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CarStoreBean carStoreBean) {
                        getView().onCarStoreSuccess(carStoreBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error is reduced to its message string before the view sees it.
                        getView().onCarStoreFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
