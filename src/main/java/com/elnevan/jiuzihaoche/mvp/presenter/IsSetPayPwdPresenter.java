/*
 * Asks the server, with a string parameter map, whether a payment password is set, and reports the
 * IsSetPayPwdBean or the error message to IsSetPayPwdView. getdata sends isSetPayPwd on the IO
 * scheduler. It delivers the callbacks on the Android main thread, so the view may react in its UI
 * directly.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.IsSetPayPwdBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.IsSetPayPwdView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class IsSetPayPwdPresenter extends BasePresenter<IsSetPayPwdView> {
    public void getdata(HashMap<String,String> map){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .isSetPayPwd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsSetPayPwdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsSetPayPwdBean isSetPayPwdBean) {
                        // Receives the parsed bean; deciding what its fields mean is left to the
                        // view.
                        getView().onIsSetPayPwdSuccess(isSetPayPwdBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage may return null, so the view must cope with a null
                        // failure text.
                        getView().onIsSetPayPwdFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
