/*
 * Fetches team data for a MyTeamView. getdata passes the caller's map to the myTeam request and
 * runs it on a background thread. It then reports either the parsed MyTeamBean or the error
 * message back to the attached view on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.MyTeamBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.MyTeamView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MyTeamPresenter extends BasePresenter<MyTeamView> {

    public void getdata(HashMap<String,String> map){
        // The request runs on the RxJava io scheduler and its callbacks are moved to the Android
        // main thread, so the view may update widgets directly.
        RetrofitUtil.getInstance().create(ApiInterface.class).myTeam(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyTeamBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyTeamBean myTeamBean) {
                        getView().onMyTeamSuccess(myTeamBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null for exceptions built without a message, so
                        // the view must accept a null string.
                        getView().onMyTeamFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
