/*
 * Submits a CarSourceOfferBean_Request as a JSON body and reports the server's reply to a
 * CarSourceOfferView. getdata first turns the request object into JSON text with GsonUtils and
 * wraps it in an OkHttp RequestBody tagged application/json. It then sends it through the
 * carsourceoffer endpoint on an IO thread and delivers the result on the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.CarSourceOfferBean;
import com.elnevan.jiuzihaoche.mvp.bean.CarSourceOfferBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.CarSourceOfferView;
import com.elnevan.jiuzihaoche.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CarSourceOfferPresenter extends BasePresenter<CarSourceOfferView> {

    public void getdata(CarSourceOfferBean_Request request){
        // The charset in this media type makes OkHttp encode the JSON string as UTF-8 bytes when
        // building the body. The same value becomes the request's Content-Type.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Serialization happens on the calling thread, before any scheduler switch, so even a
        // large request object is converted there rather than on the IO pool.
        RequestBody body = RequestBody.create(JSON, GsonUtils.getInstance().toJson(request));
        RetrofitUtil.getInstance().create(ApiInterface.class)
                .carsourceoffer(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarSourceOfferBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CarSourceOfferBean carSourceOfferBean) {
                        getView().onCarSourceOfferSuccess(carSourceOfferBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().onCarSourceOfferFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
