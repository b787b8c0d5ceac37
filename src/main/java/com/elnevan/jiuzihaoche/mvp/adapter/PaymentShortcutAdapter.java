/*
 * Shows a list of strings as shortcut-payment rows inflated from item_payment_shortcut, with each
 * string becoming one row's name text. setList replaces the backing list with the caller's list
 * and triggers a full rebind. getItemCount and onBindViewHolder both read that same list.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class PaymentShortcutAdapter extends RecyclerView.Adapter<PaymentShortcutAdapter.Myvh> {

    Context context;
    /**
     * Starts empty, so no rows appear until setList is called. It must stay non-null, because
     * getItemCount calls size() on it.
     */
    List<String> list;

    public PaymentShortcutAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Uses the caller's list object directly instead of appending to it, then rebinds every
     * visible row.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @NotNull
    @Override
    public Myvh onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_shortcut, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull Myvh holder, int position) {
        // The string at this position is the row's only data. It is written to the name view as
        // is, so an empty string shows an empty name.
        holder.item_payment_shortcut_name.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's layout, texts, checkbox and icon by id once per inflated item. Binding
     * fills only the name view from the data.
     */
    public class Myvh extends RecyclerView.ViewHolder {

        private final RelativeLayout item_payment_shortcut_ll;
        private final TextView item_payment_shortcut_name;
        private final TextView item_payment_shortcut_type;
        private final CheckBox item_payment_shortcut_check;
        private final ImageView item_payment_shortcut_iv;
        private final TextView item_payment_shortcut_user;

        public Myvh(@NonNull @NotNull View itemView) {
            super(itemView);
            item_payment_shortcut_ll = itemView.findViewById(R.id.item_payment_shortcut_ll);
            item_payment_shortcut_name = itemView.findViewById(R.id.item_payment_shortcut_name);
            item_payment_shortcut_type = itemView.findViewById(R.id.item_payment_shortcut_type);
            item_payment_shortcut_check = itemView.findViewById(R.id.item_payment_shortcut_check);
            item_payment_shortcut_iv = itemView.findViewById(R.id.item_payment_shortcut_iv);
            item_payment_shortcut_user = itemView.findViewById(R.id.item_payment_shortcut_user);
        }
    }
}
