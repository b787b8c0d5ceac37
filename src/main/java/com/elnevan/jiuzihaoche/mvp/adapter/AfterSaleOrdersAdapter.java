/*
 * Lists after-sale requests, showing date, goods image and name, request kind (return or
 * exchange), and a status block whose label, colour and description depend on the request's status
 * and type. Rows arrive through setList, which either replaces the list on refresh or appends a
 * further page. Tapping a row opens IntegralAfterSaleActivity with the request id, except for
 * status 6: there the position is saved in a shared field and a dialog shows the remark and order
 * number, with buttons to dial customer service or close. The cancel button reports its position
 * to an optional callback.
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
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleOrderBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.view.activity.IntegralAfterSaleActivity;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleOrdersAdapter extends RecyclerView.Adapter<AfterSaleOrdersAdapter.Myvh> {


    Context context;
    /**
     * Starts as an empty ArrayList so appending works before the first refresh.
     */
    List<AfterSaleOrderBean.Data.Rows> list;

    public AfterSaleOrdersAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * With isRefresh true, the caller's list is stored by reference. Otherwise its items are
     * appended to whichever list is held, which may be the caller's earlier list, so that list
     * must accept addAll. isRefresh is unboxed, so null throws NullPointerException. Either way
     * every row is redrawn.
     */
    public void setList(List<AfterSaleOrderBean.Data.Rows> list,Boolean isRefresh) {
        if(isRefresh){
            this.list = list;
        }else{
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Optional; when null, cancel taps do nothing. It is read at tap time, so it can be set after
     * rows are bound.
     */
    OnItemClickListener_cancel mOnItemClickListener_cancel;

    public void setOnItemClickListener_cancel(OnItemClickListener_cancel mOnItemClickListener_cancel) {
        this.mOnItemClickListener_cancel = mOnItemClickListener_cancel;
    }

    //定义监听接口
    public interface OnItemClickListener_cancel{
        void onItemClick(View v, int position);
    }








    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_integralorder2, parent,false);

        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read from the list at tap time, using the position captured when
                // this row was bound.
                if(list.get(position).getAfterSaleStatus() == 6){
                    // orderCloseDialog reads its row from this field rather than from a parameter,
                    // so the field must be set before the call.
                    positions = position;
                    orderCloseDialog();
                }else{
                    Intent intent = new Intent(context, IntegralAfterSaleActivity.class);
                    // Prefixing an empty string turns the id into a String extra, e.g. 42 becomes
                    // "42".
                    intent.putExtra("afterSaleId",""+list.get(position).getIntegralAfterSaleId());
                    context.startActivity(intent);
                }
            }
        });

        holder.item_integralOrder2_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener_cancel != null) {
                    mOnItemClickListener_cancel.onItemClick(v, position);
                }
            }
        });

        // Concatenating with an empty string shows the value's text form, so a null time appears
        // as "null".
        holder.item_integralOrder2_date.setText(""+list.get(position).getCreateTime());

        // Statuses 0 to 6 are the known ones. Any other value leaves the texts and colour from
        // the recycled view. The cancel button is visible only for status 0 and hidden otherwise.
        int afterSaleStatus = list.get(position).getAfterSaleStatus();
        holder.item_integralOrder2_cancel.setVisibility(afterSaleStatus == 0 ? View.VISIBLE : View.GONE);
        if(afterSaleStatus == 0){
            holder.item_integralOrder2_type.setText("等待处理");
            holder.item_integralOrder2_type.setTextColor(Color.parseColor("#5E9CF8"));
            holder.item_integralOrder2_finish.setText("未完成");
            holder.item_integralOrder2_content.setText("等待平台审核");
            holder.item_integralOrder2_cancel.setVisibility(View.VISIBLE);
        }else if(afterSaleStatus == 1){
            holder.item_integralOrder2_type.setText("进行中");
            holder.item_integralOrder2_type.setTextColor(Color.parseColor("#5E9CF8"));
            holder.item_integralOrder2_finish.setText("未完成");
            // Only types 1 and 2 set the description here; any other type keeps the recycled row's
            // description.
            int afterSaleType = list.get(position).getAfterSaleType();
            if(afterSaleType == 1){
                holder.item_integralOrder2_content.setText("卖家同意退货需要您输入退货快递单");
            }else if(afterSaleType == 2){
                holder.item_integralOrder2_content.setText("卖家同意换货需要您输入换货快递单");
            }
        }else if(afterSaleStatus == 2){
            holder.item_integralOrder2_type.setText("审核未通过");
            holder.item_integralOrder2_type.setTextColor(Color.parseColor("#FF5C5C"));
            holder.item_integralOrder2_finish.setText("审核失败");
            // String concatenation shows a null failure reason as "null".
            holder.item_integralOrder2_content.setText(""+list.get(position).getFailureReason());
        }else if(afterSaleStatus == 3){
            holder.item_integralOrder2_type.setText("进行中");
            holder.item_integralOrder2_type.setTextColor(Color.parseColor("#5E9CF8"));
            holder.item_integralOrder2_finish.setText("未完成");
            int afterSaleType = list.get(position).getAfterSaleType();
            if(afterSaleType == 1){
                holder.item_integralOrder2_content.setText("退货中");
            }else if(afterSaleType == 2){
                holder.item_integralOrder2_content.setText("换货中");
            }
        }else if(afterSaleStatus == 4){
            holder.item_integralOrder2_type.setText("进行中");
            holder.item_integralOrder2_type.setTextColor(Color.parseColor("#5E9CF8"));
            holder.item_integralOrder2_finish.setText("未完成");
            int afterSaleType = list.get(position).getAfterSaleType();
            if(afterSaleType == 1){
                holder.item_integralOrder2_content.setText("退货中");
            }else if(afterSaleType == 2){
                holder.item_integralOrder2_content.setText("换货中");
            }
        }else if(afterSaleStatus == 5){
            // For status 5 the colour is always set, but the label, finish and description texts
            // are set only for types 1 and 2.
            holder.item_integralOrder2_type.setTextColor(Color.parseColor("#93DD68"));
            int afterSaleType = list.get(position).getAfterSaleType();
            if(afterSaleType == 1){
                holder.item_integralOrder2_content.setText("已为您完成退货");
                holder.item_integralOrder2_finish.setText("已完成");
                holder.item_integralOrder2_type.setText("已退货");
            }else if(afterSaleType == 2){
                holder.item_integralOrder2_content.setText("已为您完成换货");
                holder.item_integralOrder2_finish.setText("已完成");
                holder.item_integralOrder2_type.setText("已换货");
            }
        }else if(afterSaleStatus == 6){
            holder.item_integralOrder2_type.setText("订单已关闭");
            holder.item_integralOrder2_type.setTextColor(Color.parseColor("#666666"));
            holder.item_integralOrder2_finish.setText("未完成");
            holder.item_integralOrder2_content.setText("如有疑问可以联系客服人员（时间周一至周六...");
        }



        // Glide loads the picture asynchronously and ties the request to the context's lifecycle.
        // A new load into the same ImageView replaces any earlier request left on the recycled
        // row.
        Glide.with(context).load(list.get(position).getGoodsPic()).into(holder.item_integralOrder2_iv);

        // Appends the specification after a space when present, e.g. "Mug" and "Blue" give "Mug
        // Blue"; otherwise only the goods name is shown.
        if(list.get(position).getSpecification() != null){
            holder.item_integralOrder2_name.setText(list.get(position).getGoodsName()+" "+ list.get(position).getSpecification());
        }else{
            holder.item_integralOrder2_name.setText(list.get(position).getGoodsName());
        }






        // Labels the request kind; types other than 1 and 2 keep the text the recycled view had.
        int afterSaleType = list.get(position).getAfterSaleType();
        if(afterSaleType == 1){
            holder.item_integralOrder2_return.setText("退货");
        }else if(afterSaleType == 2){
            holder.item_integralOrder2_return.setText("换货");
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder{

        private final TextView item_integralOrder2_date;
        private final TextView item_integralOrder2_type;
        private final ImageView item_integralOrder2_iv;
        private final TextView item_integralOrder2_name;
        private final TextView item_integralOrder2_return;
        private final TextView item_integralOrder2_finish;
        private final TextView item_integralOrder2_content;
        private final TextView item_integralOrder2_cancel;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_integralOrder2_date = itemView.findViewById(R.id.item_integralOrder2_date);
            item_integralOrder2_type = itemView.findViewById(R.id.item_integralOrder2_type);
            item_integralOrder2_iv = itemView.findViewById(R.id.item_integralOrder2_iv);
            item_integralOrder2_name = itemView.findViewById(R.id.item_integralOrder2_name);
            item_integralOrder2_return = itemView.findViewById(R.id.item_integralOrder2_return);
            item_integralOrder2_finish = itemView.findViewById(R.id.item_integralOrder2_finish);
            item_integralOrder2_content = itemView.findViewById(R.id.item_integralOrder2_content);
            item_integralOrder2_cancel = itemView.findViewById(R.id.item_integralOrder2_cancel);

        }
    }


    /**
     * Row index for orderCloseDialog, written by the row click handler just before the dialog
     * opens; it starts at 0.
     */
    private int positions;

    /**
     * Builds and shows a new dialog on each call. The message is the remark, then the order
     * number, then a fixed notice, joined with no separators. The width is 80% of the screen
     * width, e.g. 1080 px gives (int)(1080 * 0.8) = 864. The attributes are applied before show so
     * the dialog first appears at that width.
     */
    public void orderCloseDialog() {
        // Inflated with a null parent because the Dialog, not a view hierarchy, becomes its
        // container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_orderclose, null);
        TextView item_pay_cancel = view.findViewById(R.id.dialog_orderClose_tel);
        TextView item_pay_sure = view.findViewById(R.id.dialog_orderClose_cancel);
        TextView orderCloseTv = view.findViewById(R.id.orderCloseTv);
        orderCloseTv.setText(list.get(positions).getRemark()+list.get(positions).getOrderNo()+"如有疑问可以联系客服人员（时间周一至周五9:00-17:30）!请耐心等待");


        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(view);
        // A transparent window background lets the layout's own background and shape show through.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        //对话框宽度为屏幕宽度的80%
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int w_screen = metrics.widthPixels;
        int h_screen = metrics.heightPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (w_screen * 0.8);

        dialog.getWindow().setAttributes(lp);
        dialog.show();

        // item_pay_cancel is bound to dialog_orderClose_tel. It closes the dialog and opens the
        // dialer prefilled with the number saved under serviceTel; ACTION_DIAL only opens the
        // dialer and does not place the call.
        item_pay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String serviceTel = SpUtils.getString(context, "serviceTel");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + serviceTel));
                context.startActivity(intent);
            }
        });
        // item_pay_sure is bound to dialog_orderClose_cancel and only closes the dialog.
        item_pay_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
