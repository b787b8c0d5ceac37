/*
 * Lists points-mall orders, turning each order's numeric status and goods type into a label, a
 * colour and an optional action button. A row tap is routed by status: 1 opens
 * IntegralunpaidActivity, 7 records the position in positions and shows orderCloseDialog, and any
 * other status opens IntegralOrderDetailsActivity. Both activities receive goodsType and orderId
 * as strings. The action button is wired to the delete or cancel listener depending on the text
 * the status branch has just written into it. Those taps do nothing until the caller registers
 * listeners through the two setters.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralOrderBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.view.activity.IntegralOrderDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralunpaidActivity;

import java.util.ArrayList;
import java.util.List;

public class IntegralOrdersAdapter extends RecyclerView.Adapter<IntegralOrdersAdapter.Myvh> {

    Context context;
    List<IntegralOrderBean.Data.Rows> list;

    public IntegralOrdersAdapter(Context context) {
        this.context = context;
        list=new ArrayList<>();
    }

    /**
     * When b is true the passed list becomes the backing list by reference; when b is false its
     * rows are appended. Either way every row is redrawn, and b must not be null because it is
     * unboxed.
     */
    public void setList(List<IntegralOrderBean.Data.Rows> list,Boolean b) {
        if (b){
            //replace
            this.list = list;
        }else{
            //add
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Set by the caller. It is invoked when the row's button carries the delete label; while it is
     * null, such taps are ignored.
     */
    OnItemClickListener_del mOnItemClickListener_del;

    public void setOnItemClickListener_del(OnItemClickListener_del mOnItemClickListener_del) {
        this.mOnItemClickListener_del = mOnItemClickListener_del;
    }

    /**
     * Invoked when the row's button carries the cancel label, which is shown only for status 1;
     * while it is null, taps are ignored.
     */
    OnItemClickListener_cancel mOnItemClickListener_cancel;

    public void setOnItemClickListener_cancel(OnItemClickListener_cancel mOnItemClickListener_cancel) {
        this.mOnItemClickListener_cancel = mOnItemClickListener_cancel;
    }


    /**
     * Both callbacks receive the tapped button and the adapter position captured when the row was
     * bound.
     */
    public interface OnItemClickListener_del {
        void onItemClick(View v, int position);
    }

    public interface OnItemClickListener_cancel {
        void onItemClick(View v, int position);
    }
    
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_integralorder, parent, false);
        return new Myvh(v);
    }
    /**
     * Holds the index of the closed order last tapped. It is written just before orderCloseDialog
     * runs because the dialog has no parameter and reads the row through this field.
     */
    private int positions;

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            private Intent intent;

            @Override
            public void onClick(View v) {
                // The status is read again at click time, not at bind time, so the route follows
                // the list's current contents at that index.
                if (list.get(position).getStatus() == 1) {
                //待支付
                intent = new Intent(context, IntegralunpaidActivity.class);
                intent.putExtra("goodsType",""+list.get(position).getGoodsType());
                intent.putExtra("orderId",""+list.get(position).getIntegralOrderId());
                    context.startActivity(intent);
                } else if(list.get(position).getStatus()==7){
                    positions = position;
                    // 订单已关闭
                    orderCloseDialog();
                }else{
                    intent = new Intent(context, IntegralOrderDetailsActivity.class);
                    intent.putExtra("goodsType",""+list.get(position).getGoodsType());
                    intent.putExtra("orderId",""+list.get(position).getIntegralOrderId());
                    context.startActivity(intent);
                }

            }
        });
        holder.item_integralOrder_date.setText(""+list.get(position).getCreateTime());
        // Each recognised status sets the label text, its colour and the button's visibility. Any
        // status not listed here sets none of them, leaving whatever the holder last showed.
        int status = list.get(position).getStatus();
        // Only a pending order (status 1) offers cancellation, and its label text is what later
        // selects the cancel listener.
        if (status==1){
            holder.item_integralOrder_type.setText("待支付");
            holder.item_integralOrder_type.setTextColor(Color.parseColor("#FF5C5C"));
            holder.item_integralOrder_cancel.setVisibility(View.VISIBLE);
            holder.item_integralOrder_cancel.setText("取消订单");
        }else if(status==2){
            // For status 2 the wording depends on goodsType: 1 gets the recharging text and 2 gets
            // the awaiting-shipment text. Any other goodsType keeps the previous text but still
            // gets the blue colour.
            if (list.get(position).getGoodsType()==1){
                holder.item_integralOrder_type.setText("充值中");
            }else if (list.get(position).getGoodsType()==2){
                holder.item_integralOrder_type.setText("待发货");
            }
            holder.item_integralOrder_type.setTextColor(Color.parseColor("#5E9CF8"));
            holder.item_integralOrder_cancel.setVisibility(View.GONE);
        }else if(status==3){
            holder.item_integralOrder_type.setText("已发货");
            holder.item_integralOrder_type.setTextColor(Color.parseColor("#5E9CF8"));
            holder.item_integralOrder_cancel.setVisibility(View.GONE);
        }else if(status==4){
            holder.item_integralOrder_type.setText("充值失败");
            holder.item_integralOrder_type.setTextColor(Color.parseColor("#FF5C5C"));
            // Statuses 4, 5, 6 and 20 all show the delete label, so they share the delete listener
            // below.
            holder.item_integralOrder_cancel.setVisibility(View.VISIBLE);
            holder.item_integralOrder_cancel.setText("删除订单");
        }else if(status==5){
            holder.item_integralOrder_type.setText("已过期");
            holder.item_integralOrder_type.setTextColor(Color.parseColor("#666666"));
            holder.item_integralOrder_cancel.setVisibility(View.VISIBLE);
            holder.item_integralOrder_cancel.setText("删除订单");
        }else if(status==6){
            holder.item_integralOrder_type.setText("已取消");
            holder.item_integralOrder_type.setTextColor(Color.parseColor("#666666"));
            holder.item_integralOrder_cancel.setVisibility(View.VISIBLE);
            holder.item_integralOrder_cancel.setText("删除订单");
        }
        else if(status==7){
            holder.item_integralOrder_type.setText("订单已关闭");
            holder.item_integralOrder_type.setTextColor(Color.parseColor("#666666"));
            holder.item_integralOrder_cancel.setVisibility(View.GONE);
        }else if(status==10){
            holder.item_integralOrder_type.setText("售后中");
            holder.item_integralOrder_type.setTextColor(Color.parseColor("#5E9CF8"));
            holder.item_integralOrder_cancel.setVisibility(View.GONE);
        }else if(status==20){
            // Status 20 uses the same goodsType split as status 2: 1 shows recharge succeeded and
            // 2 shows completed.
            if (list.get(position).getGoodsType()==1){
                holder.item_integralOrder_type.setText("充值成功");
            }else if (list.get(position).getGoodsType()==2){
                holder.item_integralOrder_type.setText("已完成");
            }
            holder.item_integralOrder_type.setTextColor(Color.parseColor("#93DD68"));
            holder.item_integralOrder_cancel.setVisibility(View.VISIBLE);
            holder.item_integralOrder_cancel.setText("删除订单");
        }
        Glide.with(context).load(list.get(position).getPic()).into(holder.item_integralOrder_iv);
        holder.item_integralOrder_name.setText(list.get(position).getGoodsName()+" "+list.get(position).getSpecification());
        int goodsType = list.get(position).getGoodsType();
        // Only goodsType 1 shows the recharge account line, and 2 hides it. Any other value leaves
        // the line as it was last bound.
        if (goodsType==1){
            holder.item_integralOrder_user.setVisibility(View.VISIBLE);
            holder.item_integralOrder_user.setText("充值账号："+list.get(position).getRechargeNum());
        }else if(goodsType==2){
            holder.item_integralOrder_user.setVisibility(View.GONE);
        }
        holder.item_integralOrder_money.setText(""+list.get(position).getTotalPrices());


        // The listener is chosen by reading the label back, which ties the wiring to these exact
        // strings. Changing a label above without changing it here would leave the button attached
        // to the wrong listener, or to none.
        String s = holder.item_integralOrder_cancel.getText().toString().trim();
        if (s.equals("删除订单")) {
            holder.item_integralOrder_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener_del != null) {
                        mOnItemClickListener_del.onItemClick(v, position);
                    }
                }
            });
        }else if(s.equals("取消订单")){
            holder.item_integralOrder_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener_cancel != null) {
                        mOnItemClickListener_cancel.onItemClick(v,position);
                    }
                }
            });
        }
    }

    /**
     * Builds a centred dialog that shows the closed order's remark and order number followed by a
     * fixed customer-service message. It offers two actions: calling the service number or closing
     * the dialog. The dialog takes 80% of the screen width.
     */
    public void orderCloseDialog() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_orderclose, null);
        TextView dialog_orderClose_tel = inflate.findViewById(R.id.dialog_orderClose_tel);
        TextView dialog_orderClose_cancel = inflate.findViewById(R.id.dialog_orderClose_cancel);
        TextView orderCloseTv = inflate.findViewById(R.id.orderCloseTv);
        // String concatenation prints a null remark or order number as the text "null".
        orderCloseTv.setText(""+list.get(positions).getOrderRemark()+list.get(positions).getOrderNo()+
                "如有疑问可以联系客服人员（时间周一至周五9:00-17:30）!请耐心等待");
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(inflate);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is truncated to an int; for example, a 1080-pixel-wide screen gives 864
        // pixels.
        layoutParams.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        dialog_orderClose_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the dialer opens, so it is not left behind under
                // the dialer.
                dialog.dismiss();
                // 拨打电话
                String num = SpUtils.getString(context, "serviceTel");
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                // The number comes from the "serviceTel" value read through SpUtils.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + num));
                context.startActivity(intent);
            }
        });
        dialog_orderClose_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final TextView item_integralOrder_date;
        private final TextView item_integralOrder_type;
        private final ImageView item_integralOrder_iv;
        private final TextView item_integralOrder_name;
        private final TextView item_integralOrder_user;
        private final TextView item_integralOrder_cancel;
        private final TextView item_integralOrder_money;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_integralOrder_date = itemView.findViewById(R.id.item_integralOrder_date);
            item_integralOrder_type = itemView.findViewById(R.id.item_integralOrder_type);
            item_integralOrder_iv = itemView.findViewById(R.id.item_integralOrder_iv);
            item_integralOrder_name = itemView.findViewById(R.id.item_integralOrder_name);
            item_integralOrder_user = itemView.findViewById(R.id.item_integralOrder_user);
            item_integralOrder_cancel = itemView.findViewById(R.id.item_integralOrder_cancel);
            item_integralOrder_money = itemView.findViewById(R.id.item_integralOrder_money);
        }
    }
}
