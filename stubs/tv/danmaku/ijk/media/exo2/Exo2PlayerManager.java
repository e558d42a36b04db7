// Stand-in for GSYVideoPlayer's ExoPlayer kernel (not served by any registry); the video
// decoding itself is a device this stand-in does not have.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
}
