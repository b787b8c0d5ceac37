/*
 * Loads the carSources result for the given string parameters and hands the parsed CarsourceBean
 * to a CarSourceView. The Retrofit call runs on the IO scheduler, and both the success and failure
 * callbacks are observed on the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CarsourceBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CarSourceView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CarSourcePresenter extends BasePresenter<CarSourceView> {

    /**
     * The map reaches the carSources endpoint unchanged; this method only sets up threading and
     * callbacks.
     */
    public void getdata(HashMap<String, String> map){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .carSources(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarsourceBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CarsourceBean carsourceBean) {
                        // The CarsourceBean is passed through without filtering or transformation.
                        getView().onCarSourceSuccess(carsourceBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only the message text survives; the exception type is not passed on.
                        getView().onCarSourceFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
