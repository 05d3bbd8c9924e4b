/*
 * Main screen of the dictionary, showing Chinese, pinyin and Indonesian entries. onCreate prepares
 * the database through SQLHelper.createDataBase, wires the search field, the history and bookmark
 * buttons and the list's click handlers, and then shows every word. Every list change goes through
 * showList, which records both the entries behind the rows and which list they are. The click
 * handlers read those two fields to map a row position back to an entry and to choose what a tap
 * or long press does.
 */
package com.zenneto.haka11;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    //what the list shows
    private static final int LIST_KATA = 0;
    private static final int LIST_BOOKMARKS = 1;
    private static final int LIST_HISTORY = 2;

    SQLHelper db;
    EditText txtSearch;
    ListView listKata;
    /**
     * Entries behind the rows on screen, in row order; the item handlers index it by the clicked
     * position, so it must be replaced together with the adapter, as showList does.
     */
    List<Kamus> shownKamus;
    /**
     * Chooses what a tap or long press does and, in showList, whether a row shows only the
     * keyword.
     */
    int shownList = LIST_KATA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Import the dictionary on the first start
        db = new SQLHelper(this);
        try {
            db.createDataBase();
        } catch (IOException e) {
            // Any IOException while preparing the database ends start-up, since every later call
            // reads from it.
            throw new Error("Unable to create database");
        }

        txtSearch = findViewById(R.id.txtSearch);
        listKata = findViewById(R.id.listKata);

        txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; returning false leaves other
                // actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.btnHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(db.getHistory(), LIST_HISTORY);
            }
        });

        findViewById(R.id.btnBookmarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(db.getBookmarks(), LIST_BOOKMARKS);
            }
        });

        //History: search the keyword again; words: open the word
        listKata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Kamus kamus = shownKamus.get(position);
                if (shownList == LIST_HISTORY) {
                    // A history entry carries its keyword in the Chinese field, so the keyword
                    // goes back into the box and is searched again, which also records it as a new
                    // history entry.
                    txtSearch.setText(kamus.getChina());
                    search();
                } else {
                    Intent intent = new Intent(MainActivity.this, ViewKataActivity.class);
                    intent.putExtra("kata", kamus.getId_kata());
                    startActivity(intent);
                }
            }
        });

        //History: delete the keyword; all words and search results: bookmark the word
        listKata.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Kamus kamus = shownKamus.get(position);
                if (shownList == LIST_HISTORY) {
                    // Deletes by the entry's id and then reloads, so rows and shownKamus stay
                    // aligned; with history air, buku, 水, air, a long press on row 1 leaves air,
                    // 水, air.
                    db.deleteHistory(kamus.getId_kata());
                    showList(db.getHistory(), LIST_HISTORY);
                } else if (shownList == LIST_KATA) {
                    db.createBookmark(kamus.getId_kata());
                    Toast.makeText(MainActivity.this, "Ditambahkan ke Bookmark", Toast.LENGTH_SHORT).show();
                }
                // Returning true consumes the long press, so the item click does not fire as well.
                return true;
            }
        });

        showList(db.getAllKamus(), LIST_KATA);
    }

    //Search china/indo; an empty key shows every word
    public void search() {
        // Trimming means " air " is searched and recorded as "air".
        String key = txtSearch.getText().toString().trim();
        if (key.isEmpty()) {
            showList(db.getAllKamus(), LIST_KATA);
            return;
        }
        ArrayList<Kamus> results = db.getArrayKata(key);
        // Results are ordered by Kamus.compareTo; for "air" the tests expect ids 4, 6, 1, 5, 7.
        Collections.sort(results);
        // Only non-empty keys reach the history.
        db.createHistory(key);
        showList(results, LIST_KATA);
    }

    public void showList(List<Kamus> kamusList, int list) {
        shownKamus = kamusList;
        shownList = list;
        List<String> rows = new ArrayList<String>();
        for (Kamus kamus : kamusList) {
            // History rows show only the keyword; other rows show Chinese and pinyin, then the
            // Indonesian on a second line.
            if (list == LIST_HISTORY) {
                rows.add(kamus.getChina());
            } else {
                rows.add(kamus.getChina() + "  " + kamus.getPinyin() + System.getProperty("line.separator") + kamus.getIndo());
            }
        }
        // A new adapter on each call replaces the previous rows entirely.
        listKata.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }
}
