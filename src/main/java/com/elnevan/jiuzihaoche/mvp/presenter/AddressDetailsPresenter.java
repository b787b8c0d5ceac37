/*
 * Fetches one address on an IO thread and reports the parsed reply or the failure message back on
 * the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.AddressDetailsBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.AddressDetailsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that loads one address by id through addressDetails, reporting to AddressDetailsView.
 */
public class AddressDetailsPresenter extends BasePresenter<AddressDetailsView> {
    /**
     * id goes to the service unchanged; no check is made here.
     */
    public void getdata(String id) {
        // Nothing is sent until subscribe runs; subscribeOn moves the call off the main thread and
        // observeOn brings the callbacks back to it.
        RetrofitUtil.getInstance().create(ApiInterface.class).addressDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressDetailsBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull AddressDetailsBean value) {
                        // Called with the body of a 2xx response; the view still has to check the
                        // reply's code.
                        getView().onAddressDetailsSuccess(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Non-2xx statuses arrive here as errors too, reduced to their message
                        // text.
                        getView().onAddressDetailsFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
