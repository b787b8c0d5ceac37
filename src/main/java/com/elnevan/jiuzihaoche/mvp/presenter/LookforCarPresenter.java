/*
 * Loads a car-seeking list for a string parameter map and reports the LookforCarBean, or the error
 * text, to LookforCarView. getdata sends lookForCar on the IO scheduler. It switches to the
 * Android main thread before the Observer, so the view is called back on the UI thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.LookforCarBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.LookforCarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LookforCarPresenter extends BasePresenter<LookforCarView> {
    /**
     * The map is forwarded unchanged; paging or filter keys must be set by the caller.
     */
    public void getdata(HashMap<String,String> map){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .lookForCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LookforCarBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LookforCarBean lookforCarBean) {
                        // Runs on the main thread because observeOn sits ahead of subscribe in the
                        // chain.
                        getView().onLookforCarSuccess(lookforCarBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Terminal: no further callbacks follow, and the message may be null.
                        getView().onLookforCarFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
