/*
 * Shows goods categories as image tiles whose width depends on how many categories there are, and
 * opens GoodsConversionActivity for the tapped one. setList supplies the categories. Each bind
 * sizes the tile from the screen width and sets a click handler that passes the category's id and
 * name. It then loads the large or small image through Glide, depending on list size.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.ModuleConfigsBean;
import com.elnevan.jiuzihaoche.view.activity.GoodsConversionActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsConversionAdapter extends RecyclerView.Adapter<GoodsConversionAdapter.Myvh> {
    Context context;
    List<ModuleConfigsBean.Data.DataMap.GoodsCategoryList> list;

    public GoodsConversionAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<ModuleConfigsBean.Data.DataMap.GoodsCategoryList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goodsconversion, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(Myvh myvh, int position) {
        //动态设置宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels from the default display. The divisors below turn it into a tile
        // width.
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) myvh.integralStore_conversion_iv.getLayoutParams();
        // With a 1080-pixel screen, 1 item gives 900 and 2 give 450. 3 give 284 (1080/3.8
        // truncated) and 4 give 207. With more than 4, the params keep whatever width they already
        // hold.
        if (list.size() == 1) {
            //按条目数设置图片相对于屏幕的宽度
            linearParams.width = (int) (width / 1.2f);
        } else if (list.size() == 2) {
            linearParams.width = (int) (width / 2.4f);
        } else if (list.size() == 3) {
            linearParams.width = (int) (width / 3.8f);
        } else if (list.size() == 4) {
            linearParams.width = (int) (width / 5.2f);
        }
        // Setting the params again makes the view apply the new width.
        myvh.integralStore_conversion_iv.setLayoutParams(linearParams);

        myvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsConversionActivity.class);
                // Values are sent as strings, so a null id or name arrives as the text "null".
                intent.putExtra("moduleConfigId", "" + list.get(position).getModuleConfigId());
                intent.putExtra("name", "" + list.get(position).getName());
                // A fixed type of "1" is sent for every category tile.
                intent.putExtra("type", "1");
                context.startActivity(intent);
            }
        });
        // One or two tiles are wide, so they get the big image. Three or more tiles get the normal
        // one.
        if (list.size() <= 2) {
            Glide.with(context).load(list.get(position).getImgBig()).into(myvh.integralStore_conversion_iv);
        } else {
            Glide.with(context).load(list.get(position).getImg()).into(myvh.integralStore_conversion_iv);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final ImageView integralStore_conversion_iv;

        public Myvh(View itemView) {
            super(itemView);
            integralStore_conversion_iv = itemView.findViewById(R.id.integralStore_conversion_iv);
        }
    }

}
