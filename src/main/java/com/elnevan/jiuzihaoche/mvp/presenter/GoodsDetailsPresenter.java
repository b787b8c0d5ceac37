/*
 * Loads the details of one goods item by id and hands them to a GoodsDetailsView. getdata calls
 * goodsDetails on ApiInterface with the int id on the io scheduler. The result or the failure
 * message is delivered to the view on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.GoodsDetailsBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.GoodsDetailsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GoodsDetailsPresenter extends BasePresenter<GoodsDetailsView> {
    public void getdata(int id) {
        // The id is passed straight through; no validity check is made on it here.
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .goodsDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsDetailsBean>() {
                               // The Disposable is ignored, so each call runs to the end of its
                               // stream with no way to cancel it.
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(GoodsDetailsBean value) {
                                   // Because of observeOn, this runs on the main thread, where the
                                   // view may update its widgets.
                                   getView().onGoodsDetailsSuccess(value);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // The view sees only the error message, which is null for a
                                   // Throwable built without one.
                                   getView().onGoodsDetailsFailure(e.getMessage());
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );

    }
}
