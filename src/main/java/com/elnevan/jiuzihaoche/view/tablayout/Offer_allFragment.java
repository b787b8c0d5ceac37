/*
 * Lists offers with no isAccept filter, and lets each row open an accept or a refuse dialog.
 * initView binds the SmartRefreshLayout and RecyclerView, and initData asks a MyOfferPresenter for
 * page 1, 5 rows. onMyOfferSuccess attaches an OfferAllAdapter when the code is 200 and the total
 * is nonzero. It then registers two row callbacks, one for each dialog, and wires the pull
 * listeners. The dialogs dismiss themselves and show a toast. They send no request and leave the
 * list unchanged. onDestroy detaches the presenter.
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
import com.elnevan.jiuzihaoche.mvp.adapter.OfferAllAdapter;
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

public class Offer_allFragment extends BaseFragment  implements MyOfferView<MyOfferBean> {

    private SmartRefreshLayout offer_all_srl;
    private RecyclerView offer_all_rv;
    private OfferAllAdapter offerAllAdapter;
    private MyOfferPresenter myOfferPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offerall;
    }

    /**
     * Unlike the other offer tabs, this query has no isAccept key, so every offer is requested:
     * page 1, 5 rows. A new presenter is created on each call.
     */
    private void offer_api() {
        myOfferPresenter=new MyOfferPresenter();

        HashMap<String, String> map=new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","5");

        myOfferPresenter.getdata(map);
        myOfferPresenter.setView(this);
    }



    @Override
    protected void initView(View root) {
        offer_all_srl = root.findViewById(R.id.offer_all_srl);
        offer_all_rv= root.findViewById(R.id.offer_all_rv);
        offer_all_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        offer_all_rv.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    protected void initData() {
        offer_api();
    }

    /**
     * Both listeners end their animation after a 2000 ms delay and rebind the adapter's current
     * rows without fetching anything. They are registered only after offerAllAdapter is assigned,
     * so it is non-null when they run.
     */
    private void refresh_api() {
        offer_all_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                offerAllAdapter.notifyDataSetChanged();

            }
        });
        offer_all_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                offerAllAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onMyOfferSuccess(MyOfferBean myOfferBean) {
        if (myOfferBean.getCode() == 200) {
            // A total of 0 leaves the list without an adapter, row callbacks or pull listeners.
            if(myOfferBean.getData().getTotal()!=0){
                offerAllAdapter=new OfferAllAdapter(getActivity());
                offerAllAdapter.setList(myOfferBean.getData().getRows());
                offer_all_rv.setAdapter(offerAllAdapter);

                // OfferAllAdapter takes listener types declared in OfferpendingAdapter. The
                // position is not used, so every row opens the same accept dialog.
                offerAllAdapter.setOnItemClickListener(new OfferpendingAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        OfferDialog();
                    }
                });
                // The second callback type routes its row clicks to the refuse dialog, again
                // ignoring the position.
                offerAllAdapter.setOnItemClickListener_no(new OfferpendingAdapter.OnItemClickListener_no() {
                    @Override
                    public void onItemClick(View view, int position) {
                        refuse_OfferDialog();
                    }
                });
                refresh_api();

            }
        }
    }

    /**
     * A failed request changes nothing on screen.
     */
    @Override
    public void onMyOfferFailure(String msg) {

    }

    /**
     * Inflates dialog_offersure into a Dialog styled BottomDialog, sizes it to 80% of the screen
     * width, shows it, then wires its two buttons. Each call builds a new Dialog, so repeated
     * clicks can stack several dialogs.
     */
    public void OfferDialog(){
        View inflate_mes= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_offersure,null);
        TextView dialog_offersure_cancel=inflate_mes.findViewById(R.id.dialog_offersure_cancel);
        TextView dialog_offersure_btn=inflate_mes.findViewById(R.id.dialog_offersure_btn);

        final Dialog dialog=new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(inflate_mes);

        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        WindowManager.LayoutParams mLayoutParams = dialog.getWindow().getAttributes();
        // Example: a 1080 px wide screen gives 864 px. The cast truncates, so 1079 px gives 863
        // px.
        mLayoutParams.width = (int) (screenWidth*0.8);
        dialog.getWindow().setAttributes(mLayoutParams);

        dialog.show();

        // Setting listeners after show() still works, because clicks are delivered on the main
        // thread only after this method returns.
        dialog_offersure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Only a toast reports acceptance ("已接受", duration argument 1000). No request is
                // sent and the row stays as it was.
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
     * Same steps as OfferDialog, but uses the dialog_offerrefuse layout and its view ids. The
     * local names still say offersure.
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
                // Shows the refusal toast ("已拒绝") after closing the dialog. Nothing is sent to the
                // presenter.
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
    public void onDestroy() {
        super.onDestroy();
        // myOfferPresenter is null if initData never ran, so the check avoids calling onDetach on
        // nothing.
        if (myOfferPresenter != null) {
            myOfferPresenter.onDetach();
        }
    }
}
