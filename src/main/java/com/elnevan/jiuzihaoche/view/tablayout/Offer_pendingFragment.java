/*
 * Lists offers filtered by isAccept=0, and lets each row open an accept or a refuse dialog.
 * initView binds the SmartRefreshLayout and RecyclerView, and initData has a MyOfferPresenter
 * request page 1 with 5 rows. On a code-200 response with a nonzero total, onMyOfferSuccess
 * attaches a new OfferpendingAdapter, registers its two row callbacks and wires the pull
 * listeners. The dialogs only dismiss and toast; they send no request and leave the list
 * unchanged. onDestroy detaches the presenter.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.OfferpendingAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.MyOfferBean;
import com.elnevan.jiuzihaoche.mvp.presenter.MyOfferPresenter;
import com.elnevan.jiuzihaoche.mvp.view.MyOfferView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class Offer_pendingFragment extends BaseFragment  implements MyOfferView<MyOfferBean> {

    private SmartRefreshLayout offerpending_srl;
    private RecyclerView offerpending_rv;
    private OfferpendingAdapter offerpendingAdapter;

    private MyOfferPresenter myOfferPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offerpending;
    }

    /**
     * A new presenter is built on each call. The query sends isAccept 0, page 1 and 5 rows per
     * page as strings, and pageNum never advances in this class.
     */
    private void offer_api() {
        myOfferPresenter=new MyOfferPresenter();

        HashMap<String, String> map=new HashMap<>();
        map.put("isAccept","0");
        map.put("pageNum","1");
        map.put("pageSize","5");

        myOfferPresenter.getdata(map);
        myOfferPresenter.setView(this);
    }



    @Override
    protected void initView(View root) {
        offerpending_srl = root.findViewById(R.id.offerpending_srl);
        offerpending_rv= root.findViewById(R.id.offerpending_rv);
        offerpending_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        offerpending_rv.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    protected void initData() {
        offer_api();
    }

    /**
     * Both listeners end their animation after a 2000 ms delay and rebind the current rows;
     * neither makes a request. The adapter is assigned before this is called, so it is non-null
     * inside the listeners.
     */
    private void refresh_api() {
        offerpending_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                offerpendingAdapter.notifyDataSetChanged();

            }
        });
        offerpending_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                offerpendingAdapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Inflates dialog_offersure into a BottomDialog-styled Dialog, widens it to 80% of the screen
     * width, shows it and wires the confirm and cancel buttons. Every call builds a separate
     * Dialog.
     */
    public void OfferDialog(){
        View inflate_mes= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_offersure,null);
        TextView dialog_offersure_cancel=inflate_mes.findViewById(R.id.dialog_offersure_cancel);
        TextView dialog_offersure_btn=inflate_mes.findViewById(R.id.dialog_offersure_btn);

        final Dialog dialog=new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(inflate_mes);

        // The transparent window background means only the inflated layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        WindowManager.LayoutParams mLayoutParams = dialog.getWindow().getAttributes();
        // Example: a 720 px wide screen gives 576 px. A fractional result such as 719 * 0.8 =
        // 575.2 truncates to 575.
        mLayoutParams.width = (int) (screenWidth*0.8);
        dialog.getWindow().setAttributes(mLayoutParams);

        dialog.show();

        // Listeners added after show() still catch every click, since clicks are dispatched on the
        // main thread after this method returns.
        dialog_offersure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Acceptance is only reported by a toast ("已接受", duration argument 1000). The
                // offer list and the server are not touched.
                ToastUtils.getInstance(getActivity()).show("已接受",1000);
            }
        });

        dialog_offersure_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Mirrors OfferDialog with the dialog_offerrefuse layout and ids. The locals keep their
     * offersure names.
     */
    public void refuse_OfferDialog(){
        View inflate_mes= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_offerrefuse,null);
        TextView dialog_offersure_cancel=inflate_mes.findViewById(R.id.dialog_offerrefuse_cancel);
        TextView dialog_offersure_btn=inflate_mes.findViewById(R.id.dialog_offerrefuse_btn);

        final Dialog dialog=new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(inflate_mes);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        WindowManager.LayoutParams mLayoutParams = dialog.getWindow().getAttributes();
        mLayoutParams.width = (int) (screenWidth*0.8);
        dialog.getWindow().setAttributes(mLayoutParams);

        dialog.show();

        dialog_offersure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closes the dialog and shows the refusal toast ("已拒绝"). The presenter is not
                // called.
                ToastUtils.getInstance(getActivity()).show("已拒绝",1000);
            }
        });

        dialog_offersure_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });



    }

    @Override
    public void onMyOfferSuccess(MyOfferBean myOfferBean) {
        if (myOfferBean.getCode() == 200) {
            // A total of 0 leaves the list empty, with no row callbacks or pull listeners.
            if(myOfferBean.getData().getTotal()!=0){

                offerpendingAdapter=new OfferpendingAdapter(getActivity());
                offerpendingAdapter.setList(myOfferBean.getData().getRows());
                offerpending_rv.setAdapter(offerpendingAdapter);

                // The position argument is ignored, so every row's primary click opens the same
                // accept dialog.
                offerpendingAdapter.setOnItemClickListener(new OfferpendingAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        OfferDialog();
                    }
                });
                // This second callback type, declared in OfferpendingAdapter, sends its row clicks
                // to the refuse dialog.
                offerpendingAdapter.setOnItemClickListener_no(new OfferpendingAdapter.OnItemClickListener_no() {
                    @Override
                    public void onItemClick(View view, int position) {
                        refuse_OfferDialog();
                    }
                });

                // This is called after the adapter field is set, because the pull listeners
                // dereference it.
                refresh_api();
            }
        }
    }

    @Override
    public void onMyOfferFailure(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null until initData runs, so the guard skips the detach in that case.
        if (myOfferPresenter != null) {
            myOfferPresenter.onDetach();
        }
    }
}
