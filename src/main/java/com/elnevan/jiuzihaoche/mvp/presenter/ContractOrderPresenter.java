/*
 * Sends a string parameter map to the ContractOrder API method and relays the ContractOrderBean
 * result or the error message to the ContractOrderView on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.ContractOrderBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.ContractOrderView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ContractOrderPresenter extends BasePresenter<ContractOrderView> {
    /**
     * Each call starts an independent request. Two quick calls produce two callbacks, in whichever
     * order the responses arrive.
     */
    public void getdata(HashMap<String, String> params) {
        RetrofitUtil.getInstance()
                .create(ApiInterface.class)
                .ContractOrder(
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContractOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContractOrderBean contractOrderBean) {
                        // Runs on the main thread, and the bean is handed over as received, with
                        // no check of its contents.
                        getView().onContractOrderSuccess(contractOrderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message may be null for exceptions that carry none.
                        getView().onContractOrderFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
