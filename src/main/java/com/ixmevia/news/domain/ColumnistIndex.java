/*
 * Holds a status code, a message and a list of DataBean, each of which lists ModulesBean entries
 * with an id, a name and a type.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.RBResponse;

import java.util.List;

public class ColumnistIndex extends RBResponse {

    public String statusCode;
    public String msg;
    public List<DataBean>  data;

    /**
     * Both nested classes are inner, not static, so code that creates one needs an enclosing
     * ColumnistIndex instance, as in index.new DataBean().
     */
    public class DataBean {
        public List<ModulesBean> modules;

    }

   public class ModulesBean {

        public String moduleId;
        public String moduleName;
        public String type;
    }

}
