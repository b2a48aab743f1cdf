/*
 * Carries one news item, its counters, author list, share settings and a list of ModulesBean
 * entries, added to whatever RBResponse holds. Most fields go through getter and setter pairs, but
 * the share fields are public with no accessors, and authors has only a getter over a list created
 * with the object. toString gives a partial text view of the item. Both NewsBean and ModulesBean
 * implement Serializable.
 */
package com.example.sodasoccer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsBean extends RBResponse implements Serializable {


    private String moduleIdent;
    private String istop;
    /**
     * praisenum, stepnum, readNum, commentNum, id and remark1 are ints, so an unset one reads 0
     * rather than null, and a caller cannot tell a value that was never set from a real zero.
     */
    private int praisenum;
    private int stepnum;
    /**
     * Starts as an empty ArrayList and no method reassigns it, so getAuthorsBean never returns
     * null; the only way to fill it through this class is to change the list that getter returns.
     */
    private List<AuthorsBean> authors = new ArrayList<>();

    private int readNum;
    private String publishdate;
    private int commentNum;
    private String content;
    private int id;
    private String author;
    private String title;
    private String titleurl;
    private String hurl;
    private String hshareurl;
    private String organ;
    private String ispublish;
    private String coverurl;
    private String timetask;
    /**
     * Typed List<?>, so elements can be read only as Object, and nothing except null can be added
     * through this reference.
     */
    private List<?> tags;
    private int remark1;
    private String minTime;
    /**
     * newType and newsType are separate fields with separate accessors; neither is copied to the
     * other.
     */
    private String newType;
    private String source;
    private String headUrl;
    private String newsType;

    private String livehead;//		直播头图	string	可选

    private String liveid;//	直播id	String	可选

    private String answerUrl;
    private String duration;
    /**
     * These seven fields are public with no getters or setters, so code reads and writes them
     * directly; hUrl differs from the private hurl only in case, so getHurl and setHurl never
     * touch hUrl.
     */
    public String isShare;
    public String loadTitle;
    public String hUrl;
    public String shareTitle;
    public String shareDesc;
    public String shareUrl;
    public String shareImage;
    private List<ModulesBean> modules;

    public String getAnswerUrl() {
        return answerUrl;
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }

    /**
     * Named getAuthorsBean rather than getAuthors, and returns the live list, not a copy, so
     * additions through it change this bean.
     */
    public List<AuthorsBean> getAuthorsBean()
    {
        return authors;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getHurl() {
        return hurl;
    }

    public void setHurl(String hurl) {
        this.hurl = hurl;
    }

    public String getHshareurl() {
        return hshareurl;
    }

    public void setHshareurl(String hshareurl) {
        this.hshareurl = hshareurl;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getLivehead() {
        return livehead;
    }

    public void setLivehead(String livehead) {
        this.livehead = livehead;
    }

    public String getLiveid()
    {
        return liveid;
    }

    public void setLiveid(String liveid)
    {
        this.liveid = liveid;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getNewType() {
        return newType;
    }

    public void setNewType(String newType) {
        this.newType = newType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getMinTime() {
        return minTime;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    public String getIstop() {
        return istop;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public String getTitleurl() {
        return titleurl;
    }

    public void setTitleurl(String titleurl) {
        this.titleurl = titleurl;
    }

    public int getRemark1() {
        return remark1;
    }

    public void setRemark1(int remark1) {
        this.remark1 = remark1;
    }

    public String getModuleIdent() {
        return moduleIdent;
    }

    public void setModuleIdent(String moduleIdent) {
        this.moduleIdent = moduleIdent;
    }

    public int getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(int praisenum) {
        this.praisenum = praisenum;
    }

    public int getStepnum() {
        return stepnum;
    }

    public void setStepnum(int stepnum) {
        this.stepnum = stepnum;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimetask() {
        return timetask;
    }

    public void setTimetask(String timetask) {
        this.timetask = timetask;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getIspublish() {
        return ispublish;
    }

    public void setIspublish(String ispublish) {
        this.ispublish = ispublish;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public List<?> getTags() {
        return tags;
    }

    public void setTags(List<?> tags) {
        this.tags = tags;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }

    public void setModules(List<ModulesBean> modules) {
        this.modules = modules;
    }

    @Override
    public String toString() {
        // Includes moduleIdent, istop, the praise, step and comment counters, content, id, title,
        // modules and a few more, but leaves out readNum, authors, the share fields and the live
        // fields, among others. The author value appears under the label intelligent, so an item
        // with id 7, no author and title "Goal" prints id=7, intelligent='null', title='Goal'.
        // Modules print through List.toString, and ModulesBean does not override toString, so each
        // module appears in Object's default class-and-hash form.
        return "NewsBean{" +
                "moduleIdent='" + moduleIdent + '\'' +
                ", istop='" + istop + '\'' +
                ", praisenum=" + praisenum +
                ", stepnum=" + stepnum +
                ", publishdate='" + publishdate + '\'' +
                ", commentNum=" + commentNum +
                ", content='" + content + '\'' +
                ", id=" + id +
                ", intelligent='" + author + '\'' +
                ", title='" + title + '\'' +
                ", timetask='" + timetask + '\'' +
                ", organ='" + organ + '\'' +
                ", ispublish='" + ispublish + '\'' +
                ", coverurl='" + coverurl + '\'' +
                ", tags=" + tags +
                ", remark1=" + remark1 +
                ", titleurl='" + titleurl + '\'' +
                ", minTime='" + minTime + '\'' +
                ", modules=" + modules +
                '}';
    }

    /**
     * Static nested, so it needs no enclosing NewsBean; every field except modulename is an int,
     * so unset numbers read 0.
     */
    public static class ModulesBean implements Serializable {

        private int id;
        private String modulename;
        /**
         * Kept as an int rather than a boolean, and the class gives no meaning to its values.
         */
        private int isshow;
        private int module_type;
        /**
         * Stored as given; nothing here orders the modules list by it.
         */
        private int sorts;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModulename() {
            return modulename;
        }

        public void setModulename(String modulename) {
            this.modulename = modulename;
        }

        public int getIsshow() {
            return isshow;
        }

        public void setIsshow(int isshow) {
            this.isshow = isshow;
        }

        public int getModule_type() {
            return module_type;
        }

        public void setModule_type(int module_type) {
            this.module_type = module_type;
        }

        public int getSorts() {
            return sorts;
        }

        public void setSorts(int sorts) {
            this.sorts = sorts;
        }
    }
}
