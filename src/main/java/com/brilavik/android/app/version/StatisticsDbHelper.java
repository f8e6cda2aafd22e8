/*
 * Stores user behaviour tracking records in a local SQLite table and moves them through a life
 * cycle kept in the state column. saveStatistics turns each map in a list into one row marked
 * "now". markNowAsBefore relabels every "now" row as "before". queryBeforeRecords returns the
 * "before" rows keyed by id, and deleteBeforeRecords removes them, so rows saved after the relabel
 * are neither read nor deleted. One shared helper instance backs every call, and getDatabase reads
 * that static field, so getInstance or init must run before any other method.
 */
package com.brilavik.android.app.version;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.brilavik.android.app.util.AppLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

public class StatisticsDbHelper extends SQLiteOpenHelper {

    /**
     * Process-wide singleton. getDatabase and the write methods reach the database through this
     * field rather than through this, so it must be set before they run.
     */
    private static StatisticsDbHelper instance;
    private Context mContext;
    private static final int VERSION = 1;
    private static final String DATABASE_NAME = "lbdfun.db";
    private static final String TABLE_NAME = "user_statistics"; // 用户行为轨迹上报统计日志表
    // 最后读取到的记录id，先给初值为1
    private String lastRecordId = "1";

    /**
     * The constructor chain fills in the fixed database name and VERSION, so every instance opens
     * the same file at version 1.
     */
    private StatisticsDbHelper(Context context) {
        this(context, DATABASE_NAME);
    }

    private StatisticsDbHelper(Context context, String name) {
        this(context, name, VERSION);
    }

