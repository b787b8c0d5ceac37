/*
 * Shows a contract PDF. The "contractUrl" extra is downloaded with DownloadUtil into the Download
 * folder of external storage as contract.pdf while a LoadingDialog is shown. On success the file
 * is loaded into the PDFView and the dialog hidden; on failure the dialog is hidden and a retry
 * toast shown. An empty URL skips both download and dialog.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.DownloadUtil;
import com.elnevan.jiuzihaoche.utils.LoadingDialog;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.io.File;

public class LookContractActivity extends BaseActivity {

    private PDFView pdfView;
    /**
     * Holds the last downloaded file; nothing else in this class reads it.
     */
    private File files;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_contract);
        init();
    }

    private void init() {
        pdfView = findViewById(R.id.look_pdfView);
        ImageView ivBack = findViewById(R.id.ivBack);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("我的合同");

        ivBack.setOnClickListener(this);

        Intent intent = getIntent();
        String url = intent.getStringExtra("contractUrl");//获取合同网络地址
        onmenuclick("contract",url);

    }
    public void onmenuclick(String filename, String url) {
        // A null or empty URL returns before the dialog is shown, leaving only the title and back
        // button.
        if (TextUtils.isEmpty(url)) {
            Log.v("dasasdasd","未发现下载文档");
            return ;
        }
        LoadingDialog.getInstance(LookContractActivity.this).show();
        downFile(filename, url);
        Log.v("dasasdasd","下载文档");
    }

    //下载文件
    public void downFile(String filename, String url) {
        // Filename "contract" resolves to the external storage root plus "/Download/contract.pdf",
        // so every contract is written to the same path.
        DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download",
                filename+".pdf", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        Log.v("dasasdasd","下載成功,文件已存入手机内部存储设备根目录下Download文件夾中"+file);
                        LookContractActivity.this.files = file;
                        // Opens at the first page with annotations drawn and no scroll handle.
                        pdfView.fromFile(file)
                                .defaultPage(0)
                                .enableAnnotationRendering(true)
                                .scrollHandle(null)
                                .load();

                        pdfView.resetZoom();
                        LoadingDialog.getInstance(LookContractActivity.this).hide();

                    }
                    @Override
                    public void onDownloading(int progress) {
                        Log.v("dasasdasd","下載進度"+progress);
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        Log.v("dasasdasd","下載失败"+e);
                        LoadingDialog.getInstance(LookContractActivity.this).hide();
                        ToastUtils.getInstance(LookContractActivity.this).show("合同下载错误，请重试", 1000);
                    }
                });
    }
    @Override
    public void onClicks(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null to LoadingDialog.setInstance pairs with the getInstance(this) calls above,
        // so a later screen is not handed the dialog built for this activity.
        LoadingDialog.setInstance(null);
    }
}
