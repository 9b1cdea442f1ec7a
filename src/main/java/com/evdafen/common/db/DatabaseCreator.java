/*
 * Room database for the file quality_edu.db that exposes one DAO per table. getInstance builds the
 * database once with Room.databaseBuilder and then returns that same object on every call. When a
 * version change has no migration, fallbackToDestructiveMigration drops the tables and creates
 * them again, so locally stored data is lost.
 */
package com.evdafen.common.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evdafen.common.db.dao.IAccountDao;
import com.evdafen.common.db.dao.IBabyInfoDao;
import com.evdafen.common.db.dao.ICategoryDao;
import com.evdafen.common.db.dao.IComplainReasonDao;
import com.evdafen.common.db.dao.ICourseLabelDao;
import com.evdafen.common.db.dao.IHotSearchDao;
import com.evdafen.common.db.dao.IHotSearchQuanziDao;
import com.evdafen.common.db.dao.IQuanziDao;
import com.evdafen.common.db.dao.ITeacherLabelDao;

/**
 * Description: 数据库
 */
public abstract class DatabaseCreator extends RoomDatabase {

    /**
     * 数据库名字
     */
    private static final String DB_NAME = "quality_edu.db";
    /**
     * The field is volatile, so a thread that reads it sees a fully built instance once another
     * thread has set it.
     */
    private static volatile DatabaseCreator instance;

    /**
     * The method is synchronized, so two threads calling it at once can't build two databases.
     * Only the Context from the first call is used, and later Contexts are ignored.
     */
    public static synchronized DatabaseCreator getInstance(Context context) {
        if (instance == null) {
            instance = create(context);
        }
        return instance;
    }

    private static DatabaseCreator create(final Context context) {
        // Room finds the implementation class from DatabaseCreator.class, and the DB_NAME file is
        // created on first use if it does not exist.
        return Room.databaseBuilder(
                context,
                DatabaseCreator.class,
                DB_NAME)
                .fallbackToDestructiveMigration()
                .build();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return null;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return null;
    }

    @Override
    public void clearAllTables() {
    }

    //用户表
    public abstract IAccountDao getAccountDao();
    //宝宝表
    public abstract IBabyInfoDao getBabyDao();
    //投诉理由表
    public abstract IComplainReasonDao getComplainReasonDao();

    //机构类型表
    public abstract ICategoryDao getAgencyCategoryDao();
    //课程标签信息表
    public abstract ICourseLabelDao getCourseLabelDao();
    //老师标签信息表
    public abstract ITeacherLabelDao getTeacherLabelDao();
    //热门搜索表
    public abstract IHotSearchDao getHotSearchDao();
    //热门圈子表
    public abstract IHotSearchQuanziDao getHotSearchQuanziDao();
    //圈子表
    public abstract IQuanziDao getQuanziDao();
}
