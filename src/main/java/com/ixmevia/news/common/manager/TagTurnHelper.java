/*
 * Parses tag strings in two shapes to get a display title, a logo URL, or a page to open. In the
 * first shape the tag holds "%": it must split into exactly two pieces on "%", giving a channel
 * name with "$" removed and an image URL. Otherwise the tag must split into exactly two pieces on
 * "$". The second piece is a title, and the first may be "type#id#compId", where type 2 means a
 * team and type 3 means a player. For example, "2#15#8$Team" gives title "Team", the team logo
 * built from 15, and a team page with teamid 15 and compid 8.
 */
package com.ixmevia.news.common.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.NewPlayerActivity;
import com.example.sodasoccer.ui.activity.NewTeamActivity;
import com.example.sodasoccer.ui.activity.NewsActivity;

/**
 * 标签解析与跳转
 */
public class TagTurnHelper {
    /**
     * Created on first request; getInstance is synchronized, so only one instance is ever made.
     */
    private static TagTurnHelper tagTurnHelper;

    private TagTurnHelper() {
    }

    public static synchronized TagTurnHelper getInstance() {
        if (tagTurnHelper == null) {
            tagTurnHelper = new TagTurnHelper();
        }
        return tagTurnHelper;
    }

    /**
     * @param tag
     * @return title
     */
    public String getTagTitle(String tag) {
        // Returns "快讯" when the tag is empty, has the wrong number of pieces, or throws while
        // parsing.
        try {
            if (!TextUtils.isEmpty(tag)) {
                if (tag.contains("%")) {
                    String[] splits = tag.split("%");
                    if (splits.length == 2) {
                        // 频道
                        return splits[0].replace("$", "");
                    }
                } else {
                    // String.split drops trailing empty pieces, so "abc$" gives one piece and
                    // falls through to the default title.
                    String[] splits = tag.split("\\$");
                    if (splits != null && splits.length > 0 && splits.length == 2) {
                        return splits[1];
                    }
                }
            }
        } catch (Exception e) {
        }
        return "快讯";
    }

    /**
     * @param tag
     * @return imageUrl
     */
    public String getImageUrl(String tag) {
        // Returns an empty string when the tag yields no URL.
        try {
            if (!TextUtils.isEmpty(tag)) {
                if (tag.contains("%")) {
                    String[] splits = tag.split("%");
                    if (splits.length == 2) {
                        // 频道
                        return splits[1];
                    }
                } else {
                    String[] splits = tag.split("\\$");
                    if (splits != null && splits.length > 0 && splits.length == 2) {
                        // The first piece must split into exactly three parts on "#"; any type
                        // other than 2 or 3 yields no URL.
                        String[] splits2 = splits[0].split("#");
                        if (splits2 != null && splits2.length == 3) {
                            // 1文章 2球队 3球员
                            if ("2".equals(splits2[0])) {
                                // The id is placed into the team logo path; the player branch
                                // below uses the player path instead.
                                return String.format("https://cdn.example/app/teamLogo/%s.png", splits2[1]);
                            } else if ("3".equals(splits2[0])) {
                                return String.format("https://cdn.example/app/player/%s.png", splits2[1]);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Unlike the other two methods, this one has no try block, so parsing errors reach the caller;
     * malformed tags or types other than 2 and 3 open nothing.
     */
    public static void setOnLogoClick(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (tag.contains("%")) {
                String[] splits = tag.split("%");
                if (splits.length == 2) {
                    // 频道
                    Intent intent = new Intent(App.application, NewsActivity.class);
                    // The application context is not an activity, so Android needs the new-task
                    // flag to start an activity from it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("name", splits[0].replace("$", ""));
                    App.application.startActivity(intent);
                }
            } else {
                String[] splits = tag.split("\\$");
                if (splits != null && splits.length > 0 && splits.length == 2) {
                    //1文章 2球队 3球员
                    if (splits[0].contains("#")) {
                        String[] splits2 = splits[0].split("#");
                        if (splits2 != null && splits2.length == 3) {
                            // 1文章 2球队 3球员
                            if ("2".equals(splits2[0])) {
                                Intent intent = new Intent(App.application, NewTeamActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("teamid", splits2[1]);
                                intent.putExtra("compid", splits2[2]);
                                App.application.startActivity(intent);
                            } else if ("3".equals(splits2[0])) {
                                Intent intent = new Intent(App.application, NewPlayerActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The player page receives only the id; the third "#" part is not
                                // passed.
                                intent.putExtra("playid", splits2[1]);
                                App.application.startActivity(intent);
                            }
                        }
                    } else {
                        Intent intent = new Intent(App.application, NewsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("name", splits[1]);
                        App.application.startActivity(intent);
                    }
                }
            }
        }
    }
}
