/*
 * Loads integral records for a string parameter map and hands the parsed IntegralRecordsBean, or
 * the failure message, to IntegralRecordsView. getdata chains the integralRecords call onto the IO
 * scheduler for the request. It switches to the Android main thread before subscribing, so the
 * success and failure callbacks can safely touch the UI.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralRecordsBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.IntegralRecordsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class IntegralRecordsPresenter extends BasePresenter<IntegralRecordsView> {
    public void getdata(HashMap<String,String> map){
        // observeOn must stay ahead of subscribe; moving it after the Observer would leave the
        // callbacks on an IO thread.
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .integralRecords(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralRecordsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IntegralRecordsBean integralRecordsBean) {
                        getView().onIntegralRecordsSuccess(integralRecordsBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets only e.getMessage(), which can be null, so it cannot tell
                        // error types apart.
                        getView().onIntegralRecordsFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
