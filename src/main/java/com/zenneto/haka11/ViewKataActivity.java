package com.zenneto.haka11;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ViewKataActivity extends AppCompatActivity {

    /**
     * Built with this before onCreate; the database is first opened by readKamus inside onCreate.
     */
    SQLHelper db = new SQLHelper(this);
    Kamus selectedKamus;
    Toolbar toolbar;
    TextView txtChina, txtIndo, txtPinyin;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_kata);

        // Interstitial Ads
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        txtChina = findViewById(R.id.txtChina);
        txtPinyin= findViewById(R.id.txtpinyin);
        txtIndo = findViewById(R.id.txtIndo);

        //Getting Intent
        int id = getIntent().getIntExtra("kata", -1);

        //read selected Kamus
        selectedKamus = db.readKamus(id);

        // Both init methods read selectedKamus, so they must run after readKamus.
        initToolBar();
        initializeViews();

        // Load the advertisement into the view
        AdView mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }

    public void initToolBar() {

        //set the toolbar layout-toolbarKata
        toolbar = findViewById(R.id.toolbarKata);
        // A title set before setSupportActionBar is kept; one set after it gives way to the label.
        toolbar.setTitle(selectedKamus.getChina());
        setSupportActionBar(toolbar);

        // Now create the toolbar and implement other functionalities
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewKataActivity.this.finish();
            }
        });

    }

    public void initializeViews() {

        //get and parsing Indo
        String [] arrIndo = selectedKamus.getIndo().split("●");
        String tempIndo="";

        // The first piece gets no bullet; each later piece is prefixed with "● ". Every piece ends
        // with a line separator, so "a●b" becomes "a", then "● b" on the next line.
        for (int i = 0;i<arrIndo.length;i++){
            if(tempIndo.isEmpty() ){
                tempIndo=arrIndo[i] + System.getProperty("line.separator") ;
            }else {
                tempIndo=tempIndo + "● "+arrIndo[i] + System.getProperty("line.separator");
            }
        }
        txtChina.setText(selectedKamus.getChina());
        txtPinyin.setText(selectedKamus.getPinyinMark());
        txtIndo.setText(tempIndo);

    }
}
