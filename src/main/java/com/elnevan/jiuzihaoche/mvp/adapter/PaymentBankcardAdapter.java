/*
 * Shows a list of strings as bank-card rows inflated from item_payment_bankcard, with each string
 * becoming one row's name text. setList replaces the backing list with the caller's list and
 * triggers a full rebind. getItemCount and onBindViewHolder both read that same list.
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

public class PaymentBankcardAdapter extends RecyclerView.Adapter<PaymentBankcardAdapter.Myvh> {
    Context context;
    /**
     * Starts empty, so no rows appear until setList is called. It must stay non-null, because
     * getItemCount calls size() on it.
     */
    List<String> list;

    public PaymentBankcardAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Swaps in the caller's list object rather than copying or appending to it, then asks
     * RecyclerView to rebind every row.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @NonNull
    @NotNull
    @Override
    public Myvh onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_bankcard, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull Myvh holder, int position) {
        // The string at this position is all the data a row has. It goes straight into the name
        // view, so an empty string shows an empty name.
        holder.item_paymentbankcard_name.setText(list.get(position));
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

        private final RelativeLayout item_paymentbankcard_ll;
        private final TextView item_paymentbankcard_name;
        private final TextView item_paymentbankcard_type;
        private final CheckBox item_paymentbankcard_check;
        private final ImageView item_paymentbankcard_iv;
        private final TextView item_paymentbankcard_number;

        public Myvh(@NonNull @NotNull View itemView) {
            super(itemView);
            item_paymentbankcard_ll = itemView.findViewById(R.id.item_paymentbankcard_ll);
            item_paymentbankcard_name = itemView.findViewById(R.id.item_paymentbankcard_name);
            item_paymentbankcard_type = itemView.findViewById(R.id.item_paymentbankcard_type);
            item_paymentbankcard_check = itemView.findViewById(R.id.item_paymentbankcard_check);
            item_paymentbankcard_iv = itemView.findViewById(R.id.item_paymentbankcard_iv);
            item_paymentbankcard_number = itemView.findViewById(R.id.item_paymentbankcard_number);
        }
    }
}
