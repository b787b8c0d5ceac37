/*
 * Runs the refreshToken request with the caller's map and reports back to a RefreshTokenView. The
 * call executes on the io scheduler, and either the RefreshTokenBean or the failure message is
 * delivered on the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.RefreshTokenBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.RefreshTokenView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RefreshTokenPresenter extends BasePresenter<RefreshTokenView> {
    public void getdata(HashMap<String,String> map){
        // Every getdata call starts a separate request; overlapping calls each report their own
        // result to the view.
        RetrofitUtil.getInstance().create(ApiInterface.class).refreshToken(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RefreshTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RefreshTokenBean refreshTokenBean) {
                        getView().onRefreshTokenSuccess(refreshTokenBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message crosses to the view, so the exception type is lost and
                        // the text may be null.
                        getView().onRefreshTokenFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
