/*
 * Shows each picture URL of one car's detail data as a RadiuImageView item loaded with Glide. The
 * item count and every image come from the URL list inside the Data object handed to setList,
 * which replaces the whole object and redraws. Taps go to the host's OnItemClickListener with the
 * photo's position, if one is set.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.CarsourceDetailsBean;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;

public class CarsourcePhotoAdapter extends RecyclerView.Adapter<CarsourcePhotoAdapter.Myvh> {
    Context context;
    /**
     * Despite its name this holds the whole detail payload; only its carUrl list is read here.
     */
    CarsourceDetailsBean.Data list;

    public CarsourcePhotoAdapter(Context context) {
        this.context=context;
        // The adapter starts with an empty Data object until setList supplies the loaded one;
        // getItemCount depends on what that object's getCarUrl returns.
        list=new CarsourceDetailsBean.Data();
    }
    public void setList(CarsourceDetailsBean.Data list){
        this.list = list;
        notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_carsourcephoto,viewGroup,false);
        return new Myvh(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Myvh myvh, final int i) {
        // Position i indexes the carUrl list directly, so item order matches the order of the URLs
        // in the data.
        Glide.with(context).load(list.getCarUrl().get(i)).into(myvh.item_carsourcephoto_iv);
        myvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One item per URL: three URLs give three photo items.
        return list.getCarUrl().size();
    }

    public class Myvh extends RecyclerView.ViewHolder{
        private final RadiuImageView item_carsourcephoto_iv;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_carsourcephoto_iv = itemView.findViewById(R.id.item_carsourcephoto_iv);
        }
    }
}
