/*
 * Calls deleteOrder for one integer id on an io thread and passes the DeleteOrderBean reply or the
 * error message to the DeleteOrderView on the main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.DeleteOrderBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.DeleteOrderView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteOrderPresenter extends BasePresenter<DeleteOrderView> {
    /**
     * The id is sent unchecked, so zero or negative values reach the server as they are.
     */
    public void getdata(int id) {
        RetrofitUtil.getInstance()
                .create(ApiInterface.class)
                .deleteOrder(
                        id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteOrderBean deleteOrderBean) {
                        // Runs on the main thread, so the view can update its widgets directly.
                        getView().onDeleteOrderSuccess(deleteOrderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null message is possible when the exception has none.
                        getView().onDeleteOrderFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