    private StatisticsDbHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    /**
     * A null factory makes SQLite use its default cursor class.
     */
    private StatisticsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        mContext = context;
    }

    /**
     * Lazily builds the helper, with a locked second check so that concurrent first calls create
     * only one instance. Only the context from the first call is kept, and contexts passed later
     * are ignored.
     */
    public static StatisticsDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsDbHelper.class) {
                if (instance == null) {
                    instance = new StatisticsDbHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Opening the database here runs onCreate on a fresh install, so the table exists before
     * saveStatistics checks for it.
     */
    public static void init(Context context) {
        getInstance(context).getDatabase(); // 提前创建数据库
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // nvarchar gives each column SQLite TEXT affinity, so values such as stayTimes and
        // operateTime are stored and read back as strings, and SQLite does not enforce the
        // declared lengths. "if not exists" makes the statement harmless when the table is already
        // there.
        db.execSQL("create table if not exists " + TABLE_NAME + "(" +
                "id integer primary key autoincrement, " + // id为autoincrement
                " state nvarchar(100), " +
                " mobile nvarchar(100), " +
                " sign nvarchar(100), " +
                " clientType nvarchar(100), " +
                " pageId nvarchar(100), " +
                " pageRemark nvarchar(100), " +
                " pageUrl nvarchar(100), " +
                " firstActivation nvarchar(100), " +
                " eventId nvarchar(100), " +
                " eventRemark nvarchar(100), " +
                " previousPage nvarchar(100), " +
                " currentPage nvarchar(100), " +
                " pageLabel nvarchar(100), " +
                " parameter nvarchar(1500), " +
                " stayId nvarchar(100), " +
                " stayTimes nvarchar(100), " +
                " operateTime nvarchar(100), " +
                " viewport nvarchar(100), " +
                " pageCursor nvarchar(100), " +
                " action nvarchar(100), " +
                " remark nvarchar(100), " +
                " expand01 nvarchar(100), " +
                " expand02 nvarchar(100), " +
                " expand03 nvarchar(100), " +
                " expand04 nvarchar(100), " +
                " expand05 nvarchar(100), " +
                " expand06 nvarchar(100), " +
                " expand07 nvarchar(100), " +
                " expand08 nvarchar(100))");
    }

    /**
     * Raising VERSION would route existing databases here, and this method leaves the table
     * unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Goes through the static instance, so it fails if getInstance has not run yet.
     * getReadableDatabase normally hands back the same read-write connection on each call, which
     * is why inserts, updates and transactions can use it.
     */
    public SQLiteDatabase getDatabase() {
        return instance.getReadableDatabase();
    }

    public void saveStatistics(List arrayList, String userid, String sign) { // 保存用户行为统计数据
        // 表存在，且要保存的数据不为空时才执行insert操作
        boolean tableExists = tableExists(getDatabase(), StatisticsDbHelper.TABLE_NAME);
        // The table is checked on every call by scanning sqlite_master. An empty list or a missing
        // table means nothing is written.
        if (tableExists && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                // The list is raw, so each element must be a HashMap<String, String> or this cast
                // throws ClassCastException. A key absent from the map yields null, and that
                // column is stored as NULL.
                HashMap<String, String> record = (HashMap<String, String>) arrayList.get(i);
                // Every row starts in state "now" with clientType "1", and userid goes into the
                // mobile column. Rows are inserted one at a time, each in its own transaction.
                insertRecord("now", userid, sign, "1",
                        record.get("pageId"), record.get("pageRemark"), record.get("pageUrl"), record.get("firstActivation"),
                        record.get("eventId"), record.get("eventRemark"), record.get("previousPage"), record.get("currentPage"),
                        record.get("pageLabel"), record.get("parameter"), record.get("stayId"), record.get("stayTimes"), record.get("operateTime"),
                        record.get("viewport"), record.get("pageCursor"), record.get("action"), record.get("remark"),
                        record.get("expand01"), record.get("expand02"), record.get("expand03"), record.get("expand04"),
                        record.get("expand05"), record.get("expand06"), record.get("expand07"), record.get("expand08")
                        );
            }
        }
    }

    /**
     * Takes 29 column values by position. All of them are String, so two swapped arguments in
     * saveStatistics would land in the wrong columns without any error.
     */
    private void insertRecord(String state, String userid, String sign, String clientType,
                              String pageId, String pageRemark, String pageUrl, String firstActivation,
                              String eventId, String eventRemark, String previousPage, String currentPage,
                              String pageLabel, String parameter, String stayId, String stayTimes, String operateTime,
                              String viewport, String pageCursor, String action, String remark,
                              String expand01, String expand02, String expand03, String expand04,
                              String expand05, String expand06, String expand07, String expand08) { // 插入新数据
        // getDatabase returns the same connection each time, so the begin,
        // setTransactionSuccessful and endTransaction calls all act on one transaction around the
        // single insert.
        getDatabase().beginTransaction(); //开始事务
        ContentValues values = new ContentValues();
        values.put("state", state);
        values.put("mobile", userid);
        values.put("sign", sign);
        values.put("clientType", clientType);
        values.put("pageId", pageId);
        values.put("pageRemark", pageRemark);
        values.put("pageUrl", pageUrl);
        values.put("firstActivation", firstActivation);
        values.put("eventId", eventId);
        values.put("eventRemark", eventRemark);
        values.put("previousPage", previousPage);
        values.put("currentPage", currentPage);
        values.put("pageLabel", pageLabel);
        // A null or empty parameter is stored as NULL. Otherwise the text is encoded with the
        // platform default charset and decoded as UTF-8; on Android the default is UTF-8, so the
        // stored text matches the input.
        String newParam = null;
        if (!TextUtils.isEmpty(parameter)) {
            byte[] bytes = parameter.getBytes();
            try {
                newParam = new String(bytes, "utf-8");
                // Logs the whole parameter and its length in chars, not bytes.
                AppLog.log("database add parameter:"+parameter+"add size:"+parameter.length());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        values.put("parameter", newParam);
        values.put("stayId", stayId);
        values.put("stayTimes", stayTimes);
        values.put("operateTime", operateTime);
        values.put("viewport", viewport);
        values.put("pageCursor", pageCursor);
        values.put("action", action);
        values.put("remark", remark);
        values.put("expand01", expand01);
        values.put("expand02", expand02);
        values.put("expand03", expand03);
        values.put("expand04", expand04);
        values.put("expand05", expand05);
        values.put("expand06", expand06);
        values.put("expand07", expand07);
        values.put("expand08", expand08);
        instance.getReadableDatabase().insert(
                TABLE_NAME, //表名
                null, //nullColumnHack参数是指用于在未指定添加数据的情况下给某些可为空的列自动赋值NULL，通常我们用不上，直接传入null即可。
                values //ContentValues是一个字符串和值的映射，前面是从数据库建表得到的
        );
        values.clear(); //清除ContentValues中的数据
        // setTransactionSuccessful must come before endTransaction, or endTransaction rolls the
        // insert back.
        getDatabase().setTransactionSuccessful(); //标记事务
        getDatabase().endTransaction(); //结束事务
    }

    /**
     * Each row becomes a map from column name to string, stored under its id as text. Because the
     * result is a HashMap, it keeps no row order.
     */
    public HashMap<String, HashMap<String, String>> queryBeforeRecords() { // 取出状态为before的数据
        HashMap<String, HashMap<String, String>> dataMap = new HashMap<>();
        Cursor query = getDatabase().rawQuery("select * from " + TABLE_NAME + " where state='before'", null);
        int total = query.getCount(); // 总行数,记录条数
        while (query.moveToNext()) { // 逐行读取
            HashMap<String, String> rowDataMap = new HashMap<>();
            String id = query.getString(query.getColumnIndex("id"));
            // The query has no ORDER BY, so this holds whichever row the cursor returns last. For
            // rows 99 to 102 read in id order, it ends as "102".
            lastRecordId = id; // 缓存最后一条数据的id
            String state = query.getString(query.getColumnIndex("state"));
            String mobile = query.getString(query.getColumnIndex("mobile"));
            String sign = query.getString(query.getColumnIndex("sign"));
            String clientType = query.getString(query.getColumnIndex("clientType"));
            String pageId = query.getString(query.getColumnIndex("pageId"));
            String pageRemark = query.getString(query.getColumnIndex("pageRemark"));
            String pageUrl = query.getString(query.getColumnIndex("pageUrl"));
            String firstActivation = query.getString(query.getColumnIndex("firstActivation"));
            String eventId = query.getString(query.getColumnIndex("eventId"));
            String eventRemark = query.getString(query.getColumnIndex("eventRemark"));
            String previousPage = query.getString(query.getColumnIndex("previousPage"));
            String currentPage = query.getString(query.getColumnIndex("currentPage"));
            String pageLabel = query.getString(query.getColumnIndex("pageLabel"));
            String parameter = query.getString(query.getColumnIndex("parameter"));
            String stayId = query.getString(query.getColumnIndex("stayId"));
            String stayTimes = query.getString(query.getColumnIndex("stayTimes"));
            String operateTime = query.getString(query.getColumnIndex("operateTime"));
            String viewport = query.getString(query.getColumnIndex("viewport"));
            String pageCursor = query.getString(query.getColumnIndex("pageCursor"));
            String action = query.getString(query.getColumnIndex("action"));
            String remark = query.getString(query.getColumnIndex("remark"));
            String expand01 = query.getString(query.getColumnIndex("expand01"));
            String expand02 = query.getString(query.getColumnIndex("expand02"));
            String expand03 = query.getString(query.getColumnIndex("expand03"));
            String expand04 = query.getString(query.getColumnIndex("expand04"));
            String expand05 = query.getString(query.getColumnIndex("expand05"));
            String expand06 = query.getString(query.getColumnIndex("expand06"));
            String expand07 = query.getString(query.getColumnIndex("expand07"));
            String expand08 = query.getString(query.getColumnIndex("expand08"));
            rowDataMap.put("id", id);
            rowDataMap.put("state", state);
            rowDataMap.put("mobile", mobile);
            rowDataMap.put("sign", sign);
            rowDataMap.put("clientType", clientType);
            rowDataMap.put("pageId", pageId);
            rowDataMap.put("pageRemark", pageRemark);
            rowDataMap.put("pageUrl", pageUrl);
            rowDataMap.put("firstActivation", firstActivation);
            rowDataMap.put("eventId", eventId);
            rowDataMap.put("eventRemark", eventRemark);
            rowDataMap.put("previousPage", previousPage);
            rowDataMap.put("currentPage", currentPage);
            rowDataMap.put("pageLabel", pageLabel);
            rowDataMap.put("parameter", parameter);
            rowDataMap.put("stayId", stayId);
            rowDataMap.put("stayTimes", stayTimes);
            rowDataMap.put("operateTime", operateTime);
            rowDataMap.put("viewport", viewport);
            rowDataMap.put("pageCursor", pageCursor);
            rowDataMap.put("action", action);
            rowDataMap.put("remark", remark);
            rowDataMap.put("expand01", expand01);
            rowDataMap.put("expand02", expand02);
            rowDataMap.put("expand03", expand03);
            rowDataMap.put("expand04", expand04);
            rowDataMap.put("expand05", expand05);
            rowDataMap.put("expand06", expand06);
            rowDataMap.put("expand07", expand07);
            rowDataMap.put("expand08", expand08);
            dataMap.put(id, rowDataMap);
        }
        query.close();
        AppLog.log("queryDataToTable:"+dataMap);
        // 最后一条记录的id大于100时，将sqlite_sequence中的自增值置为0
        if (Integer.valueOf(lastRecordId) > 100) {
            resetSequence();
        }
        return dataMap;
    }

    /**
     * Compares each table name listed in sqlite_master exactly, including case, and returns false
     * when none match.
     */
    public boolean tableExists(SQLiteDatabase mSQLite, String tabName) {
        Boolean found = false;
        Cursor cursor = mSQLite.rawQuery("select name from sqlite_master where type='table';", null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            if (tabName.equals(name)) {
                found = true;
                break;
            }
        }
        cursor.close();
        return found;
    }

    /**
     * Relabels all "now" rows in one UPDATE. Rows inserted after this call stay "now" until the
     * next call.
     */
    public void markNowAsBefore() { // 将数据库中状态为now的数据状态改为before
        ContentValues values = new ContentValues();
        values.put("state", "before");
        instance.getReadableDatabase().update(
                TABLE_NAME,
                values,
                "state=?",
                new String[]{"now"}
        );
    }

    /**
     * Removes only "before" rows, leaving every row saved since the last markNowAsBefore.
     */
    public void deleteBeforeRecords() { // 将数据库中状态为before的行删掉
        instance.getReadableDatabase().delete(
                TABLE_NAME,
                "state=?",
                new String[]{"before"}
        );
    }

    /**
     * With seq at 0, AUTOINCREMENT can restart from 1. SQLite still uses the largest id present in
     * the table if that is higher, so ids only restart low once the old rows are deleted.
     */
    private void resetSequence() { // 将自增id置为0
        instance.getReadableDatabase().execSQL("update sqlite_sequence set seq=0 where name='user_statistics';");
    }

    /**
     * Closes the helper's open database while the instance field stays set, so a later getDatabase
     * call opens it again.
     */
    public void closeDatabase() { // 关闭数据源，释放内存
        if (instance != null) {
            instance.close();
        }
    }

}
