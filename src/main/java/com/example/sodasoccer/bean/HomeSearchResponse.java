/*
 * Declares only nested types: a DataBean that contains the ModulesBean type, which holds a module
 * id and a name. The outer class has no field of either type, so it carries just the inherited
 * response.
 */
package com.example.sodasoccer.bean;

public class HomeSearchResponse extends RBResponse {

    public static class DataBean {

        public static class ModulesBean {

            private String moduleId;
            private String moduleName;

            public String getModuleId() {
                return moduleId;
            }

            public String getModuleName() {
                return moduleName;
            }
        }
    }
}
