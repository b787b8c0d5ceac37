/*
 * Shows the failed-authentication result screen, with options to go back, try again or move on to
 * a face check. onCreate probes microphone access through isVoicePermission, reads the name and
 * number extras, then wires the click targets in init. Back and retry both just finish the
 * activity, and the face-check button calls popupwindow_call. A successful face-recognition reply
 * opens FaceRecognitionActivity with the returned face URL.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.Manifest;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.FaceRecognitionBean;
import com.elnevan.jiuzihaoche.mvp.presenter.FaceRecognitionPresenter;
import com.elnevan.jiuzihaoche.mvp.view.FaceRecognitionView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

public class AuthenticatedDefeatedActivity extends BaseActivity implements FaceRecognitionView<FaceRecognitionBean> {
    private String name,number;
    private FaceRecognitionPresenter faceRecognitionPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticated_defeated);

        isVoicePermission();
        Intent content = getIntent();
        name = content.getStringExtra("name");
        number = content.getStringExtra("number");
        init();

    }
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /* 麦克风权限 */
    public boolean isVoicePermission(){

        // Tests the microphone by actually starting a recording at 22050 Hz, mono, 16-bit PCM,
        // using the smallest buffer the device allows. If recording stays stopped, or creating the
        // recorder throws, access counts as denied and false is returned.
        boolean accessFine = true;
        try{
            int recBufSize = AudioRecord.getMinBufferSize(
                    22050,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord mAudioRecord = new AudioRecord(
                    AudioSource.MIC ,
                    22050,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT ,
                    recBufSize);
            mAudioRecord.startRecording();
            //开始录制音频
            if(mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED){
                accessFine =false;
            }else{
                // After a successful start the recorder is released and true is returned, which
                // frees the microphone for later use.
                mAudioRecord.release();
                mAudioRecord = null;
                accessFine= true;
            }
        }catch(Exception e){
            accessFine=false;
        }
        return accessFine;

    }

    private void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("认证结果");
        ImageView imageView = findViewById(R.id.ivBack);
        imageView.setOnClickListener(this);


        TextView authenticatedDefeated_again = findViewById(R.id.authenticatedDefeated_again);
        TextView authenticatedDefeated_humanFace = findViewById(R.id.authenticatedDefeated_humanFace);
        authenticatedDefeated_again.setOnClickListener(this);
        authenticatedDefeated_humanFace.setOnClickListener(this);

    }

    @Override
    public void onClicks(View v) {
        super.onClick(v);
        // Back and retry both close this screen, returning to whichever screen opened it.
        switch (v.getId()) {
            case R.id.ivBack://返回

                finish();

                break;
            case R.id.authenticatedDefeated_again://再试一次
                finish();
                break;
            case R.id.authenticatedDefeated_humanFace://人脸核对
                popupwindow_call();

                break;
            case R.id.call_fause:
                popupwindow_close_call();
                break;
            // callPhone runs before popupwindow_close_call, so the call is placed before the popup
            // closes; call_fause only closes it.
            case R.id.call_true:
                callPhone();
                popupwindow_close_call();
                break;
        }
    }

    @Override
    public void onFaceRecognitionSuccess(FaceRecognitionBean s) {
        // Only code 200 opens FaceRecognitionActivity, passing getData as faceUrl. Any other code
        // shows msg in a toast, where appending an empty string turns a null message into the text
        // null.
        if (s.getCode() == 200) {

                Intent intent = new Intent(AuthenticatedDefeatedActivity.this, FaceRecognitionActivity.class);
                intent.putExtra("faceUrl",s.getData());
                startActivity(intent);


        } else {
            ToastUtils.getInstance(AuthenticatedDefeatedActivity.this).show(s.getMsg() + "", 1000);
        }
    }

    @Override
    public void onFaceRecognitionFailure(String e) {

    }
}
