/*
 * Logs out with a string parameter map and reports the LogoutBean, or the failure message, to
 * LogoutView. getdata runs the logout call on the IO scheduler. It observes on the Android main
 * thread, so both view callbacks arrive where UI changes are allowed.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.LogoutBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.LogoutView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LogoutPresenter extends BasePresenter<LogoutView> {
    /**
     * The map is passed unchanged to logout, so any session keys must already be in it.
     */
    public void getdata(HashMap<String,String> map){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .logout(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LogoutBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LogoutBean loginBean) {
                        getView().onLogoutSuccess(loginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Terminal signal; only its message, possibly null, reaches the view.
                        getView().onLogoutFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
