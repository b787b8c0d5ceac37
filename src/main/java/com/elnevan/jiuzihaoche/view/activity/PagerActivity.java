/*
 * Full-screen image viewer. The intent supplies a "picList" of image URLs and a starting
 * "position". A ViewPager shows one PinchImageView per URL, loaded by Glide, and a counter text
 * tracks the page as "n/total". Views the pager removes go into a LinkedList and are reused for
 * later pages, so scrolling does not build a new view per image. getBitmap is a separate blocking
 * helper that downloads and decodes one URL, returning null on any exception.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.PinchImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedList;

public class PagerActivity extends BaseActivity {
    private TextView pager_count;
    /**
     * Zero-based index of the page to open first, 0 when the extra is absent.
     */
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        pager_count = findViewById(R.id.pager_count);

        View ivBack = findViewById(R.id.pager_close);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        pos = intent.getIntExtra("position", 0);
        final ArrayList<String> picList = intent.getStringArrayListExtra("picList");
        // The counter is one-based: position 0 in a five-image list shows "1/5". picList must be
        // present, since size() is called on it here.
        pager_count.setText((pos + 1) + "/" + picList.size());

        // Pool of detached page views, shared by instantiateItem, which takes from it, and
        // destroyItem, which refills it.
        final LinkedList<PinchImageView> viewCache = new LinkedList<>();

        // 获取并设置ViewPager
        ViewPager viewPager = findViewById(R.id.pager);
        PagerAdapter adapter = new PagerAdapter() {
            // 获得size
            @Override
            public int getCount() {
                return picList.size();
            }

            // 判断是否由对象生成界面
            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page's key object is the view itself, as returned by instantiateItem.
                return view == o;
            }

            // 初始化position位置的界面
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PinchImageView imageView;
                // A pooled view is reset before reuse; a new view is built only when the pool is
                // empty.
                if (viewCache.size() > 0) {
                    imageView = viewCache.remove();
                    imageView.reset();
                } else {
                    imageView = new PinchImageView(PagerActivity.this);
                }

                String picUrl = picList.get(position);
                // Glide downloads off the main thread and shows the image when it arrives.
                Glide.with(PagerActivity.this).load(picUrl).into(imageView);

                // The view must be added to the container and also returned as its key, or
                // isViewFromObject would not match it to a page.
                container.addView(imageView);
                return imageView;
            }

            // 销毁position位置的界面
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                PinchImageView imageView = (PinchImageView) object;
                container.removeView(imageView);
                // The detached view goes back to the pool for the next instantiateItem call.
                viewCache.add(imageView);
            }
        };
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the pager has pages to move to.
        viewPager.setCurrentItem(pos);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Same one-based format as the first counter, so index 2 shows "3/" plus the list
                // size.
                pager_count.setText((position + 1) + "/" + picList.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    // 下载图片
    public Bitmap getBitmap(String path) {
        // Network I/O on the calling thread, so Android forbids calling this on the main thread.
        // The result stays null if any step throws, and decodeStream also gives null for data it
        // cannot decode.
        Bitmap bitmap = null;
        try {
            URL url = new URL(path);
            URLConnection conn = url.openConnection();
            // The cast assumes an HTTP or HTTPS URL; any other scheme throws ClassCastException,
            // which the catch turns into a null result.
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();

            // The buffer below matches the reported length when it is positive. A value of -1
            // means the length is unknown, and the default size is used.
            InputStream inputStream = conn.getInputStream();
            // 服务器未给出长度时使用默认缓冲区大小
            BufferedInputStream bis = length > 0
                    ? new BufferedInputStream(inputStream, length)
                    : new BufferedInputStream(inputStream);

            bitmap = BitmapFactory.decodeStream(bis);

            bis.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onClicks(View v) {

    }
}
