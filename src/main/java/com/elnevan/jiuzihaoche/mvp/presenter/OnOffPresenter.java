/*
 * Runs the onOff request with the caller's parameter map and reports its outcome to an OnOffView.
 * The call executes on the io scheduler, and either the OnOffBean or the failure message is
 * delivered on the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.OnOffBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.OnOffView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class OnOffPresenter extends BasePresenter<OnOffView> {

    public void getdata(HashMap<String,String> map){
        // Each getdata call starts its own independent request; the presenter holds no fields, so
        // calls share no state.
        RetrofitUtil.getInstance().create(ApiInterface.class).onOff(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OnOffBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OnOffBean onOffBean) {
                        getView().onOnOffSuccess(onOffBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null message is possible when the exception carries none, so the view
                        // must accept a null string.
                        getView().onOnOffFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
