/*
 * Requests invitation code data with a string parameter map and forwards the InvitationCodeBean,
 * or the error text, to InvitationCodeView. getdata runs invitationCode on the RxJava IO
 * scheduler. It observes the result on the Android main thread, so the view is called back on the
 * UI thread in either case.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.InvitationCodeBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.InvitationCodeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class InvitationCodePresenter extends BasePresenter<InvitationCodeView> {
    /**
     * Keys and values are passed to invitationCode exactly as the caller put them; an empty map is
     * sent as is.
     */
    public void getdata(HashMap<String,String> map){
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .invitationCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvitationCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InvitationCodeBean invitationCodeBean) {
                        getView().onInvitationCodeSuccess(invitationCodeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Terminal: after this neither onNext nor onComplete is called, and the
                        // message forwarded may be null.
                        getView().onInvitationCodeFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
