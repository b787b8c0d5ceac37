/*
 * Loads the user's address data for a string parameter map and hands the MyAddressBean, or the
 * error text, to MyAddressView. getdata sends myAddress on the IO scheduler. It delivers the
 * callbacks on the Android main thread, where the view may change widgets.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.MyAddressBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.MyAddressView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MyAddressPresenter extends BasePresenter<MyAddressView> {
    /**
     * The map is passed to myAddress as the caller built it, with no keys added here.
     */
    public void getdata(HashMap<String,String> map){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .myAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyAddressBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyAddressBean myAddressBean) {
                        getView().onMyAddressSuccess(myAddressBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A terminal signal; the forwarded message may be null, as
                        // Throwable.getMessage allows.
                        getView().onMyAddressFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
