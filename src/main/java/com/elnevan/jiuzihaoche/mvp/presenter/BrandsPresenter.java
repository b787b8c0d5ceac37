/*
 * getdata hands the map unchanged to brands. A BrandsBean result goes to onBrandsSuccess, and an
 * error's message goes to onBrandsFailure. getView() is called only when the result arrives, not
 * when the request starts.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.BrandsBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.BrandsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter for the car brands; forwards the map to brands and reports to BrandsView.
 */
public class BrandsPresenter extends BasePresenter<BrandsView> {
    public void getdata(HashMap<String, String> map) {
        // The request is subscribed on io so it leaves the calling thread, and it is observed on
        // the main thread for the view.
        RetrofitUtil.getInstance().create(ApiInterface.class).brands(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BrandsBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BrandsBean value) {
                        getView().onBrandsSuccess(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // getMessage() may be null when the throwable carries no message.
                        getView().onBrandsFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
