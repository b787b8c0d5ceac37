/*
 * Fetches carFoot data from the backend using caller-supplied parameters and reports it to a
 * CarFootView. The chain creates the Retrofit proxy, runs the call on an IO thread and delivers on
 * the main thread. Because of that last step, view callbacks never run on the network thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CarFootBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CarFootView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CarFootPresenter extends BasePresenter<CarFootView> {
    /**
     * Subscribing at the end is what fires the request; without subscribe, the Observable returned
     * by carFoot would stay idle.
     */
    public void getdata(HashMap<String, String> map) {
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .carFoot(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarFootBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CarFootBean carFootBean) {
                        getView().onCarFootSuccess(carFootBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error ends the stream, so onCarFootSuccess is not called after this
                        // point.
                        getView().onCarFootFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
