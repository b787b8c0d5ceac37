/*
 * Requests a signature payment through payForSignature with the caller's map. Once the io-thread
 * call finishes, the PayForSignatureBean or the failure message goes to the PayForSignatureView on
 * the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.PayForSignatureBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.PayForSignatureView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PayForSignaturePresenter extends BasePresenter<PayForSignatureView> {

public void getdata(HashMap<String,String> map){
        // The request itself runs on the io scheduler; observeOn moves the result callbacks to the
        // main thread before they reach the view.
        RetrofitUtil.getInstance().create(ApiInterface.class).payForSignature(map).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<PayForSignatureBean>() {
@Override
public void onSubscribe(Disposable d) {
        }

@Override
public void onNext(PayForSignatureBean payForSignatureBean) {
        getView().onPayForSignatureSuccess(payForSignatureBean);
        }

@Override
public void onError(Throwable e) {
        // e.getMessage() may be null, so the view can receive a null text.
        getView().onPayForSignatureFailure(e.getMessage());
        }

@Override
public void onComplete() {

        }
        });
        }
        }
