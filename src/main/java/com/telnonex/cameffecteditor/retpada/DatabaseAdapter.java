/*
 * Wraps one SQLite file in the app's private storage, named by DATABASE_NAME, and maps its tables
 * to the bean classes. createDatabase creates all eight tables if they are absent and should run
 * before the other calls, because a query on a missing table throws. Every method that touches the
 * database catches and prints its exceptions, so a failure shows up only as a count of 0, an empty
 * list or a statement that silently did nothing. Most methods open the file, run one statement and
 * close it in finally, all through the shared static myDatabase field.
 */
package com.telnonex.cameffecteditor.retpada;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telnonex.cameffecteditor.naeb.ABCBean;
import com.telnonex.cameffecteditor.naeb.AppDataBean;
import com.telnonex.cameffecteditor.naeb.Directory;
import com.telnonex.cameffecteditor.naeb.OverlayBean;
import com.telnonex.cameffecteditor.naeb.ShimmerBean;
import com.telnonex.cameffecteditor.naeb.StickerBean;
import com.telnonex.cameffecteditor.naeb.naebdnuorgkcab;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;

import java.util.ArrayList;
import java.util.Collection;

public class DatabaseAdapter {

    /**
     * Static, so all instances share this handle; each opening method reassigns it and closes it
     * in finally, so a reference kept across calls may point to a closed database.
     */
    static SQLiteDatabase myDatabase;
    /**
     * Public and non-final, so changing it sends every later open call to another file, and tables
     * created in the old file do not come along.
     */
    public static String DATABASE_NAME = "Shayari.db";
    /**
     * Static, so constructing any new adapter replaces the context used by every existing
     * instance.
     */
    private static Context context;
    public String TAG = "DatabaseAdapter";

    public DatabaseAdapter(Context context) {
        DatabaseAdapter.context = context;
    }


