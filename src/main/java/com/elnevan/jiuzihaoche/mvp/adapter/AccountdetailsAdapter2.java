/*
 * Shows one row per string in the given list using item_accountdetails2, and opens
 * TransactiondetailActivity with the extra "type" set to "2" when any row is tapped. The list
 * supplies only the row count, and binding writes nothing into the row's views. Callers create the
 * adapter with a Context, then call setList to replace the rows and redraw them.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.utils.RoundImageView;
import com.elnevan.jiuzihaoche.view.activity.TransactiondetailActivity;

import java.util.ArrayList;
import java.util.List;

public class AccountdetailsAdapter2 extends RecyclerView.Adapter<AccountdetailsAdapter2.Myvh> {


    /**
     * Used both to inflate rows and to build and start the Intent for the detail screen.
     */
    Context context;
    List<String> list;

    public AccountdetailsAdapter2(Context context) {
        this.context = context;
        // Starts empty, so getItemCount returns 0 until setList is called.
        list = new ArrayList<>();
    }

    /**
     * Stores the caller's list by reference without copying it, then redraws every row; the list
     * must not be null because getItemCount reads its size.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_accountdetails2, parent,false);

        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {

        // The listener is set anew on each bind, so a recycled holder never keeps a handler from
        // an earlier row; position is not needed because every row opens the same screen with the
        // same extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(context, TransactiondetailActivity.class);
                intent2.putExtra("type","2");
                context.startActivity(intent2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder{

        private final RoundImageView item_accountdetails2_iv;
        private final TextView item_accountdetails2_type;
        private final TextView item_accountdetails2_count;
        private final TextView item_accountdetails2_money;

        public Myvh(@NonNull View itemView) {
            super(itemView);

            item_accountdetails2_iv = itemView.findViewById(R.id.item_accountdetails2_iv);
            item_accountdetails2_type = itemView.findViewById(R.id.item_accountdetails2_type);
            item_accountdetails2_count = itemView.findViewById(R.id.item_accountdetails2_count);
            item_accountdetails2_money = itemView.findViewById(R.id.item_accountdetails2_money);
        }
    }
}
