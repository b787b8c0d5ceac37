/*
 * Fetches the hot-cars list for a caller-built parameter map and gives it to a HotcarsView.
 * getdata passes the map to hotCars on ApiInterface and runs the request on the io scheduler. The
 * HotCarsBean or the error text is then delivered on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.HotCarsBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.HotcarsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class HotCarsPresenter extends BasePresenter<HotcarsView> {

    public void getdata(HashMap<String, String> map) {
        // The map goes to hotCars unchanged; filters or paging keys, if any, are chosen by the
        // caller.
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .hotCars(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotCarsBean>() {
                               // The Disposable is not kept, so overlapping calls each deliver
                               // their own result to the view.
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(HotCarsBean value) {
                                   // The bean goes to the view as parsed, with no filtering or
                                   // check of its fields.
                                   getView().onHotcarsSuccess(value);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Errors are passed on only as message text, which may be null.
                                   getView().onHotcarsFailure(e.getMessage());
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );

    }
}
