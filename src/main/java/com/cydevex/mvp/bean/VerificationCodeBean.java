/*
 * Read-only holder for the picture-code reply: a success flag and message at the top, and the two
 * picture strings under results.
 */
package com.cydevex.mvp.bean;

/**
 * Picture code reply (base/users/auth/code/picture). codePicture is a Base64 image.
 */
public class VerificationCodeBean {

    private boolean success;
    private String msg;
    private ResultsBean results;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private String tokenPicture;
        /**
         * Must be Base64-decoded into bytes before it can be shown as a bitmap.
         */
        private String codePicture;

        public String getTokenPicture() {
            return tokenPicture;
        }

        public String getCodePicture() {
            return codePicture;
        }
    }
}
