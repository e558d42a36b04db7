// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer, not served by any registry): one
// option handed to the media player.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    private final int category;
    private final String name;
    private final int value;

    public VideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }

    public int getCategory() { return category; }
    public String getName() { return name; }
    public int getValue() { return value; }
}
