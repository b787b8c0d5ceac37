/*
 * Fetches a PayCountBean for a PayCountView. getdata hands its map to payCount and runs the
 * request on the io scheduler. Either the bean or the error message is reported back on the main
 * thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.PayCountBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.PayCountView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Holds no state of its own; the view it reports to is reached through the inherited getView().
 */
public class PayCountPresenter extends BasePresenter<PayCountView> {

    public void getdata(HashMap<String,String> map){
        // observeOn switches every later callback to the Android main thread, so onNext and
        // onError never run on an io worker and the view can touch its widgets.
        RetrofitUtil.getInstance().create(ApiInterface.class).payCount(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayCountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PayCountBean payCountBean) {
                        getView().onPayCountSuccess(payCountBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onPayCountFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
