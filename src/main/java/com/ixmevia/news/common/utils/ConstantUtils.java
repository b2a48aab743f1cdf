/*
 * Small helpers for the news screens. They pick a drawable by a stored type setting, trim text to
 * three laid-out lines with a half-width ellipsis on the third, parse numbers with a 0 fallback
 * and check hex colours. BallLogo reads tag strings in which a leading "2#" or "3#" marks a team
 * or player with "#"-separated ids, "$" starts a display name and "%" starts a logo URL.
 * getSubstringContent and isSubstringCotent measure text the same way through textLayout, so they
 * agree on when an ellipsis is added.
 */
package com.ixmevia.news.common.utils;

import android.content.Intent;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.NewCoachActivity;
import com.example.sodasoccer.ui.activity.NewPlayerActivity;
import com.example.sodasoccer.ui.activity.NewTeamActivity;
import com.example.sodasoccer.ui.activity.NewsActivity;
import com.example.sodasoccer.utils.PrefUtils;

import java.util.regex.Pattern;

public class ConstantUtils {

    /**
     * Folds the stored type into a drawable suffix: 1 becomes 0, 2, 3 and 7 become 1, and 5 and 6
     * become 5, while any other value, including the default "0", is kept as it is. For example,
     * resourceId "ball" with a stored "3" looks up ball_1, and the result is 0 if no such drawable
     * exists.
     */
    public static int getImageByType(String resourceId) {
        String type = PrefUtils.getString("default_cateimag_etype", "0");
        switch (type) {
            case "1":
                type = "0";
                break;
            case "5":
                type = "5";
                break;
            case "6":
                type = "5";
                break;
            case "2":
                type = "1";
                break;
            case "3":
                type = "1";
                break;
            case "7":
                type = "1";
                break;

        }
        return AppUtils.getResourceImage(resourceId + "_" + type);
    }


    /**
     * @param content   要截取的字符串
     * @param width     textview的宽度
     * @param padLeft   textview的paddingleft
     * @param padRight  textview的paddingright
     * @param paint     textPaint
     * @return
     * @Description 这里的截取规则是分三行显示， 第三行截取，截取的规则是，50%的字符+"..."
     */
    public static String getSubstringContent(String content, int width,int padLeft,int padRight,TextPaint paint){
        // Text that fits in two lines is returned unchanged, and anything past the third line is
        // always dropped. For example, with width 600 and padding 20 on each side, the text is
        // laid out at 560 px and the third line is measured again at 280 px. If the third line
        // wraps at that width, it is cut to its first half-width line and "..." is added. Null,
        // empty input or any exception returns content as given.
        try {
            if (!TextUtils.isEmpty(content)){
                Layout fLayout = textLayout(content,width-padLeft-padRight,paint);
                int lineCount = fLayout.getLineCount();
                if (lineCount > 2){
                    String oneString = content.substring(0,fLayout.getLineEnd(0));
                    String twoString = content.substring(fLayout.getLineEnd(0),fLayout.getLineEnd(1));
                    String thirdText = content.substring(fLayout.getLineEnd(1),fLayout.getLineEnd(2));

                    Layout tLayout = textLayout(thirdText,(width-padLeft-padRight)/2,paint);
                    if (tLayout.getLineCount() > 1) {
                        thirdText = thirdText.substring(0, tLayout.getLineEnd(0)) + "...";
                    }
                    return oneString+twoString+thirdText;
                }else {
                    return content;
                }
            }else {
                return content;
            }
        }catch (Exception e){
            return content;
        }

    }

    /**
     * 判断字符串是否显示一半
     * @param content
     * @return
     */
    public static boolean isSubstringCotent(String content, int width,int padLeft,int padRight,TextPaint paint){
        // Returns true exactly when getSubstringContent would add "...", using the same widths and
        // the same half-width test on the third line. A change to one method must be copied into
        // the other.
        try {
            if (!TextUtils.isEmpty(content)){
                Layout fLayout = textLayout(content,width-padLeft-padRight,paint);
                int lineCount = fLayout.getLineCount();
                if (lineCount > 2){
                    String thirdText = content.substring(fLayout.getLineEnd(1),fLayout.getLineEnd(2));
                    Layout tLayout = textLayout(thirdText,(width-padLeft-padRight)/2,paint);
                    if (tLayout.getLineCount() > 1) {
                        return true;
                    }else {
                        return false;
                    }

                }else {
                    return false;
                }
            }else {
                return false;
            }
        }catch (Exception e){
            return false;
        }

    }
    /**
     * Lays text out with no extra line spacing and no font padding, so line ends match a plain
     * TextView. Both callers catch any exception it throws.
     */
    private static Layout textLayout(CharSequence text, int width, TextPaint paint) {
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
    }


