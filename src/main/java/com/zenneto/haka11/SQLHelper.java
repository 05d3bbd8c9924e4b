package com.zenneto.haka11;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The schema and rows come from the asset file copied by copyDataBase, so onCreate and onUpgrade
 * do nothing.
 */
public class SQLHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "HakaDB1.db";

    //database version
    private static final int database_VERSION = 1;

    //table name
    private static final String table_master = "master";
    private static final String table_bookmarks = "bookmarks";
    private static final String table_history = "history";

    //master table columns
    private static final String master_id = "id_kata";
    private static final String master_china = "china";
    private static final String master_pinyin = "pinyin";
    private static final String master_indo = "indo";
    private static final String master_pinyin_mark = "pinyinmark";

    //bookmarks table columns
    private static final String bookmarks_id = "id_bookmarks";
    private static final String bookmarks_id_kata = "id_kata";

    //history table columns
    private static final String history_id = "id_history";
    private static final String history_keyword = "keyword";
    private static final String history_id_kata = "id_kata";

    //Master table columns
    private static final String[] COLUMNS = { master_id,master_china,master_pinyin,master_indo,master_pinyin_mark };

    //The application's database folder, set from the context by createDataBase.
    private static String DB_PATH = "/data/data/com.zenneto.haka11/databases/";

    private Context myContext;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public SQLHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase() throws IOException {

        // The folder where the helper opens the database; the context is attached by now.
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
        boolean dbExist = DataBaseisExist();

        // The asset is copied only when no openable database file is at DB_PATH, so later launches
        // keep the existing data.
        if(!dbExist){

            //By calling this method and empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();

            try {

                copyDataBase();
                Toast.makeText(myContext,"Database Berhasil Diimport Dari Assets",Toast.LENGTH_LONG).show();

            } catch (IOException e) {

                // The IOException becomes an unchecked Error, so callers are not forced to handle
                // a failed copy.
                throw new Error("Error copying database");

            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean DataBaseisExist(){

        SQLiteDatabase checkDB = null;

        try{
            String myPath = DB_PATH + DATABASE_NAME;
            // Any SQLiteException, including a missing file, counts as "does not exist".
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        }catch(SQLiteException e){
            //database doesn't exist yet.
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
    private void copyDataBase() throws IOException{

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DATABASE_NAME;

        //Opening the empty database as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    //Pencarian Daftar Kata (china/indo)
    public List getKata(String key) {

        List katas = new LinkedList();

        //query (key passed as argument)
        String query = "SELECT  * FROM " + table_master + " where indo like ? or china like ?";

        // get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // The indo pattern matches only a key that sits between "/ " and " /", for example "/ air
        // /" for key "air", while china matches by prefix.
        Cursor cursor = db.rawQuery(query, new String[] { "%/ " + key + " /%", key + "%" });

        //parsing DB
        Kamus kamus = null;

        // Only columns 0 to 3 are read, so pinyinMark and indoLength stay unset on these results.
        if (cursor.moveToFirst()) {
            do {

                kamus = new Kamus();
                kamus.setId_kata(Integer.parseInt(cursor.getString(0)));
                kamus.setChina(cursor.getString(1));
                kamus.setPinyin(cursor.getString(2));
                kamus.setIndo(cursor.getString(3));

                //Adding to List
                katas.add(kamus);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return katas;
    }

    //Bookmarks
    public ArrayList<Kamus> getBookmarks() {

        ArrayList<Kamus> results = new ArrayList<Kamus>();
        Kamus kamus = new Kamus();

        //query
        String query = "Select * from "+ table_master+ ", "+ table_bookmarks+ " where "+ table_master+ "."+ master_id+" = "+table_bookmarks+ "."+master_id+ " ORDER BY "+bookmarks_id+ " DESC";

        // get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        //parsing DB
        if (cursor.moveToFirst()) {
            do {
                kamus = new Kamus();
                String tempIndo = cursor.getString(3);
                // indoLength is the raw text length, so compareTo puts shorter translations first.
                int tempIndoLength = tempIndo.length();

                kamus.setId_kata(Integer.parseInt(cursor.getString(0)));
                kamus.setChina(cursor.getString(1));
                kamus.setPinyin(cursor.getString(2));
                kamus.setIndo(tempIndo);
                kamus.setIndoLength(tempIndoLength); //(substraction positioning)
                kamus.setPinyinMark(cursor.getString(4));

                //Adding to List
                results.add(kamus);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return results;
    }

    //History
    public ArrayList<Kamus> getHistory() {

        ArrayList<Kamus> results = new ArrayList<Kamus>();
        Kamus kamus = new Kamus();

        //query
        String query = "Select * from "+ table_history + " ORDER BY "+history_id+ " DESC";

        // get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // Columns are read by position, so this depends on the column order of the history table.
        Cursor cursor = db.rawQuery(query, null);

        //parsing DB
        if (cursor.moveToFirst()) {
            do {
                kamus = new Kamus();

                kamus.setId_kata(Integer.parseInt(cursor.getString(0)));
                kamus.setChina(cursor.getString(2));
                kamus.setPinyin("");
                kamus.setIndo("");
                kamus.setIndoLength(0); //(substraction positioning)
                kamus.setPinyinMark("");

                //Adding to List
                results.add(kamus);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return results;
    }


    //Getting KeyWord (return ArrayList to listview adapter)
    public ArrayList<Kamus> getArrayKata(String key) {

        ArrayList<Kamus> results = new ArrayList<Kamus>();
        Kamus kamus = new Kamus();

        //query (key passed as argument)
        String query = "SELECT  * FROM " + table_master + " where indo like ? or china like ?";

        // get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // The indo pattern needs a space on both sides of the key, so it matches a whole word;
        // china still matches by prefix.
        Cursor cursor = db.rawQuery(query, new String[] { "% " + key + " %", key + "%" });

        //Parsing DB (entries with "CL: " get indolength 0)
        if (cursor.moveToFirst()) {
            do {
                kamus = new Kamus();
                String tempIndo = cursor.getString(3);
                int tempIndoLength = tempIndo.length();
                // Any entry containing "CL: " gets length 0 and sorts ahead of every other entry.
                if (tempIndo.contains("CL: ")){ tempIndoLength = 0;}

                kamus.setId_kata(Integer.parseInt(cursor.getString(0)));
                kamus.setChina(cursor.getString(1));
                kamus.setPinyin(cursor.getString(2));
                kamus.setIndo(tempIndo);
                kamus.setIndoLength(tempIndoLength); //(substraction positioning)
                kamus.setPinyinMark(cursor.getString(4));
                //Adding to List
                results.add(kamus);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return results;
    }


    public Kamus readKamus(int id) {
        // get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

        // build query
        Cursor cursor =
                db.query(table_master, // a. table
                        COLUMNS, // b. column names
                        " id_kata = ?", // c. selections
                        new String[] { String.valueOf(id) },
                        null, // e. group by
                        null, // f. having
                        null, // g. order by
                        null); // h. limit

        // if we got results get the first one
        if (cursor != null)
            cursor.moveToFirst();

        // build kamus object
        Kamus kamus = new Kamus();
        kamus.setId_kata(Integer.parseInt(cursor.getString(0)));
        kamus.setChina(cursor.getString(1));
        kamus.setPinyin(cursor.getString(2));
        kamus.setIndo(cursor.getString(3));
        kamus.setPinyinMark(cursor.getString(4));
        cursor.close();

        return kamus;
    }

    //Bookmarks create
    public void createBookmark(int id_kata) {
        SQLiteDatabase db = this.getWritableDatabase();
        // At 20 or more rows, the row with the lowest id_bookmarks is removed first and the call
        // made again, so the bookmark is added and the table keeps at most 20 rows.
        if (countBookmarks() < 20){
            ContentValues values = new ContentValues();
            values.put(bookmarks_id_kata, id_kata);
            db.insert(table_bookmarks,null,values);
        }else{
            deleteBookmark(minBookmarksId());
            createBookmark(id_kata);
        }
        db.close();
    }

    //history create
    public void createHistory(String keyword) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Same 20-row rule as bookmarks, with the lowest id_history being the row removed.
        if (countHistory() < 20) {
            ContentValues values = new ContentValues();
            values.put(history_keyword, keyword);
            db.insert(table_history, null, values);
        }else{
            deleteHistory(minHistoryId());
            createHistory(keyword);
        }
        db.close();
    }


    // Bookmark Items deleting one by one
    public void deleteBookmark(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(table_bookmarks,bookmarks_id+" = ?",new String[] { String.valueOf(id) });
        db.close();
    }

    //History Items deleting one by one
    public void deleteHistory(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(table_history,history_id+" = ?",new String[] { String.valueOf(id) });
        db.close();
    }

    //Select CountBookmarksId from bookmarks database
    public int countBookmarks() {
        String countQuery = "select count(*) from "+table_bookmarks;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery,null);
        if (cursor != null)
            cursor.moveToFirst();
        // count(*) always returns exactly one row, so column 0 is always present.
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    //select countHistoryId from history database
    public int countHistory() {
        String countQuery = "select count(*) from "+table_history;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery,null);
        if (cursor != null)
            cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    //Select the oldest history
    public int minHistoryId() {

        String query = "SELECT MIN( " + history_id + ") FROM " + table_history;

        // get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null )
            cursor.moveToFirst();

        // Called only when the table holds at least 20 rows, so MIN is never taken over an empty
        // table here.
        int id_min = cursor.getInt(0);
        cursor.close();

        return id_min;
    }

    //select the oldest bookmark
    public int minBookmarksId() {

        String query = "SELECT MIN( " + bookmarks_id + ") FROM " + table_bookmarks;

        // get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null )
            cursor.moveToFirst();

        int id_min = cursor.getInt(0);
        cursor.close();

        return id_min;
    }

    //Get all Kamus
    public List getAllKamus() {

        List AllKamus = new LinkedList();

        //query
        String query = "SELECT  * FROM " + table_master;

        // get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        //parsing DB
        Kamus kamus = null;

        if (cursor.moveToFirst()) {
            do {

                kamus = new Kamus();
                String tempIndo = cursor.getString(3);
                // Drops the final character, then turns every "/" into "●", the separator that
                // ViewKataActivity splits on.
                tempIndo = tempIndo.substring(0,tempIndo.length()-1);
                tempIndo = tempIndo.replace("/","●");

                kamus.setId_kata(Integer.parseInt(cursor.getString(0)));
                kamus.setChina(cursor.getString(1));
                kamus.setPinyin(cursor.getString(2));
                kamus.setIndo(tempIndo);

                //Adding to List
                AllKamus.add(kamus);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return AllKamus;
    }

}
