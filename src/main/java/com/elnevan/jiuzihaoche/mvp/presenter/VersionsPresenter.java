/*
 * Queries the server for app version and upgrade data using the given parameter map. The request
 * runs on an IO thread, and the VersionsBean or the failure message is passed to the attached view
 * on the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.VersionsBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.VersionsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 APP升级接口请求实现类
 **/
public class VersionsPresenter extends BasePresenter<VersionsView> {
    public void getdata(HashMap<String, String> map) {
       // The map goes unchanged into the versions API call, which decides how it is sent.
       RetrofitUtil.getInstance().create(ApiInterface.class).versions(map)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<VersionsBean>() {
                   @Override
                   public void onSubscribe(Disposable d) {
                   }

                   @Override
                   public void onNext(VersionsBean value) {
                       getView().onVersionsSuccess(value);
                   }

                   @Override
                   public void onError(Throwable e) {
                        // The view gets only the throwable's message text, not the throwable
                        // itself.
                        getView().onVersionsFailure(e.getMessage());
                   }

                   @Override
                   public void onComplete() {

                   }
               });
    }
}
