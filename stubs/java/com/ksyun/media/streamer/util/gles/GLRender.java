// Stand-in for the KSY streamer's GLRender (not served): the preview renderer; nothing is drawn here.
package com.ksyun.media.streamer.util.gles;

public class GLRender {
}
