/*
 * Sends the sell request with the caller's map on the io scheduler. It hands the SellBean or the
 * error message to the SellView on the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.SellBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.SellView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SellPresenter extends BasePresenter<SellView> {

    public void getdata(HashMap<String,String> map){
        // observeOn moves every later callback to the main thread, so onSellSuccess and
        // onSellFailure can update widgets directly.
        RetrofitUtil.getInstance().create(ApiInterface.class).sell(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SellBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SellBean sellBean) {
                        getView().onSellSuccess(sellBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives only the exception's message, which may be null.
                        getView().onSellFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
