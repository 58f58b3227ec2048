/*
 * Exposes init as the one entry point; it calls DBCore.init with the context and then enables
 * DBCore's query-builder logging.
 */
package com.cydevex.greendao;

import android.content.Context;

public class DBinit {

    public static void init(Context context) {
        initDataBase(context);
    }

    private static void initDataBase(Context context) {
        DBCore.init(context);
        DBCore.enableQueryBuilderLog();
    }

}
