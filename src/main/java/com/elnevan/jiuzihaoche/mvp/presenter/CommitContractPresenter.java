/*
 * Submits a string parameter map through CommitContract and hands the CommitContractBean reply or
 * the failure message to the CommitContractView on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CommitContractBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CommitContractView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CommitContractPresenter extends BasePresenter<CommitContractView> {
    /**
     * The map reaches the CommitContract API method unchanged, and no key is added or checked
     * here.
     */
    public void getdata(HashMap<String, String> params) {
        RetrofitUtil.getInstance()
                .create(ApiInterface.class)
                .CommitContract(
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommitContractBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommitContractBean commitContractBean) {
                        getView().onCommitContractSuccess(commitContractBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception message reaches the view, and it may be null.
                        getView().onCommitContractFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
