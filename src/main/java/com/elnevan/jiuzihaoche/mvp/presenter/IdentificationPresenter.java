/*
 * Sends a file part together with a request token for identification and reports the result to an
 * IdentificationView. getdata passes both values to Identification on ApiInterface. The request
 * runs on the io scheduler, and the IdentificationBean or the error message is delivered to the
 * view on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.IdentificationBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.IdentificationView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

public class IdentificationPresenter extends BasePresenter<IdentificationView> {

    public void getdata(MultipartBody.Part file,final String requestToken) {
        // The file part and the token go to the same call in this order, and neither is checked
        // here.
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .Identification(file,requestToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IdentificationBean>() {
                    // The Disposable is not stored, so the upload cannot be stopped from this
                    // presenter.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IdentificationBean value) {
                        getView().onIdentificationSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives only the Throwable's message, which may be null.
                        getView().onIdentificationFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
