/*
 * Retrieves one car-source record by its integer id and forwards it to a CarSourceDetailsView. The
 * carSourcesDetails call runs on Schedulers.io(). observeOn(AndroidSchedulers.mainThread()) makes
 * the success and failure callbacks run on the UI thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CarsourceDetailsBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CarSourceDetailsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CarSourceDetailsPresenter extends BasePresenter<CarSourceDetailsView> {

    /**
     * Each call opens its own request. If it is called again before the first reply comes back,
     * both replies reach the view in whatever order they arrive.
     */
    public void getdata(int id){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .carSourcesDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarsourceDetailsBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CarsourceDetailsBean carsourceDetailsBean) {
                        getView().onCarSourceDetailsSuccess(carsourceDetailsBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The view receives e.getMessage(), which may be null.
                        getView().onCarSourceDetailsFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
