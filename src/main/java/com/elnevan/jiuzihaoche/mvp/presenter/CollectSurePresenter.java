/*
 * Asks the API to confirm a collect action for one car library id, then hands the parsed
 * CollectSureBean or the failure message to the attached CollectSureView.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CollectSureBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CollectSureView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CollectSurePresenter extends BasePresenter<CollectSureView> {
    /**
     * Each call sends its own request and later triggers one view callback. Nothing is cached or
     * merged, so calling twice sends two requests.
     */
    public void getdata(int carLibId) {
        // The request runs on the RxJava io scheduler, and its callbacks move to the Android main
        // thread, so the view may touch widgets directly.
        RetrofitUtil.getInstance()
                .create(ApiInterface.class)
                .collectSure(
                        carLibId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectSureBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CollectSureBean collectSureBean) {
                        getView().onCollectSureVSuccess(collectSureBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null for exceptions built without a message, so the
                        // view must cope with a null string.
                        getView().onCollectSureVFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
