// Stand-in for GSYVideoPlayer (not served by any registry): the process-wide player settings and
// the players in use, which releaseAllVideos stops.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.GSYBaseVideoPlayer;
import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private final List<GSYBaseVideoPlayer> players = new ArrayList<>();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public void setOptionModelList(List<VideoOptionModel> list) {
        optionModelList = list;
    }

    public void register(GSYBaseVideoPlayer player) {
        if (!players.contains(player)) players.add(player);
    }

    /**
     * The stub calls release on each player that ran startPlayLogic. GSYVideoPlayer's own method
     * releases its one shared media player instead.
     */
    public static void releaseAllVideos() {
        for (GSYBaseVideoPlayer player : new ArrayList<>(INSTANCE.players)) player.release();
        INSTANCE.players.clear();
    }
}
