/*
 * Holds one video row: the constructor sizes the player to a 16:9 box across the screen,
 * setController attaches a controller, and bindData passes a row's length and video URL to both
 * the controller and the player.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeBean;
import com.elnevan.jiuzihaoche.utils.video.NiceVideoPlayer;
import com.elnevan.jiuzihaoche.utils.video.TxVideoPlayerController;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public NiceVideoPlayer mVideoPlayer;
    public TxVideoPlayerController mController;

    public VideoViewHolder(View itemView) {
        super(itemView);
        mVideoPlayer = itemView.findViewById(R.id.item_collegeVideo_Player);
        //配置宽高
        ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
        // The width comes from the display metrics, not from the parent, so the player spans the
        // full screen width whatever size the layout gives it.
        params.width = itemView.getResources().getDisplayMetrics().widthPixels;
        // The int cast truncates: a 1080-pixel width gives 1080 * 9 / 16 = 607.5, which is stored
        // as 607.
        params.height = (int) ((params.width * 9f) / 16f);
        mVideoPlayer.setLayoutParams(params);
    }

    public void setController(TxVideoPlayerController controller) {
        mController = controller;
        mVideoPlayer.setController(mController);
    }

    /**
     * Call setController first, because mController is only assigned there and this method uses it
     * straight away.
     */
    public void bindData(CollegeBean.Data.Rows bean) {
        mController.setLenght(bean.getTimelong());
        Glide.with(itemView.getContext()).load(bean.getVideoUrl()).into(mController.imageView());
        mVideoPlayer.setUp(bean.getVideoUrl(), null);
    }
}
