/*
 * Serializable set of public fields carrying a finished stream's anchor, duration, share texts and
 * ids, so it can be passed in an Intent or Bundle.
 */
package com.example.b_common.domain;

import java.io.Serializable;

/**
 * 直播结束页参数，params_live_type 区分主播与观众
 */
public class LiveEndBean implements Serializable {
    public String params_anchor_name;
    public String params_anchor_headurl;
    public String params_live_long;
    public String params_share_title;
    public String params_share_message;
    public String params_share_url;
    public String params_match_id;
    public String params_live_id;
    public int params_live_type;
}
