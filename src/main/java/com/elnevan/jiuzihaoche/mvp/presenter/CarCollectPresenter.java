/*
 * Loads carCollect data for a set of string parameters and hands the parsed CarCollectBean to a
 * CarCollectView. The request is issued on an IO thread, and the result or error message comes
 * back on the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CarCollectBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CarCollectView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CarCollectPresenter extends BasePresenter<CarCollectView> {
    /**
     * The key-value pairs go to the carCollect endpoint unchanged, and an empty map is sent as
     * given.
     */
    public void getdata(HashMap<String, String> map) {
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .carCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarCollectBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CarCollectBean carSourceBean) {
                        getView().onCarCollectSuccess(carSourceBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The view gets the error as text only; the Throwable itself is dropped
                        // here.
                        getView().onCarCollectFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
