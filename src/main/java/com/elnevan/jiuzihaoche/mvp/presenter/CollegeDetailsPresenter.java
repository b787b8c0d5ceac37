/*
 * Fetches a CollegeDetailsBean for a single integer id and delivers it, or the failure message, to
 * the CollegeDetailsView on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeDetailsBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CollegeDetailsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CollegeDetailsPresenter extends BasePresenter<CollegeDetailsView> {
    /**
     * The id is forwarded as is. No range or zero check happens here, so validation is left to the
     * caller or the server.
     */
    public void getdata(int id) {
        // getdata asks RetrofitUtil.getInstance() for an ApiInterface implementation on every call
        // rather than keeping one in a field.
        RetrofitUtil.getInstance()
                .create(ApiInterface.class)
                .collegeDetails(
                        id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollegeDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CollegeDetailsBean collegeDetailsBean) {
                        getView().onCollegeDetailsSuccess(collegeDetailsBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message text is forwarded, so the exception type and stack
                        // trace are lost at this point.
                        getView().onCollegeDetailsFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
