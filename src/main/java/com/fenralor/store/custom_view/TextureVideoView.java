/*
 * Plays one video from a URI onto a TextureView, stretched to fill the view or cropped to cover
 * it. play() records the request and prepares at once if the surface exists; otherwise
 * onSurfaceTextureAvailable prepares it later. Each prepare first releases the previous player and
 * surface. The player prepares asynchronously, starts itself when ready, and rescales when the
 * video size or the view size changes.
 */
package com.fenralor.store.custom_view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays one video through MediaPlayer on a TextureView. play() starts it once the surface is
 * available; the player is released when the surface goes away or the view is detached.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "TextureVideoView";

    public enum ScaleType {
        CENTER_CROP
    }

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private Context context;
    private Uri uri;
    private boolean looping;
    private ScaleType scaleType;
    /**
     * Set by play and never cleared, so each new surface after a destroy prepares the video again.
     */
    private boolean playRequested;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * Only stores the source, so a player that is already running keeps its old video until the
     * next prepare.
     */
    public void setDataSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        if (mediaPlayer != null) {
            scaleVideo(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }
    }

    public void play() {
        playRequested = true;
        if (isAvailable()) {
            prepare(getSurfaceTexture());
        }
    }

    private void prepare(SurfaceTexture surfaceTexture) {
        // Releasing first means a repeated play() or a new surface never leaves an older player or
        // Surface alive.
        release();
        // With no uri nothing plays, and the old player is already gone.
        if (uri == null) return;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
        } catch (IOException | RuntimeException e) {
            // On failure the new player is released, and no Surface has been made yet.
            Log.e(TAG, "prepare: cannot open " + uri, e);
            release();
            return;
        }
        surface = new Surface(surfaceTexture);
        mediaPlayer.setSurface(surface);
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> scaleVideo(width, height));
        mediaPlayer.setOnPreparedListener(mp -> {
            scaleVideo(mp.getVideoWidth(), mp.getVideoHeight());
            mp.start();
        });
        // This returns at once, and start happens later in the prepared listener.
        mediaPlayer.prepareAsync();
    }

    /**
     * CENTER_CROP scales the picture evenly until it covers the whole view, cutting the overflow
     * at the sides equally. Without a scale type the picture is stretched to the view.
     */
    private void scaleVideo(int videoWidth, int videoHeight) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        Matrix matrix = new Matrix();
        if (scaleType == ScaleType.CENTER_CROP && videoWidth > 0 && videoHeight > 0
                && viewWidth > 0 && viewHeight > 0) {
            // TextureView stretches the video to the view by default, so the matrix scales that
            // stretched picture. Example: view 1080x1920 and video 1920x1080 give scale =
            // max(0.5625, 1.778) = 1.778, then x = 1920*1.778/1080 ≈ 3.16 and y = 1.0, both about
            // the centre.
            float scale = Math.max(viewWidth / videoWidth, viewHeight / videoHeight);
            matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight,
                    viewWidth / 2, viewHeight / 2);
        }
        // An identity matrix restores the plain stretch when no scale type is set or a size is
        // still 0.
        setTransform(matrix);
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (playRequested) {
            prepare(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mediaPlayer != null) {
            scaleVideo(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        release();
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Frees the player when the view leaves the window; release() does nothing for fields that
        // are already null.
        release();
        super.onDetachedFromWindow();
    }
}
