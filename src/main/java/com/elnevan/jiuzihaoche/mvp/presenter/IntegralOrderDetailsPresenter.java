/*
 * Loads integral order details by id and passes them to an IntegralOrderDetailsView. getdata calls
 * integralOrderDetails on ApiInterface with the int id on the io scheduler. The view then gets the
 * IntegralOrderDetailsBean or the error message on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralOrderDetailsBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.IntegralOrderDetailsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IntegralOrderDetailsPresenter extends BasePresenter<IntegralOrderDetailsView> {

    public void getdata(int id) {
        // The id is forwarded as is; zero or negative values are not checked here.
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .integralOrderDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralOrderDetailsBean>() {
                               // The Disposable is ignored, so the fetch cannot be cancelled from
                               // this presenter.
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(IntegralOrderDetailsBean value) {
                                   // This runs on the main thread through observeOn, with the bean
                                   // passed on unchanged.
                                   getView().onIntegralOrderDetailsSuccess(value);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // The view receives only the Throwable's message, which may be
                                   // null.
                                   getView().onIntegralOrderDetailsFailure(e.getMessage());
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );

    }
}
