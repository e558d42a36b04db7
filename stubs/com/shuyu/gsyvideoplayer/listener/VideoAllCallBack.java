// Stand-in for GSYVideoPlayer (not served by any registry): playback events.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);
    void onAutoComplete(String url, Object... objects);
}
