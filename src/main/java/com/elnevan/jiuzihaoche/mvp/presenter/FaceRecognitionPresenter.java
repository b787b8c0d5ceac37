/*
 * Submits a face-recognition request and routes the reply to a FaceRecognitionView. getdata
 * serializes the request object to a JSON body and calls FaceRecognition on ApiInterface. The work
 * runs on the io scheduler, and the callbacks switch to the main thread before the view is told of
 * success or failure.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.FaceRecognitionBean;
import com.elnevan.jiuzihaoche.mvp.bean.FaceRecognitionBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.FaceRecognitionView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FaceRecognitionPresenter extends BasePresenter<FaceRecognitionView> {

    public void getdata(FaceRecognitionBean_Request requestData){
        // The content type includes charset=utf-8, so the JSON string is sent as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(requestData));
        // Without observeOn, the view callbacks would run on an io thread rather than the main
        // thread.
        RetrofitUtil.getInstance().create(ApiInterface.class)
        .FaceRecognition(body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<FaceRecognitionBean>() {
            // The Disposable is dropped here, so nothing in this presenter can stop the call.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FaceRecognitionBean value) {
                getView().onFaceRecognitionSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                // Only e.getMessage() reaches the view, and it may be null, so the exception type
                // and stack are lost at this point.
                getView().onFaceRecognitionFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
