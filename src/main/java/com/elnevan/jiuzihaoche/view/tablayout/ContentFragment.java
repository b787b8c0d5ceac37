/*
 * Shows one knowledge item as a video, an audio recording or an article, depending on the "type"
 * intent extra. initData reads the intent, switches the matching media area on and asks
 * CollegeDetailsPresenter for the item. onCollegeDetailsSuccess then fills the header, posts
 * collect events, renders the HTML body in the WebView, and sets up either the NiceVideoPlayer
 * (with download and play-count reporting) or a MediaPlayer. For audio, a background thread polls
 * the position into a main-thread Handler while the shared volatile flag ok is true. The two play
 * CheckBoxes, the seek bar, the completion handler and onPause all write ok and keep both boxes in
 * step, and onDestroy releases the player, which ends the polling thread.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeDetailsBean;
import com.elnevan.jiuzihaoche.mvp.bean.PayCountBean;
import com.elnevan.jiuzihaoche.mvp.event.CollectCountEvent;
import com.elnevan.jiuzihaoche.mvp.event.IsCollectEvent;
import com.elnevan.jiuzihaoche.mvp.presenter.CollegeDetailsPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.PayCountPresenter;
import com.elnevan.jiuzihaoche.mvp.view.CollegeDetailsView;
import com.elnevan.jiuzihaoche.mvp.view.PayCountView;
import com.elnevan.jiuzihaoche.utils.DownloadUtil;
import com.elnevan.jiuzihaoche.utils.LoadingDialog;
import com.elnevan.jiuzihaoche.utils.MyScrollView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.video.NiceVideoPlayer;
import com.elnevan.jiuzihaoche.utils.video.NiceVideoPlayerManager;
import com.elnevan.jiuzihaoche.utils.video.TxVideoPlayerController;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Serves as the click listener for both play boxes, as the completion and error listener of the
 * MediaPlayer, and as the view that both presenters report results to.
 */
public class ContentFragment extends BaseFragment implements View.OnClickListener, CollegeDetailsView<CollegeDetailsBean>, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, PayCountView<PayCountBean> {

    /**
     * Numeric id parsed from the "knowledgeId" extra; sent with both the details request and the
     * play-count request.
     */
    private int knowledgeIds;
    private CheckBox content_play;
    private TextView content_sell_type;
    /**
     * Expected to be "视频", "录音" or "文章"; it is read in initData and again when the details arrive,
     * so it must be non-null by then.
     */
    private String type;
    private RelativeLayout content_record_rl;
    private RelativeLayout content_record_ll;
    private CheckBox content_playTop;
    private SeekBar content_seekbar;
    private TextView content_startTime;
    private TextView content_totalTime;
    private TextView content_presentTime;
    private NiceVideoPlayer content_collegeVideo_parent;
    private WebView content_web;
    private TextView content_title;
    private TextView content_authorName;
    private TextView content_time;
    private LinearLayout content_sell_ll;
    private TextView content_tv;
    private TextView content_edit;
    private ImageView content_comment_iv;
    private TextView content_comment_tv;
    private ImageView content_collect_iv;
    private TextView content_collect_tv;
    private ImageView content_like_iv;
    private TextView content_like_tv;
    private CollegeDetailsPresenter collegeDetailsPresenter;
    /**
     * Assigned only when the details response has code 200; playVideo, play and the download click
     * all read it, so they can only run after that.
     */
    private CollegeDetailsBean.Data data;
    private ImageView content_iv;
    private String knowledgeContent;
    /**
     * Null until a non-empty audio url arrives, and null again after releaseSource; onClick treats
     * null as nothing to play, and the polling thread exits when it sees null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Last position polled from the player, in milliseconds.
     */
    private int progress;
    /**
     * Created on the main looper right after the polling thread starts; the thread only posts
     * while ok is true, and ok is first set by user actions that run after this assignment.
     */
    private Handler handler;
    /**
     * Volatile because the main thread writes it and the polling thread reads it; true means audio
     * is playing and the seek bar should follow it.
     */
    private volatile boolean ok;
    private MyScrollView content_sl;
    /**
     * Same object as content_collegeVideo_parent once playVideo has run; the center start button
     * reads it.
     */
    private NiceVideoPlayer niceVideoPlayer;
    private PayCountPresenter payCountPresenter;

