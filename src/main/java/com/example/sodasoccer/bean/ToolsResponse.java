/*
 * Adds a list of ToolslistBean groups to RBResponse, each with a name and a list of ToollistBean
 * tools. Tools carry display, link, permission and share strings. Six of them (name, hname,
 * image2, url2, isShare and shareUrl) have setters and can change after loading. The other five
 * (power, minVersion, shareTitle, shareDesc and shareImage) stay read-only.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class ToolsResponse extends RBResponse {

    private List<ToolslistBean> toolslist;

    public List<ToolslistBean> getToolslist() {
        return toolslist;
    }

    public static class ToolslistBean {

        private String name;
        private List<ToollistBean> toollist;

        public String getName() {
            return name;
        }

        public List<ToollistBean> getToollist() {
            return toollist;
        }

        public static class ToollistBean {

            private String name;
            private String hname;
            private String image2;
            private String url2;
            private String power;
            /**
             * minVersion is a String. Comparing two versions as text puts "10" before "9", so
             * compare them part by part as numbers.
             */
            private String minVersion;
            /**
             * isShare is a String, so it is tested by its text rather than as a boolean.
             */
            private String isShare;
            private String shareUrl;
            private String shareTitle;
            private String shareDesc;
            private String shareImage;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHname() {
                return hname;
            }

            public void setHname(String hname) {
                this.hname = hname;
            }

            public String getImage2() {
                return image2;
            }

            public void setImage2(String image2) {
                this.image2 = image2;
            }

            public String getUrl2() {
                return url2;
            }

            public void setUrl2(String url2) {
                this.url2 = url2;
            }

            public String getPower() {
                return power;
            }

            public String getMinVersion() {
                return minVersion;
            }

            public String getIsShare() {
                return isShare;
            }

            /**
             * Setting isShare does not touch shareUrl or the other share fields, so those must be
             * kept consistent by hand.
             */
            public void setIsShare(String isShare) {
                this.isShare = isShare;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public String getShareDesc() {
                return shareDesc;
            }

            public String getShareImage() {
                return shareImage;
            }
        }
    }
}
