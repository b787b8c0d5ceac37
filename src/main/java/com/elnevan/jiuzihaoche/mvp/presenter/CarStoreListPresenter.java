/*
 * Requests the carStoreList data with caller-provided parameters and delivers it to a
 * CarStoreListView. The network call is subscribed on Schedulers.io() so it stays off the main
 * thread. observeOn returns each callback to the Android main thread for UI updates.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CarStoreListBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CarStoreListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CarStoreListPresenter extends BasePresenter<CarStoreListView> {

    /**
     * The map is forwarded to carStoreList as given. The request fires at subscribe, not when the
     * chain is assembled.
     */
    public void getdata(HashMap<String, String> map){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .carStoreList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarStoreListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CarStoreListBean carStoreListBean) {
                        getView().onCarStoreListSuccess(carStoreListBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the view gets e.getMessage(), which is null when the
                        // Throwable carries no message.
                        getView().onCarStoreListFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
