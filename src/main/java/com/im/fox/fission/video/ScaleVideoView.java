/*
 * Owns one MediaPlayer for its whole life and routes its frames to this view's SurfaceTexture once
 * that texture is available. Callers set the source, volume and looping, call prepare with a
 * listener and call start from it; whenever the video size or the view size changes, a transform
 * matrix scales the image to cover the view. Detaching releases the player, so the view cannot
 * play again afterwards.
 */
package com.im.fox.fission.video;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/** Plays a video file scaled to fill the view (cropping the overflow). */
public class ScaleVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private final MediaPlayer player = new MediaPlayer();
    private Surface surface;

    public ScaleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
        player.setOnVideoSizeChangedListener((mp, width, height) -> scaleToFill(width, height));
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void prepare(MediaPlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    private void scaleToFill(int videoWidth, int videoHeight) {
        if (videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The larger of the two ratios makes the video cover the view. For a 1080×1920 view and
        // 1920×1080 video: max(0.5625, 1.78) = 1.78, so the video becomes 3413×1920 and its sides
        // are cropped.
        float scale = Math.max((float) getWidth() / videoWidth, (float) getHeight() / videoHeight);
        Matrix matrix = new Matrix();
        // TextureView already stretches each frame to the view, so each axis is rescaled relative
        // to that stretch, here 3.16 across and 1.0 down, about the centre.
        matrix.setScale(videoWidth * scale / getWidth(), videoHeight * scale / getHeight(), getWidth() / 2f, getHeight() / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        scaleToFill(player.getVideoWidth(), player.getVideoHeight());
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        player.setSurface(null);
        surface.release();
        // Returning true lets the view release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        player.release();
        super.onDetachedFromWindow();
    }
}
