/*
 * Uploads one file part and reports the result to a FileUpView. getdata sends the prepared
 * MultipartBody.Part through fileUp on ApiInterface. The upload runs on the io scheduler, and the
 * FileUpBean or error message is delivered on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.FileUpBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.FileUpView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

public class FileUpPresenter extends BasePresenter<FileUpView> {
    public void getdata(MultipartBody.Part file){
        // The caller builds the multipart part, including its form name and media type; this
        // method does not change it.
        RetrofitUtil.getInstance().create(ApiInterface.class)
        .fileUp(file)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<FileUpBean>() {
            // The Disposable is ignored, so an upload in progress cannot be cancelled from here.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FileUpBean value) {
                getView().onFileUpSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                // A failed upload reaches the view only as message text, which may be null.
                getView().onFileUpFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
