// YouMe IM replacement (in memory, one client): the body of an audio message (type 5); this replacement records no audio.
package com.youme.imsdk;

public class YIMMessageBodyAudio {
    private final int audioTime;
    private final String text;
    private final String param;

    public YIMMessageBodyAudio(int audioTime, String text, String param) {
        this.audioTime = audioTime;
        this.text = text;
        this.param = param;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public String getText() {
        return text;
    }

    public String getParam() {
        return param;
    }
}
