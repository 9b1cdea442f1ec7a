/*
 * Describes a titled entry that holds either a list of title/link pairs or a single link,
 * depending on which constructor built it. The field not given by that constructor stays null.
 * Callers can tell the two forms apart by checking which one is null.
 */
package com.evdafen.account.data;

import java.io.Serializable;
import java.util.List;

public class FwtkBean implements Serializable {

    public String title;
    public List<InnerBean> datas;
    public String link;

    public FwtkBean(String title, List<InnerBean> datas) {
        this.title = title;
        this.datas = datas;
    }

    public FwtkBean(String title, String link) {
        this.title = title;
        this.link = link;
    }

    /**
     * One title/link pair of the list form. It is static, so it holds no reference to an outer
     * FwtkBean.
     */
    public static class InnerBean implements Serializable {
        public String title;
        public String link;

        public InnerBean(String title, String link) {
            this.title = title;
            this.link = link;
        }
    }
}
