/*
 * At process start, saves the application context in a static field, initializes utilcodex's Utils
 * with this application and opens qrcode.db. The single DaoSession it builds lasts for the process
 * lifetime, and other code reaches the database through getDaoSession.
 */
package com.lanrilia.qrcode.global;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.lanrilia.qrcode.database.greenDao.db.DaoMaster;
import com.lanrilia.qrcode.database.greenDao.db.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * 全局Application：保存全局context并打开二维码历史数据库
 */
public class MyApplication extends Application {
    public static Context context;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, not an activity, so keeping it in a static field holds no
        // screen in memory.
        context = getApplicationContext();
        // utilcodex finds the app through its own provider, which this manifest does not merge in
        Utils.init(this);
        // Runs on the main thread during startup, so the database file is created or upgraded
        // before the first screen.
        initGreenDao();
    }

    /**
     * 打开数据库 qrcode.db，升级时 DevOpenHelper 会删表重建
     */
    private void initGreenDao() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "qrcode.db");
        // Opens the file, running onCreate the first time to create HISTORY_BEAN.
        Database db = helper.getWritableDb();
        // newSession uses the session identity scope, so a row loaded twice through this session
        // gives the same HistoryBean object.
        daoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
