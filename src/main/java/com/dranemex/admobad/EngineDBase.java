/*
 * Keeps one click record per ad cube id in a single SQLite table managed through SQLiteOpenHelper.
 * insertCustomFeildsadnew seeds a row from an AdCategoryBean, with the first position as total
 * clicks and zero user clicks. updateCustomFeild overwrites the rows matching a cube id with an
 * AdTypeBean's fields. fetchAppEvent reads the first matching row back into an AdTypeBean, and
 * fetchAllCubeIds lists the cube id of every row. clearEventsData empties the table and closes the
 * handle, which the next getWritableDatabase call reopens.
 */
package com.dranemex.admobad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import rest.AdCategoryBean;
import rest.AdTypeBean;

public class EngineDBase extends SQLiteOpenHelper {

    /**
     * Raising this number calls onUpgrade, which does nothing, so schema changes only reach
     * installs where onCreate runs on a fresh database.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "meengine.db";

    public static final String TABLE_AD_CLICK= "ad_click";
    public static final String KEY_USER_ROW_ID = "ID";
    public static final String KEY_AD_TYPE = "ad_type";
    public static final String KEY_AD_CUBE_ID = "cubeId";
    public static final String KEY_AD_TOTAL_CLICK = "total_click";
    public static final String KEY_AD_USER_CLICK = "user_click";


    /**
     * Column order fixes the cursor indexes 0 to 4 read in fetchAppEvent and fetchAllCubeIds, so
     * reordering columns changes which values those reads get.
     */
    private static final String CREATE_AD_CLICK_DATA_TABLE = "create table "
            + TABLE_AD_CLICK + "("
            + KEY_USER_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_AD_TYPE + " text"
            + " , " + KEY_AD_CUBE_ID  + " text "
            + " , " + KEY_AD_TOTAL_CLICK + " INTEGER"
            + ", " + KEY_AD_USER_CLICK + " INTEGER"
            + "); ";

    public EngineDBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_AD_CLICK_DATA_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * Each call adds a new row even when the cube id is already stored, and fetchAppEvent then
     * reads only the first match. position must hold at least one element, since index 0 becomes
     * the total click count.
     */
    public void insertCustomFeildsadnew(AdCategoryBean adCategoryBean) {
        System.out.println("EngineDBase.insertCustomFeilds "+adCategoryBean.addtype+" "+adCategoryBean.type);
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_AD_TYPE, adCategoryBean.addtype);
        values.put(KEY_AD_CUBE_ID, adCategoryBean.type);
        values.put(KEY_AD_TOTAL_CLICK, adCategoryBean.position.get(0));
        values.put(KEY_AD_USER_CLICK, 0);

        // Inserting Row
        long rowId = db.insert(TABLE_AD_CLICK, null, values);

        // rowId is -1 when SQLite rejects the insert, and it is only logged, so callers get no
        // failure signal.
        System.out.println("EngineDBase.insertCustomFeilds "+rowId);

    }
    /**
     * Selects rows by cube id and rewrites all five columns, ID included, so the bean should come
     * from fetchAppEvent for the same cube id. It returns true when at least one row changed.
     */
    public boolean updateCustomFeild(AdTypeBean adType) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_USER_ROW_ID, adType.id);
        values.put(KEY_AD_TYPE, adType.adtype);
        values.put(KEY_AD_CUBE_ID, adType.cubeId);
        values.put(KEY_AD_TOTAL_CLICK, adType.clicks);
        values.put(KEY_AD_USER_CLICK, adType.user_click);
        // updating row
        int row = db.update(TABLE_AD_CLICK, values, KEY_AD_CUBE_ID + "=?", new String[]{adType.cubeId});

        System.out.println("EngineDBase.updateCustomFeild " +row);
        return row > 0;
    }
    /**
     * Returns null when no row has the cube id. Otherwise it fills the bean from the first
     * matching row by column index, in table order.
     */
    public AdTypeBean fetchAppEvent(String cubeId){
        System.out.println("EngineDBase.fetchAppEvent 1 "+cubeId);
        AdTypeBean adType=null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(
                TABLE_AD_CLICK,
                null,
                KEY_AD_CUBE_ID + "=?",
                new String[]{cubeId},
                null, null, null);
        System.out.println("EngineDBase.fetchAppEvent 2"+cubeId+"--"+cursor.getCount());

        if (cursor != null && cursor.getCount() > 0) {
            System.out.println("EngineDBase.fetchAppEvent 4"+cubeId);
            adType = new AdTypeBean();
            cursor.moveToFirst();
            adType.id = cursor.getString(0);
            adType.adtype = cursor.getString(1);
            adType.cubeId = cursor.getString(2);
            adType.clicks = cursor.getInt(3);
            adType.user_click = cursor.getInt(4);
        }
        cursor.close();
        System.out.println("EngineDBase.fetchAppEvent 3 "+adType);
        return adType;
    }
    /**
     * Builds a bean per row only to read its cube id. A cube id stored in several rows appears
     * once per row, and an empty table gives an empty list.
     */
    public ArrayList<String> fetchAllCubeIds(){
        ArrayList<String> cubeids=new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String[] columns = {KEY_USER_ROW_ID, KEY_AD_TYPE, KEY_AD_CUBE_ID, KEY_AD_TOTAL_CLICK, KEY_AD_USER_CLICK};
        Cursor cursor = db.query(
                TABLE_AD_CLICK,
                columns,
                null,
                null,
                null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AdTypeBean adType = new AdTypeBean();
                adType.id = cursor.getString(0);
                adType.adtype = cursor.getString(1);
                adType.cubeId = cursor.getString(2);
                System.out.println("EngineDBase.fetchAllCubeIds "+adType.adtype+" "+adType.cubeId);
                cubeids.add(adType.cubeId);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return cubeids;
    }
    /**
     * Deletes every row but keeps the table, so new rows continue the autoincrement sequence
     * instead of restarting IDs.
     */
    public void clearEventsData() {
        System.out.println("EngineDBase.clearEventsData");
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_AD_CLICK, null, null);
        db.close();
    }
}
