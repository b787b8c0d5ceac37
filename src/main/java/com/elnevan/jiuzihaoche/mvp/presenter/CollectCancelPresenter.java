/*
 * Sends an integer id to the collectCancel endpoint and forwards the reply or the failure message
 * to a CollectCancelView. The request runs on the IO scheduler, and its callbacks are observed on
 * the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CollectCancelBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CollectCancelView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CollectCancelPresenter extends BasePresenter<CollectCancelView> {

    /**
     * The id goes to collectCancel unchecked, and calling again with the same id sends a second,
     * separate request.
     */
    public void getdata(int id){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .collectCancel(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectCancelBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CollectCancelBean collectCancelBean) {
                        // The bean reaches onCollectCanceVSuccess exactly as parsed.
                        getView().onCollectCanceVSuccess(collectCancelBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only e.getMessage() is passed on, so the view cannot tell one kind of
                        // failure from another by exception type.
                        getView().onCollectCanceVFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
