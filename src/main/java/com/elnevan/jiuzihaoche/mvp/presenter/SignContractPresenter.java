/*
 * Submits a contract-signing request. The request bean is converted to a JSON body with Gson, and
 * the API call runs on an IO thread. Its parsed reply, or the error message on failure, is then
 * handed to the attached view on the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.SignContractBean;
import com.elnevan.jiuzihaoche.mvp.bean.SignContractBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.SignContractView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 签署合同请求实现类
 **/
public class SignContractPresenter extends BasePresenter<SignContractView> {
    public void getdata(SignContractBean_Request request) {
        // Gson produces the JSON text of the request, and RequestBody carries it with a UTF-8 JSON
        // content type as the raw body of the call, not as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(request));
        RetrofitUtil.getInstance().create(ApiInterface.class).SignContract(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignContractBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SignContractBean value) {
                        getView().onSignContractSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onSignContractFailure(e.getMessage());
                    }

                    // Nothing happens on completion, because the view was already notified of the
                    // result in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
