/*
 * Checks identity verification for a request token and passes the result to an
 * IdentityVerificationView. getdata sends the token to identityVerification on ApiInterface, with
 * the network call on the io scheduler. The IdentityVerificationBean or the error message is
 * delivered to the view on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.IdentityVerificationBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.IdentityVerificationView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IdentityVerificationPresenter extends BasePresenter<IdentityVerificationView> {
    public void getdata(final String requestToken) {
        // The token is forwarded unchanged; an empty or null token is not rejected here and is
        // left to the API call.
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .identityVerification(requestToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IdentityVerificationBean>() {
                               // The Disposable is dropped, so each call runs until its stream
                               // ends on its own.
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(IdentityVerificationBean value) {
                                   // The bean goes to the view as parsed; any status check on it
                                   // is left to the view.
                                   getView().onIdentityVerificationSuccess(value);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Only the error message is forwarded, which is null when the
                                   // Throwable has no message.
                                   getView().onIdentityVerificationFailure(e.getMessage());
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );

    }
}
