// Stand-in for GSYVideoPlayer (not served by any registry): a media player kernel.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
