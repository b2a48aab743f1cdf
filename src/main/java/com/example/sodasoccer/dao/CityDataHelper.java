/*
 * Builds and reads a three-level region table for the address picker. The first
 * getReadableDatabase call, made through openDataBase, makes SQLiteOpenHelper run onCreate, which
 * loads every asset line into region inside one transaction. After that, the three list methods
 * query the same table by parent code: "0" for provinces, a province code for its cities and a
 * city code for its districts. One shared instance comes from getInstance.
 */
package com.example.sodasoccer.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.widget.AddressPicker.CityModel;
import com.example.sodasoccer.ui.widget.AddressPicker.DistrictModel;
import com.example.sodasoccer.ui.widget.AddressPicker.ProvinceModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区数据库。首次打开时由 assets/city_data.txt（编码,名称,上级编码）建成 city.db 的 region 表，
 * 省的上级编码为0，市的上级为省，区县的上级为市
 */
public class CityDataHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "city.db";
    /**
     * The asset is read only in onCreate or onUpgrade, so an edited city_data.txt reaches existing
     * installs only after this number is raised.
     */
    private static final int DB_VERSION = 1;
    private static final String DATA_FILE = "city_data.txt";
    private static CityDataHelper instance;

    private final Context context;

    private CityDataHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public static synchronized CityDataHelper getInstance(Context context) {
        // Synchronized so two threads cannot both build an instance. The first caller's context
        // wins, and later context arguments are ignored.
        if (instance == null) {
            // 地区选择框在构造时就取数据，那时还没有 Context：用应用的
            instance = new CityDataHelper(context != null ? context.getApplicationContext() : App.application);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE region (code TEXT PRIMARY KEY, name TEXT NOT NULL, parent TEXT NOT NULL)");
        BufferedReader reader = null;
        db.beginTransaction();
        try {
            // The asset is decoded as UTF-8, so the file must be saved in that encoding for names
            // to come out right.
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // Only the first three comma fields are used, and a name containing a comma shifts
                // them. A line with fewer than three fields throws ArrayIndexOutOfBoundsException,
                // which is not caught, so the transaction ends unsuccessful and no rows remain.
                // For example, "100,North,0" becomes a province row and "101,East,100" a city
                // under it.
                String[] parts = line.split(",");
                ContentValues values = new ContentValues();
                values.put("code", parts[0]);
                values.put("name", parts[1]);
                values.put("parent", parts[2]);
                // On a repeated code, insert returns -1 instead of throwing, so the first row for
                // that code is kept and later duplicates are dropped.
                db.insert("region", null, values);
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        } finally {
            // Runs even when reading fails. Without setTransactionSuccessful, it rolls back every
            // row inserted so far.
            db.endTransaction();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS region");
        // Dropping and rebuilding reloads the whole asset, so any rows in region that did not come
        // from the file are lost.
        onCreate(db);
    }

    public SQLiteDatabase openDataBase() {
        return getReadableDatabase();
    }

    /**
     * 所有省
     */
    public List<ProvinceModel> getProvice(SQLiteDatabase db) {
        List<ProvinceModel> list = new ArrayList<ProvinceModel>();
        Cursor cursor = query(db, "0");
        while (cursor.moveToNext()) {
            list.add(new ProvinceModel(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    /**
     * 省下的市
     */
    public List<CityModel> getCityByParentId(SQLiteDatabase db, String code) {
        List<CityModel> list = new ArrayList<CityModel>();
        Cursor cursor = query(db, code);
        while (cursor.moveToNext()) {
            list.add(new CityModel(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    /**
     * 市下的区县
     */
    public List<DistrictModel> getDistrictById(SQLiteDatabase db, String code) {
        List<DistrictModel> list = new ArrayList<DistrictModel>();
        Cursor cursor = query(db, code);
        while (cursor.moveToNext()) {
            list.add(new DistrictModel(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    private Cursor query(SQLiteDatabase db, String parent) {
        // code is TEXT, so ORDER BY sorts as text: "100" comes before "99" unless all codes have
        // the same length.
        return db.rawQuery("SELECT code, name FROM region WHERE parent = ? ORDER BY code", new String[]{parent});
    }
}
