/*
 * Fetches integral order data for a string parameter map and passes the result, or the error text,
 * to the attached IntegralOrderView. getdata builds the call from the ApiInterface obtained
 * through RetrofitUtil and runs it on the RxJava IO scheduler. Results are delivered on the
 * Android main thread, so the view callbacks may update widgets directly.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralOrderBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.IntegralOrderView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class IntegralOrderPresenter extends BasePresenter<IntegralOrderView> {
    /**
     * The map goes to integralOrder unchanged; this method adds, checks or removes no keys.
     */
    public void getdata(HashMap<String,String> map){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .integralOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IntegralOrderBean integralOrderBean) {
                        getView().onIntegralOrderSuccess(integralOrderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message reaches the view, and Throwable.getMessage may return
                        // null, so the view must accept a null string.
                        getView().onIntegralOrderFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
