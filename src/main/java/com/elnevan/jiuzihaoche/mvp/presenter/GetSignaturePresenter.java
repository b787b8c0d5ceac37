/*
 * Fetches signature data for an id and reports it to a GetSignatureView. getdata calls
 * getSignature on ApiInterface with the given int and runs it on the io scheduler. The
 * GetSignatureBean or the error message reaches the view on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.GetSignatureBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.GetSignatureView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetSignaturePresenter extends BasePresenter<GetSignatureView>{
    public void getdata(int id){
        // The id is forwarded as is; no range or zero check happens before the call.
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .getSignature(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSignatureBean>() {
                    // The Disposable is not saved, so the fetch cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSignatureBean value) {
                        getView().onGetSignatureSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the Throwable's message is passed on, which may be null.
                        getView().onGetSignatureFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
