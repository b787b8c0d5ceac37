/*
 * Fetches a CollegeBean for a string parameter map in the background and passes it, or the error
 * message, to the CollegeView on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CollegeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CollegePresenter extends BasePresenter<CollegeView> {
    /**
     * Each call subscribes a fresh anonymous Observer. Overlapping calls may finish in any order,
     * so the view sees results in arrival order, not call order.
     */
    public void getdata(HashMap<String, String> params) {
        RetrofitUtil.getInstance()
                .create(ApiInterface.class)
                .college(
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollegeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CollegeBean collegeBean) {
                        getView().onCollegeSuccess(collegeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message string is all the view receives, and it can be null when the
                        // thrown exception has none.
                        getView().onCollegeFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
