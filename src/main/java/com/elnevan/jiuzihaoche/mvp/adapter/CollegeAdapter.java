/*
 * Renders knowledge rows in two layouts. Rows without a video URL use a text-and-cover card, and
 * rows with one use a card that embeds a video player. getItemViewType picks 1 or 2 from the video
 * URL, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it and wires
 * taps that open ContentdetailsActivity. For video rows, each bind builds a new
 * TxVideoPlayerController, keeps it in mController, and hooks its menu to onmenuclick, which hands
 * off to downFile to save the video into the shared Downloads folder. Rows arrive only through
 * setList, and getItemCount reads the same list.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeBean;
import com.elnevan.jiuzihaoche.mvp.event.PayCountEvent;
import com.elnevan.jiuzihaoche.utils.DownloadUtil;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.video.NiceVideoPlayer;
import com.elnevan.jiuzihaoche.utils.video.NiceVideoPlayerManager;
import com.elnevan.jiuzihaoche.utils.video.TxVideoPlayerController;
import com.elnevan.jiuzihaoche.view.activity.ContentdetailsActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollegeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows backing the adapter. After a replace through setList this is the caller's own list
     * object, so later appends also change that list.
     */
    List<CollegeBean.Data.Rows> list;
    Context context;

    public CollegeAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the rows when isback is true and appends them otherwise, then redraws everything.
     * isback must not be null, since it is unboxed. For example, a first page of 10 rows with true
     * followed by a second page of 10 with false leaves 20 rows.
     */
    public void setList(List<CollegeBean.Data.Rows> list, Boolean isback) {
        if (isback) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View inflate;
        // Type 1 comes from getItemViewType for rows with no video URL. Every other value, which
        // in practice is 2, gets the video layout and holder.
        if (viewType == 1) {
            inflate = View.inflate(context, R.layout.item_collegecontent, null);
            vh = new OnePicHolder(inflate);
        } else {
            inflate = View.inflate(context, R.layout.item_collegevideo, null);
            vh = new TwoPicHolder(inflate);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The listener captures the position at bind time, so a tap reads whatever row sits at
        // that index in the list when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ContentdetailsActivity.class);
                intent.putExtra("knowledgeId", "" + list.get(position).getKnowledgeId());

                String videoUrl = list.get(position).getVideoUrl();
                // The type extra is checked in the order video, audio, article. A row with both
                // URLs is sent as video. A row with only an audio URL is sent as audio, even
                // though it is drawn with the text layout.
                if (videoUrl != null && !"".equals(videoUrl)) {
                    intent.putExtra("type", "视频");
                } else {
                    String audioUrl = list.get(position).getAudioUrl();
                    if (audioUrl != null && !"".equals(audioUrl)) {
                        intent.putExtra("type", "录音");
                    } else {
                        intent.putExtra("type", "文章");
                    }
                }

                context.startActivity(intent);
            }
        });

        CollegeBean.Data.Rows rows = list.get(position);
        // Formatted once per bind and used by both layouts; stampToDate describes how the
        // timestamp is read.
        String date = stampToDate(rows.getUploadTime());

        if (holder instanceof OnePicHolder) {
            //初始化holder1
            final OnePicHolder holder1 = (OnePicHolder) holder;
            holder1.item_collegeContent_title.setText(rows.getKnowledgeTitle());
            holder1.item_collegeContent_name.setText(rows.getAuthor());
            holder1.item_collegeContent_time.setText(date);
            holder1.item_collegeContent_type.setText(rows.getTagName());
            holder1.item_collegeContent_content.setText(rows.getKnowledgeSummary());
            holder1.item_collegeContent_like.setText("点赞 " + rows.getUpvoteCount());
            holder1.item_collegeContent_comment.setText("评论 " + rows.getCommentCount());
            holder1.item_collegeContent_collect.setText("收藏 " + rows.getCollectCount());
            String knowledgeFrontcover = rows.getKnowledgeFrontcover();
            // A missing cover hides the image with GONE rather than leaving a blank slot. The
            // VISIBLE branch is needed because a recycled holder may have been hidden by an
            // earlier row.
            if (knowledgeFrontcover != null && !knowledgeFrontcover.equals("")) {
                holder1.item_collegeContentiv.setVisibility(View.VISIBLE);
                Glide.with(context).load(rows.getKnowledgeFrontcover()).into(holder1.item_collegeContentiv);
            } else {
                holder1.item_collegeContentiv.setVisibility(View.GONE);
            }

            Glide.with(context).load(rows.getCompanyLogo()).into(holder1.item_collegeContent_head);
        } else {
            //初始化holder2
            final TwoPicHolder holder2 = (TwoPicHolder) holder;
            holder2.item_collegeVideo_title.setText(rows.getKnowledgeTitle());
            Glide.with(context).load(rows.getCompanyLogo()).into(holder2.item_collegeVideo_head);//头像
            holder2.item_collegeVideo_name.setText(rows.getAuthor());
            holder2.item_collegeVideo_time.setText(date);
            holder2.item_collegeVideo_type.setText(rows.getTagName());
            holder2.item_collegeVideo_like.setText("点赞 " + rows.getUpvoteCount());
            holder2.item_collegeVideo_comment.setText("评论 " + rows.getCommentCount());
            holder2.item_collegeVideo_collect.setText("收藏 " + rows.getCollectCount());

            // The player is sized to the full screen width with a 16:9 height, then cast to int.
            // On a 1080-pixel-wide screen, 1080 * 9 / 16 = 607.5, which is stored as 607.
            ViewGroup.LayoutParams params = holder2.item_collegeVideo_Player.getLayoutParams();
            params.width = holder2.itemView.getResources().getDisplayMetrics().widthPixels;
            params.height = (int) (params.width * 9f / 16f);
            holder2.item_collegeVideo_Player.setLayoutParams(params);

            // A new controller is made on every bind and also saved in mController, so that field
            // refers to the controller from the latest bind, whichever row that was.
            mController = new TxVideoPlayerController(context);
            mController.setTimesOfPay(rows.getPlayCount() + "次播放");

            // The duration is handed to the controller unchanged; its unit is whatever getTimelong
            // holds and setLenght takes.
            int timelong = rows.getTimelong();
            mController.setLenght(timelong);

            holder2.item_collegeVideo_Player.setController(mController);
            Glide.with(holder2.itemView.getContext())
                    .load(rows.getKnowledgeFrontcover())
                    .into(mController.imageView());

            holder2.item_collegeVideo_Player.setUp(rows.getVideoUrl(), null);
            // 正在播放时释放播放器
            final NiceVideoPlayer niceVideoPlayer = holder2.item_collegeVideo_Player;
            // A recycled holder may still be the player the manager tracks as current. Releasing
            // it here, before it shows another row's video, keeps the old row's player state from
            // carrying over.
            if (niceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            }

            mController.setOnItemClickListener(new TxVideoPlayerController.OnItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    // The URL is wrapped in a File only to split it. getName yields the part after
                    // the last separator, so a URL ending in /a/clip.mp4 is saved as clip.mp4, and
                    // getPath is passed on as the download address.
                    File file = new File("" + rows.getVideoUrl());
                    onmenuclick(file.getName(), file.getPath());
                }
            });

            ImageView center_start = mController.findViewById(R.id.center_start);
            center_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player starts only from idle, so a tap in any other player state does
                    // nothing here. The PayCountEvent carrying the row's knowledge id is posted
                    // once per start from idle, not on every tap.
                    if (niceVideoPlayer.isIdle()) {
                        niceVideoPlayer.start();
                        EventBus.getDefault().post(new PayCountEvent("" + list.get(position).getKnowledgeId()));
                    }
                }
            });


        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * Holder for rows drawn with item_collegecontent: text fields, an optional cover image and the
     * company logo, each looked up once.
     */
    public class OnePicHolder extends RecyclerView.ViewHolder {

        private final TextView item_collegeContent_title;
        private final TextView item_collegeContent_name;
        private final TextView item_collegeContent_time;
        private final TextView item_collegeContent_content;
        private final TextView item_collegeContent_type;
        private final TextView item_collegeContent_like;
        private final TextView item_collegeContent_comment;
        private final TextView item_collegeContent_collect;
        private final ImageView item_collegeContentiv;
        private final ImageView item_collegeContent_head;

        public OnePicHolder(@NonNull View itemView) {
            super(itemView);
            item_collegeContent_title = itemView.findViewById(R.id.item_collegeContent_title);
            item_collegeContent_name = itemView.findViewById(R.id.item_collegeContent_name);
            item_collegeContent_time = itemView.findViewById(R.id.item_collegeContent_time);
            item_collegeContent_content = itemView.findViewById(R.id.item_collegeContent_content);
            item_collegeContent_type = itemView.findViewById(R.id.item_collegeContent_type);
            item_collegeContent_like = itemView.findViewById(R.id.item_collegeContent_like);
            item_collegeContent_comment = itemView.findViewById(R.id.item_collegeContent_comment);
            item_collegeContent_collect = itemView.findViewById(R.id.item_collegeContent_collect);
            item_collegeContent_head = itemView.findViewById(R.id.item_collegeContent_head);
            item_collegeContentiv = itemView.findViewById(R.id.item_collegeContentiv);
        }

    }

    /**
     * Holder for video rows. Each bind resizes its public player field and attaches a new
     * controller to it.
     */
    public class TwoPicHolder extends RecyclerView.ViewHolder {
        private final TextView item_collegeVideo_title;
        private final ImageView item_collegeVideo_head;
        private final TextView item_collegeVideo_name;
        private final TextView item_collegeVideo_time;
        public NiceVideoPlayer item_collegeVideo_Player;
        private final TextView item_collegeVideo_type;
        private final TextView item_collegeVideo_like;
        private final TextView item_collegeVideo_comment;
        private final TextView item_collegeVideo_collect;

        public TwoPicHolder(@NonNull View itemView) {
            super(itemView);
            item_collegeVideo_title = itemView.findViewById(R.id.item_collegeVideo_title);
            item_collegeVideo_head = itemView.findViewById(R.id.item_collegeVideo_head);
            item_collegeVideo_name = itemView.findViewById(R.id.item_collegeVideo_name);
            item_collegeVideo_time = itemView.findViewById(R.id.item_collegeVideo_time);
            item_collegeVideo_Player = itemView.findViewById(R.id.item_collegeVideo_Player);
            item_collegeVideo_type = itemView.findViewById(R.id.item_collegeVideo_type);
            item_collegeVideo_like = itemView.findViewById(R.id.item_collegeVideo_like);
            item_collegeVideo_comment = itemView.findViewById(R.id.item_collegeVideo_comment);
            item_collegeVideo_collect = itemView.findViewById(R.id.item_collegeVideo_collect);
        }
    }

    public TxVideoPlayerController mController;

    /**
     * Called from a video controller's menu, with s as the file name and u as the download
     * address. TextUtils.isEmpty treats null and an empty string alike, so both stop here with a
     * log line, before any download or message.
     */
    public void onmenuclick(String s, String u) {
        if (TextUtils.isEmpty(u)) {
            Log.v("dasasdasd", "未发现视频");
            return;
        }
        downFile(s, u);
        Log.v("dasasdasd", "下载视频");
        ToastUtils.getInstance(context).show("视频开始下载", 1000);
    }

    /**
     * Starts a download into the Downloads folder under the external storage root, saved under the
     * name s. Results come back through the listener. Success shows a message and sends a
     * media-scan request; progress is only logged; failure logs the exception and shows a retry
     * message.
     */
    public void downFile(String s, String u) {
        DownloadUtil.get()
                .download(u, Environment.getExternalStorageDirectory().getAbsolutePath()
                                + File.separator + Environment.DIRECTORY_DOWNLOADS
                        , s, new DownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {

                                Log.v("dasasdasd", "下載成功,文件已存入手机内部存储设备根目录下" + Environment.DIRECTORY_DOWNLOADS + "文件夾中" + file);
                                ToastUtils.getInstance(context).show("视频下载成功", 1000);
                                // The scan request names the Downloads directory path, not the
                                // saved file itself.
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                        + File.separator + Environment.DIRECTORY_DOWNLOADS)));
                                context.sendBroadcast(intent);
                            }

                            @Override
                            public void onDownloading(int progress) {
                                Log.v("dasasdasd", "下載進度" + progress);
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                Log.v("dasasdasd", "下載失败" + e);
                                ToastUtils.getInstance(context).show("视频下载错误，请重试", 1000);
                            }
                        });
    }

    /**
     * Reads s as milliseconds since the epoch, as Date(long) does, and formats it as
     * year-month-day in the device's default time zone. For example, 86400000 gives 1970-01-02 in
     * UTC, and a value given in seconds would land in January 1970. A new formatter is made on
     * each call.
     */
    public String stampToDate(long s) {
        long lt = s;
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Must agree with onCreateViewHolder. Only a non-empty video URL makes a row a video row, so
     * audio-only rows also get type 1.
     */
    @Override
    public int getItemViewType(int position) {
        String videoUrl = list.get(position).getVideoUrl();
        if (videoUrl == null || videoUrl.equals("")) {
            //返回值为1，表示条目是图文
            return 1;
        } else {
            //返回值为2，表示条目是视频
            return 2;
        }
    }
}
