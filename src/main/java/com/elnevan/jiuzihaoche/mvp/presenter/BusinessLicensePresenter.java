/*
 * getdata sends the caller's ready MultipartBody.Part as the only argument to businessLicense, and
 * the presenter neither reads nor builds the file. The single BusinessLicenseBean reply goes to
 * onBusinessLicenseSuccess, or an error's message goes to onBusinessLicenseFailure, both on the
 * main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.BusinessLicenseBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.BusinessLicenseView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

/**
 * Presenter that uploads a business license image as one multipart part to businessLicense,
 * reporting to BusinessLicenseView.
 */
public class BusinessLicensePresenter extends BasePresenter<BusinessLicenseView> {
    public void getdata(MultipartBody.Part file) {
        // The upload runs on the io scheduler, off the calling thread, and its result is observed
        // on the Android main thread.
        RetrofitUtil.getInstance().create(ApiInterface.class).businessLicense(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BusinessLicenseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BusinessLicenseBean value) {
                        getView().onBusinessLicenseSuccess(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The throwable is reduced to its message, which is null when it carries
                        // none, so the view never sees the exception type.
                        getView().onBusinessLicenseFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
