/*
 * Looks up ContractOrderQueryBean data with a string parameter map and delivers the bean or the
 * error message to the ContractOrderQueryView. The request runs on an io thread and the callbacks
 * on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.ContractOrderQueryBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.ContractOrderQueryView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ContractOrderQueryPresenter extends BasePresenter<ContractOrderQueryView> {
    /**
     * Params are passed as given. Missing or extra keys are not detected here and only show up in
     * the server's reply or an error.
     */
    public void getdata(HashMap<String, String> params) {
        RetrofitUtil.getInstance()
                .create(ApiInterface.class)
                .ContractOrderQuery(
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContractOrderQueryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContractOrderQueryBean contractOrderQueryBean) {
                        getView().onContractOrderQuerySuccess(contractOrderQueryBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only getMessage() is passed on, and it may be null, so the cause is lost
                        // to the view.
                        getView().onContractOrderQueryFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
