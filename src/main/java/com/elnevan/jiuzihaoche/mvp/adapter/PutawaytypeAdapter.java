/*
 * Shows vehicle-body-type codes as checkable labels and remembers the chosen codes in lists. On
 * each tap it toggles one label and posts PutAwayType1Event carrying that selection through the
 * default EventBus.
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
import com.elnevan.jiuzihaoche.mvp.event.PutAwayType1Event;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//多选车型
public class PutawaytypeAdapter extends RecyclerView.Adapter<PutawaytypeAdapter.Myvh> {
    Context context;
    //两个集合
    List<String> list;
    /**
     * Holds the selected codes. setList does not clear it, so selections carry over to a new list
     * that contains the same codes.
     */
    List<String> lists=new ArrayList<>();
    public PutawaytypeAdapter(Context context){
        this.context=context;
        this.list=new ArrayList<>();
    }
    public void setList(List<String> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public class Myvh extends RecyclerView.ViewHolder {
        private final CheckedTextView item_putawaytype_tv;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_putawaytype_tv = itemView.findViewById(R.id.item_putawaytype_tv);
        }
    }

    @Override
    public Myvh onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_putawaytype, parent, false);
        return new Myvh(inflate);
    }

    @Override
    public void onBindViewHolder(final Myvh holder, final int position) {
        // Codes "1" to "5" map to fixed labels. Other codes leave the text as the view last showed
        // it.
        if(list.get(position).equals("1")){
            holder.item_putawaytype_tv.setText("轿车");
        }else if(list.get(position).equals("2")){
            holder.item_putawaytype_tv.setText("SUV");
        }else if(list.get(position).equals("3")){
            holder.item_putawaytype_tv.setText("MPV");
        }else if(list.get(position).equals("4")){
            holder.item_putawaytype_tv.setText("微面");
        }else if(list.get(position).equals("5")){
            holder.item_putawaytype_tv.setText("客车");
        }
        // Restores the checked mark from lists, since a recycled holder may carry the mark of
        // another row.
        holder.item_putawaytype_tv.setChecked(lists.contains(list.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping an unchecked "3" adds "3" to lists and checks the view, and
                // tapping it again removes it. The event is sent after either change, so an empty
                // list is posted when the last choice is cleared.
                if (holder.item_putawaytype_tv.isChecked()){
                    holder.item_putawaytype_tv.setChecked(false);
                    lists.remove(list.get(position));
                }else {
                    holder.item_putawaytype_tv.setChecked(true);
                    lists.add(list.get(position));
                }
                //发送选中的集合
                EventBus.getDefault().post(new PutAwayType1Event(lists));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
