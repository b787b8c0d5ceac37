/*
 * Sends the putaway request with the caller's map on the io scheduler. It reports the PutawayBean
 * or the error message to the PutAwayView on the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.PutawayBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.PutAwayView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PutAwayPresenter extends BasePresenter<PutAwayView> {
public void getdata(HashMap<String,String> map){
        // Results are switched to the main thread before they reach the view, so the view can
        // touch its widgets in either callback.
        RetrofitUtil.getInstance().create(ApiInterface.class).putaway(map).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<PutawayBean>() {
@Override
public void onSubscribe(Disposable d) {
        }

@Override
public void onNext(PutawayBean putawayBean) {
        getView().onPutAwayViewSuccess(putawayBean);
        }

@Override
public void onError(Throwable e) {
        // The message may be null if the exception has none, and the exception type is not passed
        // on.
        getView().onPutAwayViewFailure(e.getMessage());
        }

@Override
public void onComplete() {

        }
        });
        }

}
