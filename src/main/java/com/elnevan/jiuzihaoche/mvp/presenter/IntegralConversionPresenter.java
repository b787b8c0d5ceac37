/*
 * Submits an integral conversion with a caller-built string map and reports the reply to an
 * IntegralConversionView. getdata passes the map to integralConversion on ApiInterface and runs
 * the call on the io scheduler. The view receives the IntegralConversionBean or the error text on
 * the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralConversionBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.IntegralConversionView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class IntegralConversionPresenter extends BasePresenter<IntegralConversionView> {
    public void getdata(HashMap<String, String> map) {
        // The map is sent unchanged; its required keys and values come from the caller and the API
        // declaration.
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .integralConversion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralConversionBean>() {
                               // The Disposable is not kept, so a repeated call sends another
                               // independent request that cannot be cancelled here.
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(IntegralConversionBean value) {
                                   // On the main thread, the bean is handed over without any check
                                   // of its contents.
                                   getView().onIntegralConversionSuccess(value);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // A failure is reduced to its message string, which may be
                                   // null.
                                   getView().onIntegralConversionFailure(e.getMessage());
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );

    }
}
