/*
 * Loads the user's information with the given parameter map. The network call runs on an IO
 * thread, and the resulting UserinfoBean or the error text is passed to the attached view on the
 * Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.UserinfoBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.UserinfoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 获取用户信息接口实现类
 **/
public class UserinfoPresenter extends BasePresenter<UserinfoView> {
    public void getdata(HashMap<String, String> map) {
       // The parameter map is handed as is to the userinfo API call.
       RetrofitUtil.getInstance().create(ApiInterface.class).userinfo(map)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<UserinfoBean>() {
                   @Override
                   public void onSubscribe(Disposable d) {
                   }

                   @Override
                   public void onNext(UserinfoBean value) {
                       getView().onUserinfoSuccess(value);
                   }

                   @Override
                   public void onError(Throwable e) {
                        // Appending an empty string turns a null message into the text "null", so
                        // the view always receives a non-null string.
                        getView().onUserinfoFailure(e.getMessage()+"");
                   }

                   @Override
                   public void onComplete() {

                   }
               });
    }
}
