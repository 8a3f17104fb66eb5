package com.android.common.page;

import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.widget.CircleBarView;
import com.zenrador.fission.GameViewImpl;
import com.zenrador.fission.ImageLoader;
import com.zenrador.fission.R;
import com.zenrador.ga.dialog.DialogPage;
import com.im.fox.fission.video.ScaleVideoView;
import com.im.pro.share.data.CrossData;

import unnamed.FissionEventTracker;

// 主要展示视频的Dialog
public class ShareCrossInfoDialog extends DialogPage {
    private CrossData crossData;
    private ScaleVideoView videoView;
    private CircleBarView countdownBar;
    // 视频观看的默认时长
    private int countdownSeconds = 5;

    private void onVideoClick(View view) {
        openAppAndClose();
    }

    private void openAppAndClose() {
        FissionEventTracker.trackGroup(crossData.getId());
        GameViewImpl.getInstance().openCrossApp(crossData.getId());
        finish();
    }

    private void completeAndClose() {
        FissionEventTracker.trackStep(crossData.getId());
        GameViewImpl.getInstance().finishCrossPromotion(crossData.getId());
        finish();
    }

    private void onSkipClick(View view) {
        openAppAndClose();
    }

    private void onBarClick(View view) {
        if (isCancelable()) {
            completeAndClose();
        }
    }

    @Override
    public void onBack() {
        super.onBack();
        completeAndClose();
    }

    @Override
    public void onCreatePage(Bundle savedInstanceState) {
        setContentView(R.layout.share_cro_page_info);
        initViews();
    }

    @Override
    public void setParams(Object[] objects) {
        crossData = (CrossData) objects[0];
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void initViews() {
        countdownBar = bindClick(R.id.share_bar_close, view -> onBarClick(view));
        View container = bindClick(R.id.share_video_parent, view -> onVideoClick(view));
        ImageView imageView = container.findViewById(R.id.share_video_hold);
        TextView skipView = bindClick(R.id.share_okBtn, view -> onSkipClick(view));
        skipView.setText(getString(R.string.share_cro_info_btn_play));

        TextView titleView = findViewById(R.id.share_pro_title);
        if (null != titleView) {
            titleView.setText(crossData.getAppName());
        }


        if (null != countdownBar) {
            setCancelable(false);
            countdownBar.setBackground(null);
            countdownBar.setMaxNum(countdownSeconds);
            countdownBar.setOnAnimationListener(new CircleBarView.OnAnimationListener() {
                @Override
                public String getProgressText(float currentPercent, float progressPercent, float maxAngle) {
                    if (1f == currentPercent) {
                        try {
                            setCancelable(true);
                            if (null != countdownBar) {
                                countdownBar.finishCountdown();
                                countdownBar.setBackground(getResources().getDrawable(R.drawable.share_cro_ico_close));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        return "";
                    }
                    int max = (int) (((1f - currentPercent) * countdownSeconds + 1f) / 1f);
                    return (max) + "";
                }

                @Override
                public void onDrawProgress(Paint paint, float currentPercent, float progressPercent, float maxAngle) {

                }
            });
            countdownBar.setTextView(countdownBar);
            countdownBar.startCountdown(countdownSeconds, countdownSeconds * 1000);
        } else {
            setCancelable(true);
        }

        ImageLoader.loadImage(this, imageView, crossData.getImgDef());

        videoView = findViewById(R.id.share_video_view);
        imageView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(crossData.getVideoPath())) {
            try {
                videoView.setDataSource(crossData.getVideoPath());
                videoView.setVolume(0.8f, 0.8f);
                videoView.setLooping(true);
                videoView.prepare(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        if (!isFinishing()) {
                            imageView.setVisibility(View.GONE);
                            videoView.start();
                        }
                    }
                });
            } catch (Throwable e) {
            }
        }
        GameViewImpl.getInstance().clearState();
        FissionEventTracker.trackWithCode(crossData.getId());
    }
}
