/*
 * Fetches module configuration with a string parameter map and passes the ModuleConfigsBean, or
 * the failure message, to ModuleConfigsView. getdata runs moduleConfigs on the IO scheduler.
 * Results are observed on the Android main thread, so the view can apply them to its UI directly.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.ModuleConfigsBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.ModuleConfigsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ModuleConfigsPresenter extends BasePresenter<ModuleConfigsView> {
    /**
     * Keys in the map go to moduleConfigs unchanged; an empty map is sent as an empty parameter
     * set.
     */
    public void getdata(HashMap<String,String> map){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .moduleConfigs(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModuleConfigsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ModuleConfigsBean moduleConfigsBean) {
                        getView().onModuleConfigsSuccess(moduleConfigsBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only e.getMessage() reaches the view, and it can be null.
                        getView().onModuleConfigsFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
