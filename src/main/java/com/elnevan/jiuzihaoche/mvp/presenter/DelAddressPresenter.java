/*
 * Calls delAddress with a string parameter map and reports the DelAddressBean reply or the failure
 * message to the DelAddressView on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.DelAddressBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.DelAddressView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class DelAddressPresenter extends BasePresenter<DelAddressView> {
    /**
     * The map is forwarded as is. The view learns the outcome only through onDelAddressSuccess or
     * onDelAddressFailure.
     */
    public void getdata(HashMap<String, String> params) {
        RetrofitUtil.getInstance()
                .create(ApiInterface.class)
                .delAddress(
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DelAddressBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DelAddressBean delAddressBean) {
                        // The bean is delivered as received, and this presenter inspects none of
                        // its fields, so any success flag it carries has to be checked by the
                        // view.
                        getView().onDelAddressSuccess(delAddressBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onDelAddressFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
