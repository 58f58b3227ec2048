/*
 * Holds a display name and three boolean flags for a list item, each read and written through a
 * plain accessor with no logic.
 */
package com.cydevex.mvp.bean;

public class FlagBean {
    private String name;
    private boolean beforeFlag;//是否换时间条目左右属性
    private boolean parentFlag;//父条目flag，如果是true 向上箭头，否则向下箭头
    private boolean isShowTimeSolt;//是否要隐藏item

    public String getName () {
        return name;
    }

    public void setName (String name) {
        this.name = name;
    }

    public boolean isBeforeFlag () {
        return beforeFlag;
    }

    public void setBeforeFlag (boolean beforeFlag) {
        this.beforeFlag = beforeFlag;
    }

    public boolean isParentFlag () {
        return parentFlag;
    }

    public void setParentFlag (boolean parentFlag) {
        this.parentFlag = parentFlag;
    }

    public boolean isShowTimeSolt () {
        return isShowTimeSolt;
    }

    /**
     * The parameter name lacks the is prefix, so the assignment reaches the field isShowTimeSolt
     * without a this qualifier.
     */
    public void setShowTimeSolt (boolean showTimeSolt) {
        isShowTimeSolt = showTimeSolt;
    }
}
