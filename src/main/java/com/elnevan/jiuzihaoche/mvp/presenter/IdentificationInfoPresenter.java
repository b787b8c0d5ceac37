/*
 * Fetches identification info for a string-map query and reports it to an IdentificationInfoView.
 * getdata passes the map to identificationInfo on ApiInterface and runs the call on the io
 * scheduler. The IdentificationInfoBean or the failure message is then handed to the view on the
 * main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.IdentificationInfoBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.IdentificationInfoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class IdentificationInfoPresenter extends BasePresenter<IdentificationInfoView> {
    public void getdata(HashMap<String, String> map) {
        // The map is sent as given; which keys it needs is fixed by the API declaration and is not
        // checked here.
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .identificationInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IdentificationInfoBean>() {
                               // The Disposable is discarded, so the request cannot be cancelled
                               // once it has started.
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(IdentificationInfoBean value) {
                                   // This runs on the main thread through observeOn, and the bean
                                   // is passed on without inspection.
                                   getView().onIdentificationInfoSuccess(value);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Only the message of the error reaches the view, and it is
                                   // null when the Throwable carries none.
                                   getView().onIdentificationInfoFailure(e.getMessage());
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );

    }
}
