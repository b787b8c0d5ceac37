/*
 * Turns a CreateContractBean_Request into a JSON body and sends it via createContract, with the
 * network work on an io thread. The CreateContractBean reply or the error text goes to the
 * CreateContractView on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CreateContractBean;
import com.elnevan.jiuzihaoche.mvp.bean.CreateContractBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CreateContractView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreateContractPresenter extends BasePresenter<CreateContractView> {
    public void getdata(CreateContractBean_Request data) {
        // Declares the body as UTF-8 JSON so the server can parse it; the MediaType is rebuilt on
        // each call rather than shared.
        final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        // JSON conversion happens here on the calling thread, before the request is handed to the
        // io scheduler.
        RequestBody body = RequestBody.create(MEDIA_TYPE, GsonUtils.getInstance().toJson(data)); //建立请求封装体

        RetrofitUtil.getInstance().create(ApiInterface.class)
                .createContract(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreateContractBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CreateContractBean createContractBean) {
                        getView().onCreateContractViewSuccess(createContractBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from sending the request or reading the reply arrive here,
                        // reduced to the exception message, which may be null.
                        getView().onCreateContractViewFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
