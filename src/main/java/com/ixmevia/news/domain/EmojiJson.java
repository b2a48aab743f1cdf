/*
 * Extends RBResponse with a list of Emotion entries, each pairing a name with a URL string.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.RBResponse;

import java.util.List;

public class EmojiJson extends RBResponse {

    public List<Emotion> emotion;

    public class Emotion {

        public String emotionName;
        public String emotionUrl;
    }


}