    /**
     * Null, empty or non-numeric text such as "12a" gives 0, so a result of 0 cannot tell bad
     * input apart from a real "0".
     */
    public static int parseInt(String value){
        int result = 0;
        try {

            result = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same fallback as parseInt: overflow, null or bad text gives 0 and prints the stack trace.
     */
    public static long parseLong(String value){
        long result = 0;
        try {
            result = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The whole string must be "#" followed by exactly six hex digits. "#FFF" and eight-digit
     * forms such as "#80FFFFFF" are rejected, as are null and empty input.
     */
    public static boolean checkColor(String colorValue) {
        String patter = "\\#[0-9a-fA-F]{6}";

        if (TextUtils.isEmpty(colorValue)) {
            return false;
        }

        return Pattern.matches(patter, colorValue);
    }

    public static class BallLogo {

        /**
         * The "%" check comes first, so "2#10#5%x" returns "x" and not a built URL. A team or
         * player tag with no second field throws inside the try and returns "".
         */
        public static String ballLogo(String tags) {
            String teamLogo = "";
            try {
                if (!TextUtils.isEmpty(tags)) {
                    if (tags.contains("%")) {
                        teamLogo = tags.substring(tags.indexOf("%") + 1, tags.length());
                    } else {

                        if (tags.startsWith("2#") || tags.startsWith("3#")) {
                            //序号，球队id/球员id，#，联赛id
                            String[] tsId = tags.split("#");
                            String teamCode = tsId[0];

                            if ("2".equals(teamCode)) {
                                teamLogo = String.format(
                                        "https://kickball.example/app/teamLogo/%s.png",
                                        tsId[1]);
                            } else if ("3".equals(teamCode)) {
                                teamLogo = String.format(
                                        "https://kickball.example/app/player/%s.png",
                                        tsId[1]);
                            }

                        }
                    }
                }
            }catch (Exception e){
            }
            return teamLogo;
        }

        /**
         * "2#10#5$Team%logo" gives "Team". If "%" comes before "$", substring throws and the
         * default name is kept.
         */
        public static String ballName(String tags) {
            String teamName = "快讯";
            try {
                if (!TextUtils.isEmpty(tags)) {
                    if (tags.contains("$") && !tags.contains("%")) {
                        teamName = tags.substring(tags.indexOf("$") + 1, tags.length());
                    } else if (tags.contains("$") && tags.contains("%")) {
                        teamName = tags.substring(tags.indexOf("$") + 1, tags.indexOf("%"));
                    }
                }
            }catch (Exception e){

            }
            return teamName;
        }

        /**
         * All launches use the application context, which is why each intent sets
         * FLAG_ACTIVITY_NEW_TASK. Missing fields, such as "2#10" with no league id, throw inside
         * the try and nothing is started.
         */
        public static void ballClick(String tags) {

            if (!TextUtils.isEmpty(tags)) {
                try {
                    if (tags.startsWith("2#") || tags.startsWith("3#")) {
                        //序号，球队id/球员id，#，联赛id
                        String[] tsId = tags.split("#");
                        String teamCode = tsId[0];

                        // For "2#10#5", teamid is "10" and compid is "5".
                        if ("2".equals(teamCode)) {
                            Intent intent1 = new Intent(App.application, NewTeamActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("teamid", tsId[1]);
                            intent1.putExtra("compid", tsId[2]);
                            App.application.startActivity(intent1);
                        } else if ("3".equals(teamCode)) {
                            // A "3#" tag opens the coach screen only if it contains "coach", and
                            // the player screen only if it contains "player"; with neither,
                            // nothing opens.
                            if (tags.contains("coach")) {
                                Intent intent2 = new Intent(App.application, NewCoachActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent2.putExtra("playid", tsId[1]);
                                App.application.startActivity(intent2);
                            } else if (tags.contains("player")) {
                                Intent intent = new Intent(App.application, NewPlayerActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("playid", tsId[1]);
                                App.application.startActivity(intent);
                            }
                        }

                    } else {

                        if (tags.contains("%")) {

                            if (tags.contains("$")) {
                                Intent intent = new Intent(App.application, NewsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("name", tags.substring(tags.indexOf("$") + 1, tags.indexOf("%")));
                                App.application.startActivity(intent);

                            }

                        } else {
                            // Without "$", the split has a single element, tsId[1] throws, and the
                            // catch leaves the click with no effect.
                            String[] tsId = tags.split("\\$");
                            Intent intent = new Intent(App.application, NewsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("name", tsId[1]);
                            App.application.startActivity(intent);
                        }

                    }
                }catch (Exception e){

                }

            }
        }

    }
}
