/*
 * getdata sends the map untouched to banners and delivers the outcome to the view on the main
 * thread. The BannerBean goes to onBannerSuccess, or the error message goes to onBannerFailure.
 * onSubscribe and onComplete do nothing, so exactly one of these two callbacks carries the result.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.BannerBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.BannerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter for the platform banners; forwards the map to banners and reports to BannerView.
 */
public class BannerPresenter extends BasePresenter<BannerView> {
    public void getdata(HashMap<String, String> map) {
        // The work is subscribed on io and observed on the main thread, so the view callbacks run
        // where UI changes are allowed.
        RetrofitUtil.getInstance().create(ApiInterface.class).banners(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BannerBean value) {
                        getView().onBannerSuccess(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The view gets null here when the throwable carries no message.
                        getView().onBannerFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
