/*
 * Requests a CollegeFootBean using a string map built by the caller. The bean goes to the
 * CollegeFootView through onCollegeFootSuccess, or the error text through onCollegeFootFailure.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeFootBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CollegeFootView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CollegeFootPresenter extends BasePresenter<CollegeFootView> {
    /**
     * Returns immediately, and the result arrives later through the view callbacks, so the caller
     * should not expect data when this method returns.
     */
    public void getdata(HashMap<String, String> params) {
        RetrofitUtil.getInstance()
                .create(ApiInterface.class)
                .collegeFoot(
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollegeFootBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CollegeFootBean collegeFootBean) {
                        getView().onCollegeFootSuccess(collegeFootBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onCollegeFootFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