    @Override
    protected void initData() {
        // Stays visible until onCollegeDetailsSuccess or onCollegeDetailsFailure hides it.
        LoadingDialog.getInstance(getActivity()).show();
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            String knowledgeId = intent.getStringExtra("knowledgeId");
            type = intent.getStringExtra("type");
            // Integer.parseInt throws NumberFormatException when the extra is absent or not a
            // decimal integer string, so callers must always pass one.
            knowledgeIds = Integer.parseInt(knowledgeId);
        }
        // Any other type value leaves visibility as the layout defines it; content_record_ll
        // starts hidden in every case and is shown only by the audio scroll listener.
        if (type.equals("视频")) {
            content_collegeVideo_parent.setVisibility(View.VISIBLE);
            content_record_rl.setVisibility(View.GONE);
            content_record_ll.setVisibility(View.GONE);
            content_iv.setVisibility(View.GONE);
        } else if (type.equals("录音")) {
            content_collegeVideo_parent.setVisibility(View.GONE);
            content_record_rl.setVisibility(View.VISIBLE);
            content_record_ll.setVisibility(View.GONE);
            content_iv.setVisibility(View.GONE);
        } else if (type.equals("文章")) {
            content_collegeVideo_parent.setVisibility(View.GONE);
            content_record_rl.setVisibility(View.GONE);
            content_record_ll.setVisibility(View.GONE);
            content_iv.setVisibility(View.VISIBLE);
        }
        collegedetails_api();
    }


    /**
     * Builds a new presenter for each call; the result comes back through onCollegeDetailsSuccess
     * or onCollegeDetailsFailure.
     */
    private void collegedetails_api() {
        collegeDetailsPresenter = new CollegeDetailsPresenter();
        collegeDetailsPresenter.getdata(knowledgeIds);
        collegeDetailsPresenter.setView(this);
    }

    /**
     * Collects image source URLs in two regex passes: the outer pattern matches an img tag and the
     * inner one captures the src value up to a quote, '>' or whitespace. For example, <img
     * class="a" src="x.png"> yields x.png, and an unquoted src=x.png alt=y also yields x.png.
     * Because the outer greedy match can cover several tags on one line, the inner loop collects
     * every src inside it. The result is a HashSet, so duplicates collapse and order is lost;
     * empty input gives an empty set.
     */
    public static Set<String> getImgStr(String htmlStr) {
        Set<String> images = new HashSet<String>();
        String img = "";
        Pattern p_image;
        Matcher m_image;
        String regEx_img = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(htmlStr);
        while (m_image.find()) {
            img = m_image.group();
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img);
            while (m.find()) {
                images.add(m.group(1));
            }
        }
        return images;
    }

    @Override
    protected void initView(View view) {
        content_sl = view.findViewById(R.id.content_sl);
        // Turns off the overscroll edge effect for the scroll container.
        content_sl.setOverScrollMode(View.OVER_SCROLL_NEVER);
        content_playTop = view.findViewById(R.id.content_playTop);
        content_seekbar = view.findViewById(R.id.content_seekbar);
        content_startTime = view.findViewById(R.id.content_startTime);
        content_totalTime = view.findViewById(R.id.content_totalTime);
        content_presentTime = view.findViewById(R.id.content_presentTime);
        content_play = view.findViewById(R.id.content_play);
        content_sell_type = view.findViewById(R.id.content_sell_type);
        content_record_ll = view.findViewById(R.id.content_record_ll);
        content_record_rl = view.findViewById(R.id.content_record_rl);
        content_collegeVideo_parent = view.findViewById(R.id.content_collegeVideo_parent);
        content_iv = view.findViewById(R.id.content_iv);
        content_web = view.findViewById(R.id.content_web);

        content_web.setHorizontalScrollBarEnabled(false);
        content_web.setVerticalScrollBarEnabled(false);

        content_title = view.findViewById(R.id.content_title);
        content_authorName = view.findViewById(R.id.content_authorName);
        content_time = view.findViewById(R.id.content_time);
        content_sell_ll = view.findViewById(R.id.content_sell_ll);
        content_tv = view.findViewById(R.id.content_tv);
        content_edit = view.findViewById(R.id.content_edit);


        LinearLayout content_comment_ll = view.findViewById(R.id.content_comment_ll);
        content_comment_iv = view.findViewById(R.id.content_comment_iv);
        content_comment_tv = view.findViewById(R.id.content_comment_tv);
        LinearLayout content_collect_ll = view.findViewById(R.id.content_collect_ll);
        content_collect_iv = view.findViewById(R.id.content_collect_iv);
        content_collect_tv = view.findViewById(R.id.content_collect_tv);
        LinearLayout content_like_ll = view.findViewById(R.id.content_like_ll);
        content_like_iv = view.findViewById(R.id.content_like_iv);
        content_like_tv = view.findViewById(R.id.content_like_tv);

        // Both play boxes route to onClick, which mirrors the new state onto the other box.
        content_playTop.setOnClickListener(this);
        content_play.setOnClickListener(this);


        // Asks for the storage permissions each time the view is built, before any download can be
        // started.
        checkNeedPermissions();

    }

    private void playVideo() {
        ViewGroup.LayoutParams params = content_collegeVideo_parent.getLayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        // Full screen width at 16:9; for example, width 1080 gives 1080 * 9 / 16 = 607.5, which
        // the int cast truncates to 607.
        int height = (int) (width * 9f / 16f);
        // 高度为宽度的9/16
        params.width = width;
        params.height = height;
        content_collegeVideo_parent.setLayoutParams(params);

        TxVideoPlayerController controller = new TxVideoPlayerController(getActivity());
        // The controller's label is the play count followed by the "次播放" suffix.
        controller.setTimesOfPay(data.getPlayCount() + "次播放");
        controller.setLenght(data.getTimelong());
        content_collegeVideo_parent.setController(controller);
        //封面图片
        Glide.with(getContext()).load(data.getKnowledgeFrontcover()).into(controller.imageView());
        content_collegeVideo_parent.setUp(data.getVideoUrl(), null);
        niceVideoPlayer = content_collegeVideo_parent;
        // If the manager still holds this player as its current one, it is released through the
        // manager before the new controller is used.
        if (niceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        ImageView viewById = controller.findViewById(R.id.center_start);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback and the play-count report only start from the idle state, so resuming
                // after a pause does not report again.
                if (niceVideoPlayer.isIdle()) {
                    niceVideoPlayer.start();
                    payCount();
                }
            }
        });
        controller.setOnItemClickListener(new TxVideoPlayerController.OnItemClickListener() {
            @Override
            public void onItemClick(View tv) {
                // The URL string is wrapped in a File only so getName can give the last path
                // segment, for example clip.mp4 for a URL ending in /clip.mp4.
                File file = new File(data.getVideoUrl() + "");
                String name = file.getName();
                String url = file.getPath();
                onmenuclick(name, url);
            }
        });
    }

    /**
     * 下载
     *
     * @param name
     * @param video_url
     */
    public void onmenuclick(String name, String video_url) {
        if (TextUtils.isEmpty(video_url)) {
            Log.v("dasasdasd", "未发现视频");
        } else {
            downFile(name, video_url);
            Log.v("dasasdasd", "下载视频");
            ToastUtils.getInstance(getActivity()).show("视频开始下载", 1000);
        }
    }

    /**
     * Saves the file under the Download folder at the root of external storage, using the given
     * name; on success it broadcasts a media scan for that folder so other apps can see the file.
     */
    public void downFile(String name, String url) {
        DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download", name, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Log.v("dasasdasd", "下載成功,文件已存入手机内部存储设备根目录下Download文件夾中" + file);
                ToastUtils.getInstance(getActivity()).show("视频下载成功", 1000);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download"));
                intent.setData(uri);
                getActivity().sendBroadcast(intent);

            }

            @Override
            public void onDownloading(int progress) {
                Log.v("dasasdasd", "下載進度" + progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                Log.v("dasasdasd", "下載失败" + e);
                ToastUtils.getInstance(getActivity()).show("视频下载错误，请重试", 1000);
            }
        });
    }

    /**
     * A new presenter is built on each start, and the id is sent as a string under "knowledgeId";
     * both result callbacks below are empty, so the outcome is ignored.
     */
    private void payCount() {
        payCountPresenter = new PayCountPresenter();
        payCountPresenter.setView(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("knowledgeId", knowledgeIds + "");
        payCountPresenter.getdata(map);
    }

    /**
     * Requests both storage permissions together, with request code 1, if either one is missing.
     */
    private void checkNeedPermissions() { //存储开关
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            // 进行提示
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }


    /**
     * A CheckBox has already toggled its checked state when its click listener runs, so isChecked
     * here is the state the user just chose.
     */
    @Override
    public void onClick(View v) {
        // Before the audio player exists, a click is undone by unchecking both boxes, so they
        // never show a playing state with nothing to play.
        if (mediaPlayer == null) {
            content_play.setChecked(false);
            content_playTop.setChecked(false);
            return;
        }
        switch (v.getId()) {
            case R.id.content_play:
                if (content_play.isChecked()) {
                    ok = true;
                    mediaPlayer.start();
                    content_playTop.setChecked(true);
                } else {
                    ok = false;
                    mediaPlayer.pause();
                    content_playTop.setChecked(false);
                }

                break;
            case R.id.content_playTop:
                if (content_playTop.isChecked()) {
                    mediaPlayer.start();
                    content_play.setChecked(true);
                    ok = true;
                } else {
                    ok = false;
                    mediaPlayer.pause();
                    content_play.setChecked(false);
                }
                break;
        }
    }

    /**
     * dip2px followed by px2dip gives back roughly scrollY; for example, at density 3, scrollY 301
     * becomes 903 px and then 301 again, which passes the check and releases the cached video
     * player.
     */
    private void videoScroll() {
        content_sl.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int i = dip2px(getActivity(), scrollY);
                if (px2dip(getActivity(), i) > 300) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer_cache();
                }
            }
        });
    }

    /**
     * Shows the audio bar after about 50 units of scrolling and hides it again when the view
     * scrolls back above that point.
     */
    private void mediaPlayerScroll() {
        content_sl.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int i = dip2px(getActivity(), scrollY);
                if (px2dip(getActivity(), i) > 50) {
                    content_record_ll.setVisibility(View.VISIBLE);
                } else {
                    content_record_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast; for example, 10 dp at density
     * 2.75 gives 27.5 + 0.5, which becomes 28.
     */
    public static int dip2px(Context context, float dpValue) {
        int density = (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
        return density;
    }

    /**
     * Inverse of dip2px with the same rounding; for example, 28 px at density 2.75 gives 10.18 +
     * 0.5, which becomes 10.
     */
    public static int px2dip(Context context, float pxValue) {
        int density = (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
        return density;
    }

    @Override
    public void onCollegeDetailsSuccess(CollegeDetailsBean collegeDetailsBean) {
        LoadingDialog.getInstance(getActivity()).hide();
        // Only code 200 fills the screen; any other code shows the server's message as a toast.
        if (collegeDetailsBean.getCode() == 200) {
            data = collegeDetailsBean.getData();
            content_title.setText(data.getKnowledgeTitle());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // uploadTime must be a numeric string of epoch milliseconds; it is formatted in the
            // device's default time zone.
            String time = dateFormat.format(new Date(Long.valueOf(data.getUploadTime())));
            content_time.setText(time);
            content_sell_type.setText(data.getTagName());
            // The collect count and the collect state are posted on the default EventBus for
            // subscribers outside this class to display.
            EventBus.getDefault().post(new CollectCountEvent(data.getCollectCount()+""));
            if (data.isIsCollect()){
                EventBus.getDefault().post(new IsCollectEvent("已收藏"));
            }else {
                EventBus.getDefault().post(new IsCollectEvent("没有收藏"));
            }

            knowledgeContent = data.getKnowledgeContent();
            // Calls the no-argument initView, which renders knowledgeContent into the WebView; the
            // initView(View) override is a different method.
            initView();

            if (type.equals("文章")) {
                // An empty cover string hides the image; the cover value must not be null here.
                if (data.getKnowledgeFrontcover().equals("")) {
                    content_iv.setVisibility(View.GONE);
                } else {
                    content_iv.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(data.getKnowledgeFrontcover()).into(content_iv);
                }

            }
            // A non-null video URL is enough to set up the video player, even an empty one, while
            // audio below also needs a non-empty URL.
            if (data.getVideoUrl() != null) {
                playVideo();
                videoScroll();
            }

            if (data.getAudioUrl() != null) {
                if (data.getAudioUrl().equals("")) {

                } else {
                    Log.e("mediaplaer", "音频");
                    // play runs first so that the polling thread finds a non-null player; if it
                    // found null, it would exit at once.
                    play();
                    mediaPlayerScroll();
                    musicPlayer();
                    handler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            // Code 100 matches the polling thread's messages; arg1 is the position
                            // in milliseconds, used for the bar and both time labels.
                            if (msg.what == 100) {
                                content_seekbar.setProgress(msg.arg1);
                                content_startTime.setText(timeParse(msg.arg1));
                                content_presentTime.setText(timeParse(msg.arg1));
                            }
                        }
                    };
                    content_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progressterm, boolean fromUser) {
                            // The elapsed label follows the bar whether the user dragged it or the
                            // handler moved it.
                            content_startTime.setText(timeParse(seekBar.getProgress()));
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            // Starting and then at once pausing leaves the player paused with ok
                            // false while the thumb is dragged, so polling cannot pull the bar
                            // back.
                            mediaPlayer.start();
                            ok = true;
                            mediaPlayer.pause();
                            ok = false;
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // Playback resumes only if the top box still shows playing; in both
                            // cases the player seeks to the bar value, which is in milliseconds
                            // because the bar's max is the duration.
                            if (content_playTop.isChecked()) {
                                mediaPlayer.start();
                                ok = true;
                                int progresss = seekBar.getProgress();
                                mediaPlayer.seekTo(progresss);
                            } else {
                                int progresss = seekBar.getProgress();
                                mediaPlayer.seekTo(progresss);
                            }
                        }
                    });
                }
            }


        } else {
            ToastUtils.getInstance(getActivity()).show("" + collegeDetailsBean.getMsg(), 1000);
        }
    }

    /**
     * prepareAsync returns at once; the duration, the bar's max and the total label are set only
     * in onPrepared. An IOException from setDataSource is only printed, which leaves the player
     * unprepared.
     */
    private void play() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(data.getAudioUrl());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    int duration = mediaPlayer.getDuration();
                    content_seekbar.setMax(duration);
                    content_totalTime.setText(timeParse(mediaPlayer.getDuration()));
                }
            });
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls the player's position on a background thread about once a second and posts it to the
     * main thread. The loop ends once the player is released, and it only sends messages while ok
     * is true.
     */
    private void musicPlayer() { //获取进度

        // The loop locks on the fragment, the same lock releaseSource uses, so the player cannot
        // be released between the null check and getCurrentPosition; the sleep sits outside the
        // lock.
        new Thread() {
            @Override
            public void run() {
                while (true) {
                    synchronized (ContentFragment.this) {
                        if (mediaPlayer == null) {
                            break;
                        }
                        if (ok) {
                            progress = mediaPlayer.getCurrentPosition();
                            try {
                                Message msg = Message.obtain();
                                msg.what = 100;
                                msg.arg1 = progress;
                                handler.sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Turns milliseconds into a zero-padded mm:ss string; for example, 125000 gives minute 2 and
     * second 5, so "02:05". Minutes are not split into hours, so 3725000 gives "62:05".
     */
    private String timeParse(int duration) {
        String time = "";
        int minute = duration / 60000;
        int second = duration / 1000 % 60;
        String m, s;
        if (minute < 10) {
            m = "0" + minute;
        } else {
            m = "" + minute;
        }
        if (second < 10) {
            s = "0" + second;

        } else {
            s = second + "";
        }

        time = m + ":" + s;
        return time;

    }

    /**
     * Rewinds to the start, clears both boxes and stops polling; the bar keeps its last polled
     * value until the next play.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
        content_playTop.setChecked(false);
        content_play.setChecked(false);
        ok = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressterm, boolean fromUser) {
        progress = progress;
    }

    /**
     * Polling stops while the thumb is being dragged, and then the player seeks and polling
     * resumes.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ok = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        mediaPlayer.seekTo(progress);
        ok = true;
    }

    /**
     * Pauses audio whenever the fragment pauses and clears both boxes, so the user must press play
     * again after coming back.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        ok = false;
        content_play.setChecked(false);
        content_playTop.setChecked(false);
    }


    /**
     * ok is cleared first so the thread stops posting; setting the player to null under the lock
     * makes the thread break on its next pass. After that, the bar goes back to zero.
     */
    private void releaseSource() {
        ok = false;
        synchronized (this) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        progress = 0;
        content_seekbar.setProgress(0);

    }

    /**
     * Jsoup parses the HTML body, every img element gets width 100% and height auto so images fit
     * the WebView width, and the re-serialized document is loaded with a null base URL.
     */
    private void initView() {
        Document document = Jsoup.parse(knowledgeContent);
        //获取Document对象的标签中的所有<img>
        Elements imgs = document.getElementsByTag("img");
        if (!imgs.isEmpty()) {
            for (Element img : imgs) {
                //为每个<img>添加属性来重设宽高。（使得图片自适应手机屏幕的宽度）
                imgs.attr("width", "100%");
                imgs.attr("height", "auto");
            }
        }
        String s = document.toString();
        //考虑到编码情况，直接用loadDataWithBaseURL方法加载
        content_web.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
    }

    /**
     * A long press on an image shows its URL and opens it with an ACTION_VIEW intent; returning
     * true consumes the long press.
     */
    protected void initDatas() {
        //webview长按监听
        content_web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();

                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE) {
                    Toast.makeText(getActivity(), "图片地址：" + hitTestResult.getExtra(), Toast.LENGTH_SHORT).show();

                    Log.e("图片保存", "保存这个图片！" + hitTestResult.getExtra());
                    Uri uri = Uri.parse(hitTestResult.getExtra());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
                //点击返回true表示处理完成，如果返回false会执行下面的单击方法
                return true;
            }
        });
        //webview单机监听
        content_web.setOnTouchListener(touchlistener);
    }

    /**
     * Treats a release within 100 ms of the press as a tap and shows the image URL if the hit test
     * lands on an image; it returns false, so the WebView still gets every event.
     */
    private View.OnTouchListener touchlistener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float beginChangedToRight = 0;
            float beginChangedToLeft = 0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    beginChangedToRight = event.getRawX();
                    beginChangedToLeft = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    Log.e("time-------", (event.getEventTime() - event.getDownTime()) + "");
                    if (event.getEventTime() - event.getDownTime() < 100
                            && beginChangedToRight - event.getX() < 5
                            && beginChangedToLeft - event.getY() < 5) {
                        WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();

                        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || hitTestResult.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE) {
                            Log.e("单机图片地址------", "保存这个图片！" + hitTestResult.getExtra());
                            Toast.makeText(getActivity(), "保存这个图片！" + hitTestResult.getExtra(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * Loads an image for Html.fromHtml by reading the URL stream directly, which is network access
     * and so must not run on the main thread. It returns null on any failure; otherwise the bounds
     * are set to the drawable's intrinsic pixel size.
     */
    class MyImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                drawable = Drawable.createFromStream(new URL(source).openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            return drawable;
        }

    }

    /**
     * A failed request only hides the loading dialog; no message is shown.
     */
    @Override
    public void onCollegeDetailsFailure(String message) {
        LoadingDialog.getInstance(getActivity()).hide();
    }

    /**
     * Releases the video player each time the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Detaches whichever presenters were created, releases the audio player (which also ends the
     * polling thread), and clears the static LoadingDialog instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (collegeDetailsPresenter != null) {
            collegeDetailsPresenter.onDetach();
        }
        if (payCountPresenter!=null){
            payCountPresenter.onDetach();
        }
        releaseSource();
        LoadingDialog.setInstance(null);
    }

    /**
     * Returning false makes MediaPlayer call onCompletion after an error, so the boxes and ok are
     * reset the same way as at the end of playback.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * The play-count response is ignored on both success and failure.
     */
    @Override
    public void onPayCountSuccess(PayCountBean payCountBean) {

    }

    @Override
    public void onPayCountFailure(String message) {

    }

    /**
     * Layout inflated for this fragment.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_content;
    }


}
