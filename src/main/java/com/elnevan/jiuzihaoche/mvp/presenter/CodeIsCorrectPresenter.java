/*
 * Posts a CodeIsCorrectBean_Request as JSON to the codeIsCorrect endpoint and reports the reply to
 * a CodeIsCorrectView. Serialization via GsonUtils and body creation happen on the calling thread.
 * The call then runs on Schedulers.io(), and its result or error message is delivered on the
 * Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CodeIsCorrectBean;
import com.elnevan.jiuzihaoche.mvp.bean.CodeIsCorrectBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CodeIsCorrectView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CodeIsCorrectPresenter extends BasePresenter<CodeIsCorrectView> {

    public void getdata(CodeIsCorrectBean_Request request){
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The body carries the JSON text as UTF-8 bytes, as set by the charset in the media type
        // above.
        RequestBody body = RequestBody.create(JSON, GsonUtils.getInstance().toJson(request));
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .codeIsCorrect(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeIsCorrectBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CodeIsCorrectBean codeIsCorrectBean) {
                        // Reaching this callback means a reply was received and parsed. What it
                        // says is inside the bean for the view to read.
                        getView().onCodeIsCorrectSuccess(codeIsCorrectBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().onCodeIsCorrectFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
