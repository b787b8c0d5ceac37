/*
 * Fetches the details of one record by its integer id and hands the LookforCarDetailsBean, or the
 * error message, to LookforCarDetailsView. getdata runs lookForCarDetails on the IO scheduler. It
 * observes on the Android main thread, so the view callbacks run on the UI thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.LookforCarDetailsBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.LookforCarDetailsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LookforCarDetailsPresenter extends BasePresenter<LookforCarDetailsView> {
    /**
     * The id goes to lookForCarDetails unchecked; zero or negative values are sent as given.
     */
    public void getdata(int id){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .lookForCarDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LookforCarDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LookforCarDetailsBean lookforCarDetailsBean) {
                        getView().onLookforCarDetailsSuccess(lookforCarDetailsBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage may be null, so the view must handle a missing
                        // failure text.
                        getView().onLookforCarDetailsFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
