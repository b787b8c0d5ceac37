/*
 * Runs a search through searchResult with the caller's map and reports to a SearchResultView. The
 * request executes on the io scheduler, and the SearchResultBean or the error message arrives on
 * the Android main thread.
 */
package com.elnevan.jiuzihaoche.mvp.presenter;

import com.elnevan.jiuzihaoche.base.BasePresenter;
import com.elnevan.jiuzihaoche.mvp.bean.SearchResultBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.ApiInterface;
import com.elnevan.jiuzihaoche.mvp.interfaces.RetrofitUtil;
import com.elnevan.jiuzihaoche.mvp.view.SearchResultView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SearchResultPresenter extends BasePresenter<SearchResultView> {
    public void getdata(HashMap<String,String> map){
        // Each getdata call, such as one per new query, starts its own request; responses to
        // overlapping calls are delivered in the order they finish.
        RetrofitUtil.getInstance().create(ApiInterface.class).searchResult(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SearchResultBean searchResultBean) {
                        getView().onSearchResultSuccess(searchResultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message can be null when the exception carries none.
                        getView().onSearchResultFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
