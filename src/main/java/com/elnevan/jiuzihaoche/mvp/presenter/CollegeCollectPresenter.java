/*
 * Runs one network call for each getdata invocation on the io scheduler. Its outcome, a bean on
 * success or an error message on failure, goes to the view on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeCollectBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CollegeCollectView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter that posts a string parameter map to collegeCollectss and returns a CollegeCollectBean
 * to the view.
 */
public class CollegeCollectPresenter extends BasePresenter<CollegeCollectView> {
    /**
     * The map is passed to collegeCollectss unchanged, and the presenter adds and checks no keys.
     */
    public void getdata(HashMap<String, String> params) {
        RetrofitUtil.getInstance()
                .create(ApiInterface.class)
                .collegeCollectss(
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollegeCollectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CollegeCollectBean collegeBean) {
                        // Runs on the main thread because of the observeOn above, so the view can
                        // update its widgets here.
                        getView().onCollegeCollectSuccess(collegeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of any kind, including network errors, reach the view only as
                        // the exception's message text, which may be null.
                        getView().onCollegeCollectFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
