/*
 * Sends an id to the cancelOrder endpoint and passes the reply or the error text to a
 * CancelOrderView. Network work is scheduled on the IO pool via subscribeOn, and observeOn moves
 * the callbacks onto the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CancelOrderBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CancelOrderView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CancelOrderPresenter extends BasePresenter<CancelOrderView> {

    /**
     * The id goes straight to the cancelOrder endpoint with no check on its value, so a zero or
     * negative id is sent to the server as given.
     */
    public void getdata(int id){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .cancelOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CancelOrderBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CancelOrderBean cancelOrderBean) {
                        // The parsed CancelOrderBean goes to the view as received.
                        getView().onCancelOrderSuccess(cancelOrderBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().onCancelOrderFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