    /**
     * Counts Directories rows by fetching them all and reading the cursor's row count, which gives
     * the same result as getNoOfRecord("Directories").
     */
    public int getPIPMasterSize() {
        int counter = 0;
        String query = "SELECT * FROM Directories";

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, null);
            counter = resultset.getCount();
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return counter;
    }

    /**
     * The CREATE statements run in a fixed order inside one try, so if one throws, the ones after
     * it are skipped and the earlier ones stay created; IF NOT EXISTS makes a repeat call harmless
     * for tables that already exist.
     */
    public void createDatabase() {
        try {

            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Log.e(TAG, "Step 1");
            myDatabase.execSQL(CREATE_Directories);
            myDatabase.execSQL(CREATE_Shimmer);
            myDatabase.execSQL(CREATE_Backgrounds);
            myDatabase.execSQL(CREATE_Overlay);
            myDatabase.execSQL(CREATE_Sticker);
            myDatabase.execSQL(CREATE_ABCs);
            myDatabase.execSQL(CREATE_AppMaster);
            myDatabase.execSQL(CREATE_TodayTrandingMaster);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    /**
     * The table name is pasted into the SQL without quotes, so it must be an existing table such
     * as "Sticker"; an unknown name throws inside the try and the method returns 0.
     */
    public int getNoOfRecord(String tablename) {
        int counter = 0;
        String query = "SELECT * FROM " + tablename;

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, null);
            counter = resultset.getCount();
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return counter;
    }


    /**
     * Unlike most methods here, it runs on a database the caller has opened and leaves it open, so
     * several checks can share one handle. It returns how many Shimmer rows have this DirName.
     */
    public int CheckShimmerRecord(String DirName, SQLiteDatabase _myDatabase) {
        int counter = 0;
        String query = "SELECT * FROM Shimmer WHERE DirName = ?";

        try {
            // String.valueOf turns a null name into the text "null", so a null argument matches
            // only rows holding that literal text.
            Cursor resultset = _myDatabase.rawQuery(query, new String[]{String.valueOf(DirName)});
            counter = resultset.getCount();
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return counter;
    }


    /**
     * Same pattern as CheckShimmerRecord, applied to the Sticker table's CategoryName column; the
     * caller owns and closes the handle.
     */
    public int CheckStickersRecord(String CategoryName, SQLiteDatabase _myDatabase) {
        int counter = 0;
        String query = "SELECT * FROM Sticker WHERE CategoryName = ?";

        try {
            Cursor resultset = _myDatabase.rawQuery(query, new String[]{String.valueOf(CategoryName)});
            counter = resultset.getCount();
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return counter;
    }

    /**
     * Filters on ABCCategoryName, the column the ABCs table has in place of CategoryName, and also
     * leaves the caller's handle open.
     */
    public int CheckABCsRecord(String CategoryName, SQLiteDatabase _myDatabase) {
        int counter = 0;
        String query = "SELECT * FROM ABCs WHERE ABCCategoryName = ?";

        try {
            Cursor resultset = _myDatabase.rawQuery(query, new String[]{String.valueOf(CategoryName)});
            counter = resultset.getCount();
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return counter;
    }

    /**
     * Works only for tables with a CategoryName column, which among the tables created here are
     * Directories, Backgrounds and Sticker; for any other table the query fails and 0 comes back.
     * The category is bound through the ? placeholder, so getNoOfRecordByCategory("Sticker",
     * "Animals") counts the Sticker rows whose CategoryName is "Animals".
     */
    public int getNoOfRecordByCategory(String tablename,String Category) {
        int counter = 0;
        String query = "SELECT * FROM '" + tablename+"' WHERE CategoryName=?";

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, new String[]{String.valueOf(Category)});
            counter = resultset.getCount();
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return counter;
    }


    /**
     * Removes every row but keeps the table itself; the name is concatenated without quotes, as in
     * getNoOfRecord. The caller gets no signal when nothing was deleted.
     */
    public void DeleteAllRecord(String TableName) {
        String query = "DELETE FROM " + TableName;

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            myDatabase.execSQL(query);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }
    /**
     * Deletes only rows whose CategoryName equals the given value, so like getNoOfRecordByCategory
     * it applies to Directories, Backgrounds and Sticker; execSQL binds the value from the Object
     * array.
     */
    public void DeleteAllRecordByCategory(String TableName,String CategoryName) {
        String query = "DELETE FROM '" + TableName + "' WHERE CategoryName=?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            myDatabase.execSQL(query, new Object[]{String.valueOf(CategoryName)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    /**
     * Returns one AppDataBean per AppMaster row whose DAID equals seitilitUnommoC.DAID, which is
     * read at call time and concatenated into the SQL text; an empty list cannot tell "no match"
     * apart from "query failed".
     */
    public ArrayList<AppDataBean> getAppdata() {

        ArrayList<AppDataBean> appDataBeanses = new ArrayList<AppDataBean>();
        String query = "SELECT * FROM AppMaster WHERE DAID="+ seitilitUnommoC.DAID;

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, null);

            while (resultset.moveToNext()) {

               // Columns are read by position, relying on AppMaster's declared order AMID through
               // Status matching the constructor; TTID is left unset.
               appDataBeanses.add(new AppDataBean(resultset.getString(0),
                        resultset.getString(1),resultset.getString(2),
                        resultset.getString(3),resultset.getString(4),
                        resultset.getString(5),resultset.getString(6),
                        resultset.getString(7)));

            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    /**
     * Joins AppMaster with TodayTrandingMaster on AMID, so an app appears once for each trending
     * row that points at it: two trending rows with AMID 5 give two beans for app 5. Apps without
     * a trending row are left out, and rows come back in whatever order SQLite returns them.
     */
    public ArrayList<AppDataBean> getTodayAppData() {

        ArrayList<AppDataBean> appDataBeanses = new ArrayList<AppDataBean>();
        // Selecting a.* keeps only AppMaster's eight columns, in their declared order, which the
        // positional reads below depend on.
        String query = "SELECT a.* FROM AppMaster a, TodayTrandingMaster t WHERE a.AMID=t.AMID";

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, null);

            while (resultset.moveToNext()) {

                appDataBeanses.add(new AppDataBean(resultset.getString(0),
                        resultset.getString(1),resultset.getString(2),
                        resultset.getString(3),resultset.getString(4),
                        resultset.getString(5),resultset.getString(6),
                        resultset.getString(7)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    /**
     * Reads every Directories row into a Directory, taking columns 0 to 2 as category name,
     * directory name and preview.
     */
    public Collection<? extends Directory> getAllData() {
        ArrayList<Directory> appDataBeanses = new ArrayList<Directory>();
        String query = "SELECT * FROM Directories";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, null);

            while (resultset.moveToNext()) {

                appDataBeanses.add(new Directory(resultset.getString(0),
                        resultset.getString(1),resultset.getString(2)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }
    /**
     * GROUP BY CategoryName yields one row per distinct category, so three Directories rows in one
     * category give a single Directory; its DirName and Smallpreview come from one row of that
     * group that SQLite picks, not from a defined row.
     */
    public Collection<? extends Directory> getAllCategoryName() {
        ArrayList<Directory> appDataBeanses = new ArrayList<Directory>();
        String query = "SELECT * FROM Directories GROUP BY CategoryName";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, null);

            while (resultset.moveToNext()) {

                appDataBeanses.add(new Directory(resultset.getString(0),
                        resultset.getString(1),resultset.getString(2)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    /**
     * Returns the Directories rows for one category, with the value bound as a parameter.
     */
    public Collection<? extends Directory> getAllDataByCategory(String CategoryName) {
        ArrayList<Directory> appDataBeanses = new ArrayList<Directory>();
        String query = "SELECT * FROM Directories WHERE CategoryName = ?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, new String[]{String.valueOf(CategoryName)});

            while (resultset.moveToNext()) {

                appDataBeanses.add(new Directory(resultset.getString(0),
                        resultset.getString(1),resultset.getString(2)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }


    /**
     * The parameter is matched against CategoryName, and each row becomes a naebdnuorgkcab built
     * from columns 0 and 1, CategoryName then ImageName.
     */
    public Collection<? extends naebdnuorgkcab> getAllBackgrounds(String background) {

        ArrayList<naebdnuorgkcab> appDataBeanses = new ArrayList<naebdnuorgkcab>();
        String query = "SELECT * FROM Backgrounds WHERE CategoryName=?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, new String[]{String.valueOf(background)});

            while (resultset.moveToNext()) {

                appDataBeanses.add(new naebdnuorgkcab(resultset.getString(0),
                        resultset.getString(1)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    /**
     * Returns one OverlayBean per distinct Overlay value, with Favicon and Images taken from a
     * single row of each group that SQLite picks; the three-argument constructor is used, so
     * Favicon is filled in.
     */
    public Collection<? extends OverlayBean> getAllOverlay() {
        ArrayList<OverlayBean> appDataBeanses = new ArrayList<OverlayBean>();
        String query = "SELECT * FROM Overlay GROUP BY Overlay";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, null);

            while (resultset.moveToNext()) {

                appDataBeanses.add(new OverlayBean(resultset.getString(0),
                        resultset.getString(1),resultset.getString(2)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    /**
     * The parameter is compared with the Overlay column, so this returns every row sharing that
     * Overlay value, whereas getAllOverlay returns only one row for it.
     */
    public Collection<? extends OverlayBean> getOverlayByCategory(String cid) {
        ArrayList<OverlayBean> appDataBeanses = new ArrayList<OverlayBean>();
        String query = "SELECT * FROM Overlay WHERE Overlay = ?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, new String[]{String.valueOf(cid)});

            while (resultset.moveToNext()) {

                appDataBeanses.add(new OverlayBean(resultset.getString(0),
                        resultset.getString(1),resultset.getString(2)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }






    /**
     * Returns all Sticker rows for one category; each bean's Sticker field holds the CategoryName
     * column and Images holds the second column.
     */
    public Collection<? extends StickerBean> getStickerByCategory(String cid) {
        ArrayList<StickerBean> appDataBeanses = new ArrayList<StickerBean>();
        String query = "SELECT * FROM Sticker WHERE CategoryName = ?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, new String[]{String.valueOf(cid)});

            while (resultset.moveToNext()) {

                appDataBeanses.add(new StickerBean(resultset.getString(0),
                        resultset.getString(1)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }


    /**
     * Returns one StickerBean per distinct CategoryName, with Images taken from one row of the
     * group that SQLite picks.
     */
    public Collection<? extends StickerBean> getAllStrickers() {
        ArrayList<StickerBean> appDataBeanses = new ArrayList<StickerBean>();
        String query = "SELECT * FROM Sticker GROUP BY CategoryName";

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, null);

            while (resultset.moveToNext()) {
                appDataBeanses.add(new StickerBean(resultset.getString(0),
                        resultset.getString(1)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }


    /**
     * Loads every Shimmer row, with no filter and no ordering.
     */
    public Collection<? extends ShimmerBean> getAllShimmerData() {

        ArrayList<ShimmerBean> appDataBeanses = new ArrayList<ShimmerBean>();
        String query = "SELECT * FROM Shimmer";

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, null);

            while (resultset.moveToNext()) {
                appDataBeanses.add(new ShimmerBean(resultset.getString(0),
                        resultset.getString(1),resultset.getString(2)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    /**
     * Returns one ABCBean per distinct ABCCategoryName rather than all rows of a category;
     * getAllABCs returns the rows of a single category.
     */
    public Collection<? extends ABCBean> getAllABCsByCategory() {
        ArrayList<ABCBean> appDataBeanses = new ArrayList<ABCBean>();
        String query = "SELECT * FROM ABCs GROUP BY ABCCategoryName";

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, null);

            while (resultset.moveToNext()) {
                appDataBeanses.add(new ABCBean(resultset.getString(0),
                        resultset.getString(1)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    /**
     * Returns every ABCs row whose ABCCategoryName equals CName, mapped to ABCBean as category and
     * then ABC value.
     */
    public Collection<? extends ABCBean> getAllABCs(String CName) {
        ArrayList<ABCBean> appDataBeanses = new ArrayList<ABCBean>();
        String query = "SELECT * FROM ABCs WHERE ABCCategoryName=?";

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query, new String[]{String.valueOf(CName)});

            while (resultset.moveToNext()) {
                appDataBeanses.add(new ABCBean(resultset.getString(0),
                        resultset.getString(1)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }
    /**
     * Column order in each CREATE statement matters, because the readers above build beans from
     * column positions: reordering or inserting columns here shifts every value.
     */
    private static final String CREATE_Directories = "CREATE TABLE IF NOT EXISTS Directories(CategoryName TEXT, DirName TEXT, Smallpreview TEXT);";

    private static final String CREATE_Shimmer = "CREATE TABLE IF NOT EXISTS Shimmer(DirName TEXT, ZipName TEXT, Smallpreview TEXT);";


    private static final String CREATE_Backgrounds = "CREATE TABLE IF NOT EXISTS Backgrounds(CategoryName TEXT, ImageName TEXT);";


    /**
     * Favicon is declared second, matching OverlayBean's three-argument constructor order of
     * overlay, favicon, images.
     */
    private static final String CREATE_Overlay = "CREATE TABLE IF NOT EXISTS Overlay(Overlay TEXT, Favicon TEXT, Images TEXT);";


    private static final String CREATE_Sticker = "CREATE TABLE IF NOT EXISTS Sticker(CategoryName TEXT, Images TEXT);";

    /**
     * This table's columns are ABCCategoryName and ABC, so category filters on it must use
     * ABCCategoryName, not CategoryName.
     */
    private static final String CREATE_ABCs = "CREATE TABLE IF NOT EXISTS ABCs(ABCCategoryName Text, ABC TEXT);";

    /**
     * AMID and DAID are declared INTEGER, yet the readers fetch them with getString, so the beans
     * hold their text form.
     */
    private static final String CREATE_AppMaster = "CREATE TABLE IF NOT EXISTS AppMaster(AMID INTEGER, DAID INTEGER ,PackageName Text, AppName Text, IconPath Text, FullScreenPath Text, Category Text, Status Text);";

    /**
     * Linked to AppMaster only through AMID in getTodayAppData; this class never reads TTID.
     */
    private static final String CREATE_TodayTrandingMaster = "CREATE TABLE IF NOT EXISTS TodayTrandingMaster(TTID INTEGER, AMID INTEGER);";
}
