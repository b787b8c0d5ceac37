/*
 * Sends the register request with the caller's parameter map and reports to a RegisterView. The
 * call runs on the io scheduler, and the RegisterBean or the failure message comes back on the
 * Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.RegisterBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.RegisterView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    public void getdata(HashMap<String,String> map){
        // The map is passed straight to register; the presenter neither checks nor changes it.
        RetrofitUtil.getInstance().create(ApiInterface.class).register(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RegisterBean registerBean) {
                        // Any checks on the result's content are left to the view, which receives
                        // the parsed bean as is.
                        getView().onRegisterSuccess(registerBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message is forwarded, and it may be null.
                        getView().onRegisterFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
