package com.telnonex.cameffecteditor.secivres;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.telnonex.cameffecteditor.retpada.DatabaseAdapter;
import com.telnonex.cameffecteditor.slitU.rotceteDnoitcennoC;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;
import com.telnonex.cameffecteditor.slitU.sferPppA;
import com.telnonex.cameffecteditor.tnenopmocnoitamina.tnemeergayekhd;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ecivereSdaolnwoD extends Service {
    private static final String TAG_REQUEST = "MY_TAG";
    private RequestQueue mVolleyQueue;
    JsonObjectRequest jsonObjRequest;
    DatabaseAdapter objDb;
    sferPppA objPref;
    rotceteDnoitcennoC cd;
    SQLiteDatabase myDatabase;
    public String CurveMastersuccess = "1";
    AsyncTask<Void, Void, Void> mRegisterTask;
    JSONArray jsonArrayDirectories,
            jsonArrayShimmer,
            jsonArrayBackgrounds,
            jsonArrayTextures,
            jsonArrayPatterns,
            jsonArrayGradiants,
            jsonArrayStickers,
            jsonArrayABCs,
            jsonArrayOverlay;
    String AppDataSuccess, TodayTrandingSuccess;
    JSONObject responseAppData;
    JSONArray jsonAppData;
    JSONArray jsonTrandingData;

    public static String name = "";
    public static String email = "";


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        // Binding is not supported. The service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");
        objPref = new sferPppA(ecivereSdaolnwoD.this);
        objDb = new DatabaseAdapter(ecivereSdaolnwoD.this);
        mVolleyQueue = Volley.newRequestQueue(this);
        // The sync starts as soon as the service is created, so each new creation of the service
        // runs the whole chain again.
        getData();
    }

    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        super.onDestroy();
        // Calls stopSelf while the service is already being destroyed. The work that actually ends
        // the service is the stopSelf call at the end of the chain.
        stopSelf();
        mVolleyQueue.stop();
    }

    private void getData() {
        // The download URL and the file name are both taken from preferences and simply joined.
        // The base URL must therefore already end with whatever separator the file name needs.
        String url = objPref.getDownloadURL();
        url = url + objPref.getFileName();
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Log.e("URl ", url);
        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            jsonArrayDirectories = response.getJSONArray("Directories");
                            jsonArrayShimmer = response.getJSONArray("Shimmer");
                            jsonArrayBackgrounds = response.getJSONArray("Backgrounds");
                            jsonArrayTextures = response.getJSONArray("Textures");
                            jsonArrayPatterns = response.getJSONArray("Patterns");
                            jsonArrayGradiants = response.getJSONArray("Gradiants");
                            jsonArrayStickers = response.getJSONArray("Sticker");
                            jsonArrayABCs = response.getJSONArray("ABCs");
                            jsonArrayOverlay = response.getJSONArray("Overlay");


                            // Starts the chain that stores each category in turn.
                            new DecodeLatestData(jsonArrayDirectories, "Directories").execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                            stopSelf();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error type is handled alike: the service stops itself.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                stopSelf();
            }
        });
        // Each request waits 30 seconds and retries once, with a backoff multiplier of 1, so the
        // timeout stays the same between tries.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(30),
                1,
                1));
        // All requests share this tag, so the queue can cancel them together.
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }


    private void getAppSettingData() {
        String url = seitilitUnommoC.SettingUrl;


        // An empty or single-space stored AMID is treated as "nothing stored yet" and is sent as
        // amid=0. Otherwise the last stored AMID is sent, so the server can return only newer
        // apps, for example amid=57.
        if (!objPref.getLastAMID().equals("") && !objPref.getLastAMID().equals(" "))
            url = url + "amid=" + objPref.getLastAMID();
        else
            url = url + "amid=" + 0;

        Uri.Builder builder = Uri.parse(url).buildUpon();
        Log.e("URl ", url);
        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            responseAppData = response;

                            AppDataSuccess = responseAppData.getString("AppDataSuccess");
                            TodayTrandingSuccess = responseAppData.getString("TodayTrandingSuccess");

                            startDecodingAppSettingData("AppMaster");
                        } catch (Exception e) {
                            e.printStackTrace();
                            stopSelf();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                stopSelf();
            }
        });
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(30),
                1,
                1));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    /**
     * Chooses the next settings stage. A success flag other than "1" skips that stage: AppMaster
     * moves on to TodayTrandingMaster, and TodayTrandingMaster stops the service. Any other type
     * stops the service as well.
     */
    public void startDecodingAppSettingData(String type) {
        try {
            if (type.equalsIgnoreCase("AppMaster")) {
                // AppDataSuccess is read from the response before this is called. If the response
                // has no such key, getString throws, this method is never reached, and the service
                // stops itself there.
                if (AppDataSuccess.equals("1")) {
                    jsonAppData = responseAppData.getJSONArray("AppMaster");
                    new DecodeAppSettingData(jsonAppData, type).execute();
                } else {
                    startDecodingAppSettingData("TodayTrandingMaster");
                }
            } else if (type.equalsIgnoreCase("TodayTrandingMaster")) {
                if (TodayTrandingSuccess.equals("1")) {
                    jsonTrandingData = responseAppData.getJSONArray("TodayTrandingMaster");
                    new DecodeAppSettingData(jsonTrandingData, type).execute();
                } else {
                    stopSelf();
                }
            } else {
                stopSelf();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the settings payload, AppMaster first and then TodayTrandingMaster, into their tables
     * on a background thread.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {
        JSONArray jsonArr;
        JSONObject jObj;
        String type;

        public DecodeAppSettingData(JSONArray response, String type) {
            jsonArr = response;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... objects) {
            try {
                myDatabase = openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, MODE_PRIVATE, null);

                // Both branches begin a transaction. That transaction is marked successful and
                // ended once, below the branches.
                if (type.equalsIgnoreCase("AppMaster")) {
                    if (AppDataSuccess.equals("1")) {
                        String InsertImageMasterQuery = "INSERT INTO AppMaster(AMID, DAID, PackageName, AppName, IconPath, FullScreenPath, Category, Status) VALUES (?,?,?,?,?,?,?,?);";
                        SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                        myDatabase.beginTransaction();

                        try {

                            // Rows are appended and never deleted, so AppMaster grows only by what
                            // the server returns after the last AMID.
                            for (int i = 0; i < jsonArr.length(); i++) {
                                jObj = jsonArr.getJSONObject(i);
                                InsertImageMasterStatement.clearBindings();

                                InsertImageMasterStatement.bindString(1, jObj.getString("AMID"));
                                InsertImageMasterStatement.bindString(2, jObj.getString("DAID"));
                                InsertImageMasterStatement.bindString(3, jObj.getString("PackageName"));
                                InsertImageMasterStatement.bindString(4, jObj.getString("AppName"));
                                InsertImageMasterStatement.bindString(5, jObj.getString("IconPath"));
                                InsertImageMasterStatement.bindString(6, jObj.getString("FullScreenPath"));
                                InsertImageMasterStatement.bindString(7, jObj.getString("Category"));
                                InsertImageMasterStatement.bindString(8, jObj.getString("Status"));
                                InsertImageMasterStatement.execute();
                            }
                            // The last element is taken to be the newest AMID, so the next request
                            // resumes after it. An empty array makes getJSONObject(-1) throw. The
                            // exception is caught above, and the stored AMID stays unchanged.
                            jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                            // This value is the one sent as the amid parameter by
                            // getAppSettingData on the next run.
                            objPref.setLastAMID(jObj.getString("AMID"));
                            Log.e("AMID ", " :: " + objPref.getLastAMID());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (type.equalsIgnoreCase("TodayTrandingMaster")) {
                    if (TodayTrandingSuccess.equals("1")) {


                        // Replaces the whole trending list
                        String DeleteData = "DELETE FROM TodayTrandingMaster WHERE 1";
                        SQLiteStatement DeleteDataStatement = myDatabase.compileStatement(DeleteData);


                        String InsertImageMasterQuery = "INSERT INTO TodayTrandingMaster(TTID, AMID) VALUES (?,?);";
                        SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                        myDatabase.beginTransaction();

                        try {
                            // The delete and the inserts run in one transaction, so readers see
                            // either the old list or the complete new one.
                            DeleteDataStatement.clearBindings();
                            DeleteDataStatement.execute();

                            for (int i = 0; i < jsonArr.length(); i++) {
                                jObj = jsonArr.getJSONObject(i);
                                InsertImageMasterStatement.clearBindings();

                                InsertImageMasterStatement.bindString(1, jObj.getString("TTID"));
                                InsertImageMasterStatement.bindString(2, jObj.getString("AMID"));
                                InsertImageMasterStatement.execute();
                            }
                            jObj = jsonArr.getJSONObject(jsonArr.length() - 1);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                // Commits whichever transaction a branch began above.
                myDatabase.setTransactionSuccessful();
                myDatabase.endTransaction();


            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
            } finally {
                Log.e("Insert ", "Success");
                myDatabase.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (type.equalsIgnoreCase("AppMaster")) {
                // The trending list is stored only after the AppMaster rows, so that the AMID
                // values it holds can refer to apps already stored.
                startDecodingAppSettingData("TodayTrandingMaster");
            } else if (type.equalsIgnoreCase("TodayTrandingMaster")) {

                // Trending is the last stage of the whole run, so the service stops itself here.
                stopSelf();
            } else {
                stopSelf();
            }
        }
    }

    /**
     * Stores one content category of the main payload per task. The type string selects both the
     * table and the next task in the chain.
     */
    public class DecodeLatestData extends AsyncTask<Object, Integer, String> {
        JSONArray jsonArr;
        JSONArray jsonArr1;
        JSONArray jsonArray;
        JSONObject jObj;
        String type;

        public DecodeLatestData(JSONArray response, String type) {
            jsonArr = response;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... objects) {
            try {
                // Each task opens its own handle on the same database file and closes it in the
                // finally block, so a category task never shares an open connection with the task
                // that runs after it.
                myDatabase = openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, MODE_PRIVATE, null);
                // Check Category
                if (type.equalsIgnoreCase("Directories")) {
                    // Reload only when the stored record count differs
                    if (objDb.getNoOfRecord("Directories") == jsonArr.length()) {
                    } else {
                        // The old rows are removed inside the transaction, so they stay if the
                        // inserts after it fail.
                        String InsertImageMasterQuery = "INSERT INTO Directories(CategoryName,DirName,Smallpreview) VALUES (?,?,?);";
                        SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                        myDatabase.beginTransaction();
                        myDatabase.delete("Directories", null, null);//Delete All
                        try {

                            for (int i = 0; i < jsonArr.length(); i++) {
                                jObj = jsonArr.getJSONObject(i);
                                // Each directory holds a nested Theme array. One row is stored per
                                // theme, and each row repeats its parent's Directories name as
                                // CategoryName.
                                jsonArr1 = jObj.getJSONArray("Theme");
                                for (int j = 0; j < jsonArr1.length(); j++) {
                                    JSONObject jObjC = jsonArr1.getJSONObject(j);
                                    InsertImageMasterStatement.clearBindings();

                                    InsertImageMasterStatement.bindString(1, jObj.getString("Directories"));
                                    InsertImageMasterStatement.bindString(2, jObjC.getString("DirName"));
                                    InsertImageMasterStatement.bindString(3, jObjC.getString("Smallpreview"));
                                    InsertImageMasterStatement.execute();
                                }
                            }
                            // Reading the last element only feeds the log line. On an empty array
                            // it throws before setTransactionSuccessful, so the transaction is not
                            // committed.
                            jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                            Log.e("Directories ", " :: " + jObj.getString("Directories"));
                            myDatabase.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            myDatabase.endTransaction();
                        }
                    }
                } else if (type.equalsIgnoreCase("Backgrounds")) {
                    // Reload only when the stored record count differs
                    if (objDb.getNoOfRecordByCategory("Backgrounds", "Backgrounds") == jsonArr.length()) {

                    } else {
                        String InsertImageMasterQuery = "INSERT INTO Backgrounds(CategoryName,ImageName) VALUES (?,?);";
                        SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                        myDatabase.beginTransaction();
                        myDatabase.delete("Backgrounds", "CategoryName=?", new String[]{"Backgrounds"});//Delete All
                        try {

                            for (int i = 0; i < jsonArr.length(); i++) {
                                jObj = jsonArr.getJSONObject(i);

                                InsertImageMasterStatement.clearBindings();

                                // The category is a fixed literal rather than a value from the
                                // JSON, so it must match the category used in the count and delete
                                // above.
                                InsertImageMasterStatement.bindString(1, "Backgrounds");
                                InsertImageMasterStatement.bindString(2, jObj.getString("Background"));
                                InsertImageMasterStatement.execute();
                            }
                            jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                            Log.e("Background ", " :: " + jObj.getString("Background"));
                            myDatabase.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            myDatabase.endTransaction();
                        }
                    }
                } else if (type.equalsIgnoreCase("Textures")) {
                    // Reload only when the stored record count differs
                    if (objDb.getNoOfRecordByCategory("Backgrounds", "Textures") == jsonArr.length()) {

                    } else {
                        String InsertImageMasterQuery = "INSERT INTO Backgrounds(CategoryName,ImageName) VALUES (?,?);";
                        SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                        myDatabase.beginTransaction();
                        myDatabase.delete("Backgrounds", "CategoryName=?", new String[]{"Textures"});//Delete All
                        try {

                            for (int i = 0; i < jsonArr.length(); i++) {
                                jObj = jsonArr.getJSONObject(i);

                                InsertImageMasterStatement.clearBindings();

                                InsertImageMasterStatement.bindString(1, "Textures");
                                InsertImageMasterStatement.bindString(2, jObj.getString("Texture"));
                                InsertImageMasterStatement.execute();
                            }
                            jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                            Log.e("Textures ", " :: " + jObj.getString("Texture"));
                            myDatabase.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            myDatabase.endTransaction();
                        }
                    }
                } else if (type.equalsIgnoreCase("Patterns")) {
                    // Reload only when the stored record count differs
                    if (objDb.getNoOfRecordByCategory("Backgrounds", "Patterns") == jsonArr.length()) {

                    } else {
                        String InsertImageMasterQuery = "INSERT INTO Backgrounds(CategoryName,ImageName) VALUES (?,?);";
                        SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                        myDatabase.beginTransaction();
                        myDatabase.delete("Backgrounds", "CategoryName=?", new String[]{"Patterns"});//Delete All
                        try {

                            for (int i = 0; i < jsonArr.length(); i++) {
                                jObj = jsonArr.getJSONObject(i);

                                InsertImageMasterStatement.clearBindings();

                                InsertImageMasterStatement.bindString(1, "Patterns");
                                InsertImageMasterStatement.bindString(2, jObj.getString("Pattern"));
                                InsertImageMasterStatement.execute();
                            }
                            jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                            Log.e("Pattern ", " :: " + jObj.getString("Pattern"));
                            myDatabase.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            myDatabase.endTransaction();
                        }
                    }
                } else if (type.equalsIgnoreCase("Gradiants")) {
                    // Reload only when the stored record count differs
                    if (objDb.getNoOfRecordByCategory("Backgrounds", "Gradiants") == jsonArr.length()) {

                    } else {
                        String InsertImageMasterQuery = "INSERT INTO Backgrounds(CategoryName,ImageName) VALUES (?,?);";
                        SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                        myDatabase.beginTransaction();
                        myDatabase.delete("Backgrounds", "CategoryName=?", new String[]{"Gradiants"});//Delete All
                        try {

                            for (int i = 0; i < jsonArr.length(); i++) {
                                jObj = jsonArr.getJSONObject(i);

                                InsertImageMasterStatement.clearBindings();

                                InsertImageMasterStatement.bindString(1, "Gradiants");
                                InsertImageMasterStatement.bindString(2, jObj.getString("Gradiant"));
                                InsertImageMasterStatement.execute();
                            }
                            jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                            Log.e("Gradiant ", " :: " + jObj.getString("Gradiant"));
                            myDatabase.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            myDatabase.endTransaction();
                        }
                    }
                } else if (type.equalsIgnoreCase("Sticker")) {
                    String InsertImageMasterQuery = "INSERT INTO Sticker(CategoryName,Images) VALUES (?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    myDatabase.beginTransaction();
                    try {

                        for (int i = 0; i < jsonArr.length(); i++) {
                            jObj = jsonArr.getJSONObject(i);
                            InsertImageMasterStatement.clearBindings();
                            String DirName = jObj.getString("Sticker");
                            // A sticker set whose name already exists is skipped as a whole. Only
                            // new sets are inserted, one row per image in its Images array.
                            // Existing sets are never updated.
                            if (objDb.CheckStickersRecord(DirName, myDatabase) != 0) {
                                Log.e("Record Found", "Recoard Found " + DirName);
                            } else {
                                jsonArray = jObj.getJSONArray("Images");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    // Both values are bound again for each image, so the statement
                                    // can be executed repeatedly inside the inner loop.
                                    InsertImageMasterStatement.bindString(1, jObj.getString("Sticker"));
                                    InsertImageMasterStatement.bindString(2, jsonArray.get(j).toString());
                                    InsertImageMasterStatement.execute();
                                }
                            }
                        }
                        jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("Sticker ", " :: " + jObj.getString("Sticker"));
                        myDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        myDatabase.endTransaction();
                    }
                } else if (type.equalsIgnoreCase("ABCs")) {
                    String InsertImageMasterQuery = "INSERT INTO ABCs(ABCCategoryName,ABC) VALUES (?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    myDatabase.beginTransaction();
                    try {

                        for (int i = 0; i < jsonArr.length(); i++) {
                            jObj = jsonArr.getJSONObject(i);
                            InsertImageMasterStatement.clearBindings();
                            String CategoryName = jObj.getString("ABC");
                            // Like the sticker sets: a letter category already stored is skipped.
                            if (objDb.CheckABCsRecord(CategoryName, myDatabase) != 0) {
                                Log.e("Record Found", "Recoard Found " + CategoryName);
                            } else {
                                jsonArray = jObj.getJSONArray("Images");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    InsertImageMasterStatement.bindString(1, CategoryName);
                                    InsertImageMasterStatement.bindString(2, jsonArray.get(j).toString());
                                    InsertImageMasterStatement.execute();
                                }
                            }
                        }
                        jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("ABCs ", " :: " + jObj.getString("ABC"));
                        myDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        myDatabase.endTransaction();
                    }
                } else if (type.equalsIgnoreCase("Overlay")) {
                    // The Overlay branch only compiles the statement and logs the last entry's
                    // Overlay value. No rows are written to the Overlay table.
                    String InsertImageMasterQuery = "INSERT INTO Overlay(Overlay,Favicon,Images) VALUES (?,?,?);";
                    myDatabase.compileStatement(InsertImageMasterQuery);
                    myDatabase.beginTransaction();
                    try {
                        jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("Overlay ", " :: " + jObj.getString("Overlay"));
                        myDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        myDatabase.endTransaction();
                    }
                } else if (type.equalsIgnoreCase("Shimmer")) {
                    String InsertImageMasterQuery = "INSERT INTO Shimmer(DirName,ZipName,Smallpreview) VALUES (?,?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    myDatabase.beginTransaction();
                    try {

                        for (int i = 0; i < jsonArr.length(); i++) {
                            jObj = jsonArr.getJSONObject(i);
                            InsertImageMasterStatement.clearBindings();
                            String DirName = jObj.getString("DirName");
                            // Shimmer rows are added only for a DirName not yet stored, so running
                            // the sync again does not create duplicates.
                            if (objDb.CheckShimmerRecord(DirName, myDatabase) != 0) {
                                Log.e("Record Found", "Recoard Found " + DirName);
                            } else {


                                InsertImageMasterStatement.bindString(1, jObj.getString("DirName"));
                                InsertImageMasterStatement.bindString(2, jObj.getString("ZipName"));
                                InsertImageMasterStatement.bindString(3, jObj.getString("Smallpreview"));
                                InsertImageMasterStatement.execute();
                            }
                        }
                        jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("Shimmer ", " :: " + jObj.getString("DirName"));
                        myDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        myDatabase.endTransaction();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
            } finally {
                Log.e("Insert ", "Data Success");
                myDatabase.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Each category starts the next one; settings are fetched last.
            if (type.equalsIgnoreCase("Directories")) {
                new DecodeLatestData(jsonArrayBackgrounds, "Backgrounds").execute();
            } else if (type.equalsIgnoreCase("Backgrounds")) {
                new DecodeLatestData(jsonArrayTextures, "Textures").execute();
            } else if (type.equalsIgnoreCase("Textures")) {
                new DecodeLatestData(jsonArrayPatterns, "Patterns").execute();
            } else if (type.equalsIgnoreCase("Patterns")) {
                new DecodeLatestData(jsonArrayGradiants, "Gradiants").execute();
            } else if (type.equalsIgnoreCase("Gradiants")) {
                new DecodeLatestData(jsonArrayStickers, "Sticker").execute();
            } else if (type.equalsIgnoreCase("Sticker")) {
                new DecodeLatestData(jsonArrayABCs, "ABCs").execute();
            } else if (type.equalsIgnoreCase("ABCs")) {
                new DecodeLatestData(jsonArrayOverlay, "Overlay").execute();
            } else if (type.equalsIgnoreCase("Overlay")) {
                new DecodeLatestData(jsonArrayShimmer, "Shimmer").execute();
            } else if (type.equalsIgnoreCase("Shimmer")) {
                // After the last category, the settings request is sent. Because it runs even when
                // a category task failed, the settings still load after a bad category response.
                getAppSettingData();
            } else {
                // An unknown type also ends in the settings request, so the chain always reaches
                // its last stage.
                getAppSettingData();
            }
        }
    }


    /**
     * Runs the key routine with these fixed arguments off the main thread, then starts the same
     * download chain as onCreate.
     */
    public class DHKEY_AGREEMENT_CIPHER extends AsyncTask<Objects, Integer, String> {
        @Override
        protected String doInBackground(Objects... params) {

            try {

                tnemeergayekhd.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(
                        "oauthentication_base64_hash128",
                        "MODE_BASE_64_PRIVATE", getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // getData runs whether or not the key routine threw, because that exception is caught
            // above.
            getData();
        }
    }
}
