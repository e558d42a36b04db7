// Stand-in for GSYVideoPlayer (not served by any registry): a player view with a cover (thumb),
// a title and a back button. Decoding and drawing video is a device this stand-in does not have:
// the player keeps its url and its playing/paused/looping state and reports onPrepared on start.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class GSYBaseVideoPlayer extends FrameLayout {
    private final FrameLayout thumb;
    private final TextView title;
    private final ImageView back;
    private String url;
    private boolean playing;
    private boolean looping;
    private boolean touchWiget = true;
    private boolean touchWigetFull = true;
    private boolean rotateViewAuto = true;
    private GSYVideoProgressListener progressListener;
    private VideoAllCallBack callBack;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        back = new ImageView(context);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title.setText(title);
        return url != null;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        if (view != null) thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() { return title; }
    public ImageView getBackButton() { return back; }
    public void setIsTouchWiget(boolean touch) { touchWiget = touch; }
    public void setIsTouchWigetFull(boolean touch) { touchWigetFull = touch; }
    public void setRotateViewAuto(boolean auto) { rotateViewAuto = auto; }
    public void setLooping(boolean looping) { this.looping = looping; }
    public boolean isPlaying() { return playing; }
    /**
     * The stub keeps the listener but never calls it, so no playback progress is ever reported,
     * unlike GSYVideoPlayer, which reports progress while a video plays.
     */
    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) { progressListener = listener; }
    public void setVideoAllCallBack(VideoAllCallBack callBack) { this.callBack = callBack; }

    /**
     * The stub decodes nothing, so onPrepared fires at once on the calling thread. GSYVideoPlayer
     * calls it only after its media kernel has prepared the video.
     */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) return;
        GSYVideoManager.instance().register(this);
        playing = true;
        if (callBack != null) callBack.onPrepared(url);
    }

    public void onVideoPause() {
        playing = false;
    }

    public void onVideoResume() {
        if (url != null && !url.isEmpty()) playing = true;
    }

    public void release() {
        playing = false;
    }
}
