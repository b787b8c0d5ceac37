/*
 * Shows power-type codes as checkable labels and keeps the chosen codes in lists. Each tap flips
 * one label and posts PutAwayType2Event with the current selection on the default EventBus.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.event.PutAwayType2Event;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//多选动力
public class PutawaypowerAdapter extends RecyclerView.Adapter<PutawaypowerAdapter.Myvh> {
    Context context;
    //两个集合
    List<String> list;
    /**
     * Holds the selected codes apart from the displayed list, so the checked state survives view
     * recycling and a later setList call with the same codes.
     */
    List<String> lists=new ArrayList<>();
    public PutawaypowerAdapter(Context context){
        this.context=context;
        this.list=new ArrayList<>();
    }
    public void setList(List<String> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public class Myvh extends RecyclerView.ViewHolder {
        private final CheckedTextView item_putawaypower_tv;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_putawaypower_tv = itemView.findViewById(R.id.item_putawaypower_tv);
        }
    }

    @Override
    public Myvh onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_putawaypower, parent, false);
        return new Myvh(inflate);
    }

    @Override
    public void onBindViewHolder(final Myvh holder, final int position) {
        // Codes "1" to "4" map to fixed labels. Any other code sets no text, so a recycled view
        // keeps the label it last showed.
        if(list.get(position).equals("1")){
            holder.item_putawaypower_tv.setText("纯电");
        }else if(list.get(position).equals("2")){
            holder.item_putawaypower_tv.setText("混动");
        }else if(list.get(position).equals("3")){
            holder.item_putawaypower_tv.setText("混插");
        }else if(list.get(position).equals("4")){
            holder.item_putawaypower_tv.setText("增程式");
        }
        // The checked state is rebuilt from lists on every bind instead of relying on the recycled
        // view.
        holder.item_putawaypower_tv.setChecked(lists.contains(list.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's current checked state decides whether the code is added or removed.
                // remove(Object) drops only the first matching code. The event is posted after
                // either change.
                if (holder.item_putawaypower_tv.isChecked()){
                    holder.item_putawaypower_tv.setChecked(false);
                    lists.remove(list.get(position));
                }else {
                    holder.item_putawaypower_tv.setChecked(true);
                    lists.add(list.get(position));
                }
                //发送选中的集合
                EventBus.getDefault().post(new PutAwayType2Event(lists));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
