/*
 * Serializable two-level grouping: a top entry with a c1 number and c1_name holds a list of
 * ChildrenBean entries, each carrying its own c2, c2_name and project_id.
 */
package com.evdafen.yxtest.data;

import java.io.Serializable;
import java.util.List;

public class TestCategorisBean implements Serializable {

    private int c1;
    private String c1_name;
    /**
     * Stored and returned by reference and null until setChildren is called; nothing checks for
     * duplicate c2 values within the list.
     */
    private List<ChildrenBean> children;

    public int getC1() {
        return c1;
    }

    public void setC1(int c1) {
        this.c1 = c1;
    }

    public String getC1_name() {
        return c1_name;
    }

    public void setC1_name(String c1_name) {
        this.c1_name = c1_name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * Static nested type, so an entry can be created without a parent and is tied to one only by
     * being added to its children list.
     */
    public static class ChildrenBean implements Serializable {

        private int c2;
        private String c2_name;
        private int project_id;

        public int getC2() {
            return c2;
        }

        public void setC2(int c2) {
            this.c2 = c2;
        }

        public String getC2_name() {
            return c2_name;
        }

        public void setC2_name(String c2_name) {
            this.c2_name = c2_name;
        }

        public int getProject_id() {
            return project_id;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }
    }
}
