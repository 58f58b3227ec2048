/*
 * Read-only holder for the upload reply; results stays null when the reply has none.
 */
package com.cydevex.mvp.bean;

/**
 * Reply of base/audit/file/upload: results is the stored file's token.
 */
public class UpLoadPicBean {

    private String results;

    public String getResults() {
        return results;
    }
}
