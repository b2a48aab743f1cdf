/*
 * Models a news detail reply as a list of DataBean, each combining the article header and
 * comments, video info, praise users, related news, tags, linked matches, a vote and a subject.
 * Flags such as isvote and collection are strings, while the praise and comment counts are ints.
 * Only DataBean's praise, DetailNewBean's praisenum, a praise user's head image URL and the three
 * tag fields can be set; everything else is read-only here. praise and praisenum are separate
 * fields, and neither setter updates the other.
 */
package com.example.sodasoccer.bean;

import com.ixmevia.news.domain.SubjectBean;
import java.util.List;

public class NewsDetailResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * isvote and collection are strings, so any check on them compares text rather than
         * testing a boolean.
         */
        private String isvote;
        private String collection;
        /**
         * Article-level counts; DetailNewBean keeps its own praisenum separately.
         */
        private int praise;
        private int commentNum;
        private VoteBean vote;
        /**
         * VoteBean resolves to a type in this package, while SubjectBean is imported from a
         * separate domain package.
         */
        private SubjectBean subject;
        /**
         * Header and comments travel together in one object, so getDetailNew and getComments are
         * both reached through getNewsandcomment, which returns null if the field was never set.
         */
        private NewsandcommentBean newsandcomment;
        /**
         * Video details sit in their own object, which is also null unless assigned.
         */
        private NewAndVideoBean newAndVideo;
        /**
         * These four lists are null rather than empty when unassigned, so callers need a null
         * check before iterating over them.
         */
        private List<PriseUserBean> priseUser;
        private List<RelateNewsBean> relateNews;
        private List<TagsBean> tags;
        private List<NewMatchBean> newMatch;

        public String getIsvote() {
            return isvote;
        }

        public String getCollection() {
            return collection;
        }

        public int getPraise() {
            return praise;
        }

        /**
         * Replaces the count outright; raising it is the caller's job, for example
         * setPraise(getPraise() + 1) turns 12 into 13.
         */
        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public VoteBean getVote() {
            return vote;
        }

        public SubjectBean getSubject() {
            return subject;
        }

        public NewsandcommentBean getNewsandcomment() {
            return newsandcomment;
        }

        public NewAndVideoBean getNewAndVideo() {
            return newAndVideo;
        }

        public List<PriseUserBean> getPriseUser() {
            return priseUser;
        }

        public List<RelateNewsBean> getRelateNews() {
            return relateNews;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public List<NewMatchBean> getNewMatch() {
            return newMatch;
        }

        public static class NewsandcommentBean {

            private DetailNewBean detailNew;
            /**
             * CommentsBean is neither nested here nor imported, so it resolves to a type in this
             * same package.
             */
            private List<CommentsBean> comments;

            public DetailNewBean getDetailNew() {
                return detailNew;
            }

            public List<CommentsBean> getComments() {
                return comments;
            }

            public static class DetailNewBean {

                private String cId;
                private String title;
                private String author;
                private String userHead;
                private String userExplain;
                private String isFocu;
                private String newsType;
                private String coverurl;
                private String publishdate;
                private String readNum;
                /**
                 * praisenum is the only settable field in the header; source and updateNum are
                 * read-only ints that default to 0, while readNum is kept as a string.
                 */
                private int praisenum;
                private int source;
                private int updateNum;

                public String getcId() {
                    return cId;
                }

                public String getTitle() {
                    return title;
                }

                public String getAuthor() {
                    return author;
                }

                public String getUserHead() {
                    return userHead;
                }

                public String getUserExplain() {
                    return userExplain;
                }

                public String getIsFocu() {
                    return isFocu;
                }

                public String getNewsType() {
                    return newsType;
                }

                public String getCoverurl() {
                    return coverurl;
                }

                public String getPublishdate() {
                    return publishdate;
                }

                public String getReadNum() {
                    return readNum;
                }

                public int getPraisenum() {
                    return praisenum;
                }

                public void setPraisenum(int praisenum) {
                    this.praisenum = praisenum;
                }

                public int getSource() {
                    return source;
                }

                public int getUpdateNum() {
                    return updateNum;
                }
            }
        }

        public static class NewAndVideoBean {

            /**
             * Three URL strings plus header and duration; duration is text, so turning it into
             * seconds requires parsing.
             */
            private String url;
            private String playUrl;
            private String titleUrl;
            private String header;
            private String duration;

            public String getUrl() {
                return url;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public String getTitleUrl() {
                return titleUrl;
            }

            public String getHeader() {
                return header;
            }

            public String getDuration() {
                return duration;
            }
        }

        /**
         * Has the implicit no-argument constructor and a setter for its only field, so a caller
         * can build an entry and add it to priseUser.
         */
        public static class PriseUserBean {

            private String headimgurl;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }
        }

        public static class RelateNewsBean {

            /**
             * id and commentNum are ints; title is the only text field.
             */
            private int id;
            private String title;
            private int commentNum;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getCommentNum() {
                return commentNum;
            }
        }

        /**
         * All three fields are settable, so tags can be built or edited locally; the class keeps
         * no link between tagname and distag.
         */
        public static class TagsBean {

            private int id;
            private String tagname;
            private String distag;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTagname() {
                return tagname;
            }

            public void setTagname(String tagname) {
                this.tagname = tagname;
            }

            public String getDistag() {
                return distag;
            }

            public void setDistag(String distag) {
                this.distag = distag;
            }
        }

        public static class NewMatchBean {

            /**
             * id is an int, while matchId, compId and compSeason are strings, so matching against
             * DynamicBean's string matchId is a text comparison.
             */
            private int id;
            private String matchId;
            private String compId;
            private String compSeason;
            private String homeName;
            private String awayName;
            /**
             * A single string for the match time, whereas DynamicBean keeps date and time as two
             * fields.
             */
            private String matchTime;

            public int getId() {
                return id;
            }

            public String getMatchId() {
                return matchId;
            }

            public String getCompId() {
                return compId;
            }

            public String getCompSeason() {
                return compSeason;
            }

            public String getHomeName() {
                return homeName;
            }

            public String getAwayName() {
                return awayName;
            }

            public String getMatchTime() {
                return matchTime;
            }
        }
    }
}
