/*
 * Calls payTheToken with the caller's map on the io scheduler. It reports the PaythetokenBean or
 * the error message to the PayTheTokenView on the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.PaythetokenBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.PayTheTokenView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PayTheTokenPresenter extends BasePresenter<PayTheTokenView> {
public void getdata(HashMap<String,String> map){
        // Each call starts an independent request; two quick calls yield two responses, delivered
        // in whatever order they finish.
        RetrofitUtil.getInstance().create(ApiInterface.class).payTheToken(map).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<PaythetokenBean>() {
@Override
public void onSubscribe(Disposable d) {
        }

@Override
public void onNext(PaythetokenBean paythetokenBean) {
        getView().onPayTheTokenSuccess(paythetokenBean);
        }

@Override
public void onError(Throwable e) {
        // Only the message is passed on, and it may be null when the exception has none.
        getView().onPayTheTokenFailure(e.getMessage());
        }

@Override
public void onComplete() {

        }
        });
        }
}
