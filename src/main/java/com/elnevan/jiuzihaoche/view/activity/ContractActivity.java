/*
 * Shows a contract PDF and walks the user through signing and submitting it. onCreate requests
 * storage permission first, reads the contract URL, id and sign status from the intent, and
 * downloads the PDF to the Downloads folder, deferring the download while the permission prompt is
 * open. For status "0", once the user has agreed in a dialog, a tap fetches a signature, signs the
 * contract, stores the returned id number, name and phone, loads the signed PDF and switches the
 * button to submit; status "1" starts that chain at once. Submitting waits one second in an
 * AsyncTask, then commits with the stored values and opens PaySelectActivity with the cost.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.CommitContractBean;
import com.elnevan.jiuzihaoche.mvp.bean.GetSignatureBean;
import com.elnevan.jiuzihaoche.mvp.bean.SignContractBean;
import com.elnevan.jiuzihaoche.mvp.bean.SignContractBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.CommitContractPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.GetSignaturePresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.SignContractPresenter;
import com.elnevan.jiuzihaoche.mvp.view.CommitContractView;
import com.elnevan.jiuzihaoche.mvp.view.GetSignatureView;
import com.elnevan.jiuzihaoche.mvp.view.SignContractView;
import com.elnevan.jiuzihaoche.utils.DownloadUtil;
import com.elnevan.jiuzihaoche.utils.LoadingDialog;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

public class ContractActivity extends BaseActivity implements GetSignatureView<GetSignatureBean>, SignContractView<SignContractBean>, CommitContractView<CommitContractBean> {

    private RelativeLayout remotePdfRoot;
    private PDFView pdfView;
    private TextView contract_commit;
    /**
     * Set only by the sign dialog's buttons; gates the confirm tap.
     */
    private boolean isSure = false;
    private ImageView contract_img;
    private GetSignaturePresenter getSignaturePresenter;
    private SignContractPresenter signContractPresenter;
    private CommitContractPresenter commitContractPresenter;
    /**
     * contractSignStatus is expected to be "0" or "1"; any other value skips both branches in
     * onCreate and leaves the button text from the layout.
     */
    private String contractUrl, contractId, contractSignStatus;
    private File files;
    /**
     * askingStorage is true from the permission request until its result arrives; waitingUrl holds
     * the URL deferred during that time.
     */
    private boolean askingStorage;
    private String waitingUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        // Runs before init so askingStorage is already set when init attempts the first download,
        // which then waits for the prompt's answer.
        verifyStoragePermissions(this);
        Intent intent = getIntent();
        if (intent != null) {
            contractUrl = intent.getStringExtra("contractUrl");
            contractId = intent.getStringExtra("contractId");
            contractSignStatus = intent.getStringExtra("contractSignStatus");
        }
        init();
        // The status extra must be present, since equals on null throws; contractId must parse as
        // an int for both branches that send requests.
        if (contractSignStatus.equals("0")) {
            contract_commit.setText("确认签署");
        } else if (contractSignStatus.equals("1")) {
            LoadingDialog.getInstance(this).show();
            getSignaturePresenter = new GetSignaturePresenter();
            getSignaturePresenter.setView(this);
            getSignaturePresenter.getdata(Integer.parseInt(contractId));
            contract_commit.setText("提交合同");
            contract_img.setVisibility(View.GONE);
        }
    }


    private void init() {
        ImageView mMenu1;
        TextView title;
        pdfView = findViewById(R.id.pdfView);
        contract_img = findViewById(R.id.contract_img);
        title = findViewById(R.id.tvTitle);
        mMenu1 = findViewById(R.id.ivBack);
        title.setText("合同签署");
        mMenu1.setOnClickListener(this);
        remotePdfRoot = findViewById(R.id.remote_pdf_root);
        contract_commit = findViewById(R.id.contract_commit);
        contract_commit.setOnClickListener(this);
        // The loading dialog is hidden when the download ends; an empty URL leaves it showing.
        LoadingDialog.getInstance(this).show();
        // "contract" is the base name, so the file is saved as contract.pdf.
        onmenuclick("contract", contractUrl);
    }


    public void onmenuclick(String filename, String fileUrl) {
        // A null or empty URL only logs; no download is attempted.
        if (TextUtils.isEmpty(fileUrl)) {
            Log.v("dasasdasd", "未发现下载文档");
        } else if (askingStorage) {
            // The storage prompt is still open: onRequestPermissionsResult downloads this once it
            // is answered.
            waitingUrl = fileUrl;
        } else {
            downFile(filename, fileUrl);
            Log.v("dasasdasd", "下载文档");
        }
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.contract_commit:
                // The button text carries the state: "确认签署" means not yet signed, and any other
                // text means submit.
                if (contract_commit.getText().toString().trim().equals("确认签署")) {
                    // Without agreement the tap only opens the dialog; agreeing there does not
                    // continue, so the user must tap again.
                    if (isSure) {
                        LoadingDialog.getInstance(this).show();
                        getSignaturePresenter = new GetSignaturePresenter();
                        getSignaturePresenter.setView(this);
                        getSignaturePresenter.getdata(Integer.parseInt(contractId));
                    } else {
                        signDialog();
                    }
                } else {
                    // The listener is removed so repeated taps cannot start a second commit.
                    contract_commit.setOnClickListener(null);
                    LoadingDialog.getInstance(this).show();
                    //MyTask为线程类，在异步任务内处理耗时操作
                    new MyTask().execute();
                }

                break;
        }
    }

    //文档下载
    public void downFile(final String filename, String fileUrl) {

        // Both the first and the signed download use the same path and name,
        // Downloads/contract.pdf.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        String file_name = filename + ".pdf";

        DownloadUtil.get().download(fileUrl, path, file_name, new DownloadUtil.OnDownloadListener() {
            //下载成功
            @Override
            public void onDownloadSuccess(File file) {
                Log.v("dasasdasd", "下載成功,文件已存入手机内部存储设备根目录下Download文件夾中" + file);
                files = file;
                // Opens at page 0 with annotations rendered and no scroll handle, then resets the
                // zoom.
                pdfView.fromFile(file)
                        .defaultPage(0)
                        .enableAnnotationRendering(true)
                        .scrollHandle(null)
                        .load();
                pdfView.resetZoom();
                // Hides the dialog shown in init or before the signature chain.
                LoadingDialog.getInstance(ContractActivity.this).hide();
            }

            @Override
            public void onDownloading(int progress) {
                Log.v("dasasdasd", "下載進度" + progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                Log.v("dasasdasd", "下載失败" + e);
                LoadingDialog.getInstance(ContractActivity.this).hide();
                ToastUtils.getInstance(ContractActivity.this).show("合同下载错误，请重试", 1000);
            }

        });
    }

    @Override
    public void onGetSignatureSuccess(GetSignatureBean getSignatureBean) {
        // On 200 the sign URL goes straight into the sign request and the loading dialog stays up;
        // other codes only show the message.
        if (getSignatureBean.getCode() == 200) {
            GetSignatureBean.Data getSignatureBeanData = getSignatureBean.getData();
            signContractPresenter = new SignContractPresenter();
            signContractPresenter.setView(this);
            SignContractBean_Request signContractBean_Request = new SignContractBean_Request();
            signContractBean_Request.setContractId(Integer.parseInt(contractId));
            signContractBean_Request.setSignUrl(getSignatureBeanData.getSignUrl());
            signContractPresenter.getdata(signContractBean_Request);
        } else {
            ToastUtils.getInstance(this).show("" + getSignatureBean.getMsg(), 1000);
        }
    }

    @Override
    public void onGetSignatureFailure(String msg) {
        LoadingDialog.getInstance(this).hide();
    }

    @Override
    public void onSignContractSuccess(SignContractBean signContractBean) {
        if (signContractBean.getCode() == 200) {
            // Kept in a field, but the commit later reads these values from SpUtils instead.
            signContractBeanData = signContractBean.getData();
            //注入身份证，姓名，手机号
            String signContract_idno = signContractBeanData.getIdno();
            String signContract_name = signContractBeanData.getName();
            String signContract_phone = signContractBeanData.getPhone();
            SpUtils.putString(ContractActivity.this, "signContract_idno", signContract_idno);
            SpUtils.putString(ContractActivity.this, "signContract_name", signContract_name);
            SpUtils.putString(ContractActivity.this, "signContract_phone", signContract_phone);
            // Loads the signed contract from the URL in the sign reply; that download's callbacks
            // hide the loading dialog.
            onmenuclick("contract", signContractBean.getData().getContractUrl());
            contract_commit.setText("提交合同");
            contract_img.setVisibility(View.GONE);
        } else {
            ToastUtils.getInstance(this).show("" + signContractBean.getMsg(), 1000);
        }
    }

    @Override
    public void onSignContractFailure(String msg) {
        LoadingDialog.getInstance(this).hide();
    }

    /**
     * Data from the latest successful sign reply.
     */
    private SignContractBean.Data signContractBeanData;


    /*
     * 异步任务类
     */
    private class MyTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Sleeps one second off the main thread; an interrupt only prints the trace and
                // the task still reaches onPostExecute.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread. String concatenation turns any null into the text "null",
            // and contractUrl here is the intent's URL, not the signed one.
            super.onPostExecute(result);

            commitContractPresenter = new CommitContractPresenter();
            commitContractPresenter.setView(ContractActivity.this);
            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("contractId", "" + contractId);
            stringHashMap.put("contractUrl", "" + contractUrl);
            String signContract_idno = SpUtils.getString(ContractActivity.this, "signContract_idno");
            String signContract_name = SpUtils.getString(ContractActivity.this, "signContract_name");
            String signContract_phone = SpUtils.getString(ContractActivity.this, "signContract_phone");
            stringHashMap.put("idno", "" + signContract_idno);
            stringHashMap.put("name", "" + signContract_name);
            stringHashMap.put("phone", "" + signContract_phone);
            commitContractPresenter.getdata(stringHashMap);
        }
    }

    @Override
    public void onCommitContractSuccess(CommitContractBean commitContractBean) {
        LoadingDialog.getInstance(this).hide();
        if (commitContractBean.getCode() == 200) {
            // Stores "2" under selectRoleBack before opening payment, and finishing means back
            // from payment does not return here.
            SpUtils.putString(ContractActivity.this, "selectRoleBack", "2");
            Intent intent = new Intent(ContractActivity.this, PaySelectActivity.class);
            intent.putExtra("contractId", contractId);
            intent.putExtra("contractMoney", commitContractBean.getData().getCost() + "");
            startActivity(intent);
            finish();
        } else {
            ToastUtils.getInstance(this).show("" + commitContractBean.getMsg(), 1000);
        }
    }

    @Override
    public void onCommitContractFailure(String msg) {
        LoadingDialog.getInstance(this).hide();
    }

    public void signDialog() {
        View contentview = LayoutInflater.from(ContractActivity.this).inflate(R.layout.dialog_sign, null);
        TextView contract_cancel = contentview.findViewById(R.id.dialog_sign_cancel);
        TextView contract_sure = contentview.findViewById(R.id.dialog_sign_btn);

        final Dialog dialog = new Dialog(ContractActivity.this, R.style.BottomDialog);
        dialog.setContentView(contentview);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //获取屏幕宽高
        DisplayMetrics d = getResources().getDisplayMetrics();
        int screenWidth = d.widthPixels;
        int screenHeight = d.heightPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.8);//宽度为屏幕的80%
        dialog.getWindow().setAttributes(params);
        dialog.show();

        contract_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only records agreement and closes; the next commit tap starts signing.
                isSure = true;
                dialog.dismiss();
            }
        });

        contract_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSure = false;
                dialog.dismiss();
            }
        });
    }

    /**
     * Request code 1 is not checked in onRequestPermissionsResult.
     */
    private final int REQUEST_EXTERNAL_STORAGE = 1;
    private String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public void verifyStoragePermissions(Activity activity) {
        // Only write permission is checked, though both permissions are requested.
        int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        // 0 is PackageManager.PERMISSION_GRANTED. The download waits for the answer, and then
        // starts whatever the user answers.
        if (permission != 0) {
            askingStorage = true;
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result, for any request code and whether granted or not, clears the flag and retries
        // the deferred URL; a null waitingUrl only logs.
        askingStorage = false;
        onmenuclick("contract", waitingUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getSignaturePresenter != null) {
            getSignaturePresenter.onDetach();
        }
        if (signContractPresenter != null) {
            signContractPresenter.onDetach();
        }
        if (commitContractPresenter != null) {
            commitContractPresenter.onDetach();
        }
        // Resets the LoadingDialog instance that every getInstance call here obtained with this
        // activity as context.
        LoadingDialog.setInstance(null);
    }


}
