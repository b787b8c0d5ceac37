/*
 * Fetches the user's profile data with a string parameter map and forwards the MyInfoBean, or the
 * error message, to MyInfoView. getdata runs myInfo on the IO scheduler. It observes on the
 * Android main thread, so both view callbacks run on the UI thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.MyInfoBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.MyInfoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MyInfoPresenter extends BasePresenter<MyInfoView> {
    /**
     * Parameters go to myInfo unchanged; this method checks neither keys nor values.
     */
    public void getdata(HashMap<String,String> map){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .myInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyInfoBean myInfoBean) {
                        getView().onMyInfoSuccess(myInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage can return null, so the view must accept a null
                        // text.
                        getView().onMyInfoFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
