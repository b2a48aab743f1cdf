// Stand-in for the KSY streamer's ImgTexFilterMgt (not served): picks the beauty filter; there is
// no camera image here to filter.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgTexFilterMgt {

    public void setFilter(GLRender render, int type) {
    }
}
