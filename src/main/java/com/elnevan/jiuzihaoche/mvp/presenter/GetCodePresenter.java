/*
 * Requests a code and passes the reply to a GetCodeView. getdata hands a caller-filled string map
 * to getCode on ApiInterface. The network call runs on the io scheduler, and the GetCodeBean or
 * the error text is delivered to the view on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.GetCodeBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.GetCodeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class GetCodePresenter extends BasePresenter<GetCodeView> {
    public void getdata(HashMap<String, String> map) {
        // The map is passed through untouched; required keys are decided by the getCode
        // declaration, not by this method.
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .getCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetCodeBean>() {
                               // The Disposable is discarded, so repeated calls each start an
                               // independent request that cannot be stopped here.
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(GetCodeBean value) {
                                   // The view gets the bean as parsed, with no check of its status
                                   // fields.
                                   getView().onGetCodeSuccess(value);
                               }

                               @Override
                               public void onError(Throwable e) {

                                   // Failures are reduced to their message string, which is null
                                   // when none was set.
                                   getView().onGetCodeFailure(e.getMessage());
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );

    }
}
