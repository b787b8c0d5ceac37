/*
 * Shows a list of option strings as checkable rows and keeps a multi-selection across binds. The
 * selection is held as a separate list of chosen strings. Each bind derives a row's checked state
 * from whether its string is in that list. Tapping a row flips both the text view and the check
 * box, updates the selection and posts it on the default EventBus. setList replaces the shown
 * options without touching the selection, so chosen values still count when a new option list
 * contains them.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.event.FindcarreleaseselectEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppearancecolorAdapter extends RecyclerView.Adapter<AppearancecolorAdapter.Myvh> {
    Context context;
    List<String> list;
    /**
     * Chosen option strings, matched by value: two rows with the same text share one checked
     * state, and remove drops only the first equal entry.
     */
    List<String> lists=new ArrayList<>();

    public AppearancecolorAdapter(Context context) {
        this.context = context;
        list=new ArrayList<>();
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_findcarrelease_select,parent,false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        holder.item_findcarreleaseselect_tv.setText(list.get(position));
        // Recomputed on every bind because a recycled holder still shows the checked state of the
        // row it showed before.
        boolean checked = lists.contains(list.get(position));
        holder.item_findcarreleaseselect_tv.setChecked(checked);
        holder.item_findcarreleaseselect_check.setChecked(checked);
        // toggle selection and publish the current selection list
        holder.item_findcarreleaseselect_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current visual state decides the direction of the toggle; for example, a
                // checked row becomes unchecked and its string leaves the selection before the
                // event is posted.
                if (holder.item_findcarreleaseselect_tv.isChecked()){
                    holder.item_findcarreleaseselect_tv.setChecked(false);
                    holder.item_findcarreleaseselect_check.setChecked(false);
                    lists.remove(list.get(position));
                }else{
                    holder.item_findcarreleaseselect_tv.setChecked(true);
                    holder.item_findcarreleaseselect_check.setChecked(true);
                    lists.add(list.get(position));
                }
                // The event is built from the selection field after the add or remove, so it
                // reflects this tap.
                EventBus.getDefault().post(new FindcarreleaseselectEvent(lists));
            }
        });
        // The check box only mirrors the row; making it unclickable sends taps on it to the row
        // listener, which keeps both views in step.
        holder.item_findcarreleaseselect_check.setClickable(false);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final RelativeLayout item_findcarreleaseselect_rl;
        private final CheckedTextView item_findcarreleaseselect_tv;
        private final CheckBox item_findcarreleaseselect_check;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_findcarreleaseselect_rl=itemView.findViewById(R.id.item_findcarreleaseselect_rl);
            item_findcarreleaseselect_tv=itemView.findViewById(R.id.item_findcarreleaseselect_tv);
            item_findcarreleaseselect_check=itemView.findViewById(R.id.item_findcarreleaseselect_check);
        }
    }
}
