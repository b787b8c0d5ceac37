/*
 * Queries ContractMyBean data with a string map supplied by the caller. It reports the bean or the
 * error text to the ContractMyView through its success and failure callbacks on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.ContractMyBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.ContractMyView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ContractMyPresenter extends BasePresenter<ContractMyView> {
    /**
     * The method returns at once, and the view is called later, once the response or failure
     * arrives.
     */
    public void getdata(HashMap<String, String> params) {
        RetrofitUtil.getInstance()
                .create(ApiInterface.class)
                .contractMy(
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContractMyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContractMyBean contractMyBean) {
                        getView().onContractMyViewSuccess(contractMyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure reaches the view only as message text.
                        getView().onContractMyViewFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
