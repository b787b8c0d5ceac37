/*
 * Sends an old-payment-password request as a JSON body. getdata serializes the request object with
 * Gson, wraps it in an OkHttp RequestBody and sends it through oldPayPwd off the main thread. The
 * OldPayPwdBean or the error message then goes to the OldPayPwdView.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.OldPayPwdBean;
import com.elnevan.jiuzihaoche.mvp.bean.OldPayPwdBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.OldPayPwdView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OldPayPwdPresenter extends BasePresenter<OldPayPwdView> {

    public void getdata(OldPayPwdBean_Request data){
        // The media type becomes the body's content type and its charset makes RequestBody.create
        // encode the JSON string as UTF-8.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String json = GsonUtils.getInstance().toJson(data);
        RequestBody body = RequestBody.create(JSON, json);
        // Subscribing starts the call; the io scheduler keeps network work off the UI thread and
        // observeOn brings the results back to it.
        RetrofitUtil.getInstance().create(ApiInterface.class).oldPayPwd(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OldPayPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OldPayPwdBean oldPayPwdBean) {
                        getView().onOldPayPwdSuccess(oldPayPwdBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception's message reaches the view, and it may be null.
                        getView().onOldPayPwdFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
