/*
 * Fetches the customer service phone number using the given parameter map. The request runs on an
 * IO thread, and the parsed result or the error message is reported to the attached view on the
 * Android main thread, so the view can update its UI directly.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.ServiceTelBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.ServiceTelView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 客服电话请求实现类
 **/
public class ServiceTelPresenter extends BasePresenter<ServiceTelView> {
    public void getdata(HashMap<String, String> map) {
       // The map is passed as is to the serviceTel API call, and ApiInterface decides how it
       // becomes part of the request.
       RetrofitUtil.getInstance().create(ApiInterface.class).serviceTel(map)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<ServiceTelBean>() {
                   @Override
                   public void onSubscribe(Disposable d) {
                   }

                   @Override
                   public void onNext(ServiceTelBean value) {
                       getView().onServiceTelSuccess(value);
                   }

                   @Override
                   public void onError(Throwable e) {
                        // Only the throwable's message text is passed on, not the throwable
                        // itself, so the view sees no exception type or stack trace.
                        getView().onServiceTelFailure(e.getMessage());
                   }

                   @Override
                   public void onComplete() {

                   }
               });
    }
}
