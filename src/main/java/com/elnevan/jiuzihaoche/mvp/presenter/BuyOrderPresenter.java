/*
 * Sends a buy-order request to the backend and reports the outcome to a BuyOrderView. getdata
 * builds the API proxy from the RetrofitUtil singleton and runs the call on the IO scheduler. It
 * then switches back to the Android main thread, so the view's success or failure callback runs
 * where the UI may be touched.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.BuyOrderBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.BuyOrderView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class BuyOrderPresenter extends BasePresenter<BuyOrderView> {

    /**
     * The map goes unchanged to the buyorder endpoint. The request only starts when subscribe is
     * called at the end of the chain.
     */
    public void getdata(HashMap<String, String> map){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .buyorder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BuyOrderBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BuyOrderBean buyOrderBean) {
                        getView().onBuyOrderSuccess(buyOrderBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().onBuyOrderFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
