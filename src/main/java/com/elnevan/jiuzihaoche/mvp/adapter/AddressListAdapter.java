/*
 * Lists saved addresses from MyAddressBean.Data entries, filling each row with name, phone,
 * detailed address and a joined region line, and marking the default address with a checked radio
 * button and a visible badge. Four optional callbacks report taps with the row's position: one for
 * the whole row and one each for the delete, edit and set-default areas. The host registers the
 * callbacks and calls setList. The adapter keeps no selection state of its own, so a change such
 * as a new default appears only after the host updates the data and calls setList again.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.MyAddressBean;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.Myvh> {

    /**
     * Each listener may stay null, and its taps are then ignored. The fields are read when a tap
     * happens, not when the row is bound, so a listener set after binding still takes effect.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemClickListener_del mOnItemClickListener_del;
    private OnItemClickListener_edit mOnItemClickListener_edit;
    private OnItemClickListener_set mOnItemClickListener_set;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public void setOnItemClickListener_del(OnItemClickListener_del mOnItemClickListener_del) {
        this.mOnItemClickListener_del = mOnItemClickListener_del;
    }
    public void setOnItemClickListener_edit(OnItemClickListener_edit mOnItemClickListener_edit) {
        this.mOnItemClickListener_edit = mOnItemClickListener_edit;
    }
    public void setOnItemClickListener_set(OnItemClickListener_set mOnItemClickListener_set) {
        this.mOnItemClickListener_set = mOnItemClickListener_set;
    }
    //定义监听接口
    public interface OnItemClickListener{
        /**
         * Receives the tapped view and the adapter position captured when the row was bound.
         */
        void onItemClick(View v, int position);
    }
    /**
     * The four interfaces share one signature; separate types let each tap area be registered on
     * its own setter.
     */
    public interface OnItemClickListener_del{
        void onItemClick(View v, int position);
    }
    public interface OnItemClickListener_edit{
        void onItemClick(View v, int position);
    }
    public interface OnItemClickListener_set{
        void onItemClick(View v, int position);
    }

    Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before setList is called.
     */
    List<MyAddressBean.Data> list;

    public AddressListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the list reference without copying and redraws all rows, which also rebinds the
     * click handlers so their captured positions match the new data; a null list makes
     * getItemCount throw.
     */
    public void setList(List<MyAddressBean.Data> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_addresslist, parent,false);

        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {

        holder.item_addresslist_name.setText(list.get(position).getUserName());
        holder.item_addresslist_location.setText(list.get(position).getDetailedAddress());
        // Joins province, city, district and street with no separator, e.g. "Guangdong",
        // "Shenzhen", "Nanshan" and "Yuehai" give "GuangdongShenzhenNanshanYuehai".
        holder.item_addresslist_locationcontent.setText(list.get(position).getProvince() +
                                                        list.get(position).getCity() +
                                                        list.get(position).getDistrict() +
                                                        list.get(position).getStreet());
        holder.item_addresslist_phone.setText(list.get(position).getPhone());


        // Only 0 and 1 are handled: 0 unchecks the radio button and hides the badge, and 1 checks
        // it and shows the badge. Any other value leaves both as the recycled view had them.
        int isDefault = list.get(position).getIsDefault();
        if (isDefault == 0) {
            holder.item_addresslist_set.setChecked(false);
            holder.item_addresslist_default.setVisibility(View.GONE);
        } else if (isDefault == 1) {
            holder.item_addresslist_set.setChecked(true);
            holder.item_addresslist_default.setVisibility(View.VISIBLE);
        }

        // Each closure captures the position passed to this bind. That position stays correct as
        // long as list changes go through setList, which rebinds every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        holder.item_addresslist_del_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener_del != null) {
                    mOnItemClickListener_del.onItemClick(v, position);
                }
            }
        });

        holder.item_addresslist_edit_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener_edit != null) {
                    mOnItemClickListener_edit.onItemClick(v, position);
                }
            }
        });

        // This code only reports the position and does not change the data or the badge; the row
        // reflects a new default only after the host calls setList with updated entries.
        holder.item_addresslist_set_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener_set != null) {
                    mOnItemClickListener_set.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    public class Myvh extends RecyclerView.ViewHolder{

        private final TextView item_addresslist_name;
        private final TextView item_addresslist_phone;
        private final ImageView item_addresslist_default;
        private final TextView item_addresslist_location;
        private final TextView item_addresslist_locationcontent;
        private final LinearLayout item_addresslist_set_ll;
        private final RadioButton item_addresslist_set;
        private final LinearLayout item_addresslist_edit_ll;
        private final LinearLayout item_addresslist_del_ll;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_addresslist_name = itemView.findViewById(R.id.item_addresslist_name);
            item_addresslist_phone = itemView.findViewById(R.id.item_addresslist_phone);
            item_addresslist_default = itemView.findViewById(R.id.item_addresslist_default);
            item_addresslist_location = itemView.findViewById(R.id.item_addresslist_location);
            item_addresslist_locationcontent = itemView.findViewById(R.id.item_addresslist_locationcontent);
            item_addresslist_set_ll = itemView.findViewById(R.id.item_addresslist_set_ll);
            item_addresslist_set = itemView.findViewById(R.id.item_addresslist_set);
            item_addresslist_edit_ll = itemView.findViewById(R.id.item_addresslist_edit_ll);
            item_addresslist_del_ll = itemView.findViewById(R.id.item_addresslist_del_ll);


        }
    }
}
