/*
 * Submits personal certificate data. getdata turns the PersonalCertificateBean_Request into a JSON
 * string with Gson and wraps it as a UTF-8 JSON RequestBody. It sends that through
 * PersonalCertificate on the io scheduler, then delivers the PersonalCertificateBean or the error
 * message to the PersonalCertificateView on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.PersonalCertificateBean;
import com.elnevan.jiuzihaoche.mvp.bean.PersonalCertificateBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.PersonalCertificateView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalCertificatePresenter extends BasePresenter<PersonalCertificateView> {

   public void getdata(PersonalCertificateBean_Request data){
       // The charset in this media type makes RequestBody.create encode the JSON string as UTF-8,
       // and the type is sent as the body's content type.
       MediaType JSON = MediaType.parse("application/json; charset=utf-8");
       // Gson serializes the request object, so the request class's fields decide the JSON keys
       // the server receives.
       String json = GsonUtils.getInstance().toJson(data);
       RequestBody body = RequestBody.create(JSON, json);
       // subscribeOn moves the network call off the caller's thread, while the JSON string above
       // was already built on it.
       RetrofitUtil.getInstance().create(ApiInterface.class).PersonalCertificate(body).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<PersonalCertificateBean>() {
                   @Override
                   public void onSubscribe(Disposable d) {
                   }

                   @Override
                   public void onNext(PersonalCertificateBean personalCertificateBean) {
                       getView().onPersonalCertificateSuccess(personalCertificateBean);
                   }

                   @Override
                   public void onError(Throwable e) {
                       // A failure passes only e.getMessage(), which can be null.
                       getView().onPersonalCertificateFailure(e.getMessage());
                   }

                   @Override
                   public void onComplete() {

                   }
               });
   }
}
