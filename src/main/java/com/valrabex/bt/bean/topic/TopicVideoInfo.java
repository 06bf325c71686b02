/*
 * Holds a video link and its duration as a serializable value. The URL starts empty and its setter
 * turns null into an empty string, so getVideo_url never returns null.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class TopicVideoInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String video_url = "";
    private int video_duration;

    public int getVideo_duration() {
        return video_duration;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public void setVideo_url(String video_url) {
        this.video_url = StringUtils.nullToEmpty(video_url);
    }

}
