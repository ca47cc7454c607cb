/*
 * Shows one of twelve zodiac signs: its icon, name, date range and an HTML description rendered in
 * a WebView. The left and right arrows cycle through the signs and wrap around at both ends, and a
 * share button sends the current sign as plain text. All state is the static CURRENT_INDEX.
 * onCreate sets it, initialization renders it, onClick moves it and re-renders, and
 * onSaveInstanceState preserves it. It indexes four parallel arrays: the image ids in code and
 * three string arrays from resources. All four must share one sign order and each needs at least
 * twelve entries.
 */
package com.pack.zodisclove;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class ShowZodiacDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    //#####################################################################
    ImageButton arrow_Left_ImageButton, arrow_Right_ImageButton;
    ImageView zodiacIcon_ZodiacDetails;
    TextView zodiacName_TextView;
    TextView zodiacDate_TextView;
    WebView zodiacDetails_WebView;
    //#####################################################################
    int[] zodiacSignImageId;
    Button shareButton;     //for share option
    String[] GridView_ItemHeader, GridView_ItemDateText, Zodiac_Item_Details;

    /**
     * Static, so it is shared by all instances, but it is overwritten on every create: from the
     * saved state when the activity is recreated, else from the INDEX extra.
     */
    static int CURRENT_INDEX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_zodiac_details);


        // INDEX must be in 0..11, because it indexes four parallel arrays directly. A missing
        // extra means the first entry. A recreated activity keeps the sign the arrows reached.
        CURRENT_INDEX = savedInstanceState != null ? savedInstanceState.getInt("INDEX")
                : getIntent().getIntExtra("INDEX", 0);

        // This has to run after CURRENT_INDEX is set, because it renders that index. It also has
        // to run before the listeners are attached, because it looks up the buttons.
        initialization();

        arrow_Left_ImageButton.setOnClickListener(this);
        arrow_Right_ImageButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    public void initialization() {
        arrow_Right_ImageButton = (ImageButton) findViewById(R.id.arrow_Right_ImageButton);
        arrow_Left_ImageButton = (ImageButton) findViewById(R.id.arrow_Left_ImageButton);
        zodiacIcon_ZodiacDetails = (ImageView) findViewById(R.id.zodiacIcon_ZodiacDetails);
        zodiacName_TextView = (TextView) findViewById(R.id.zodiacName_TextView);
        zodiacDate_TextView = (TextView) findViewById(R.id.zodiacDate_TextView);
        zodiacDetails_WebView = (WebView) findViewById(R.id.zodiacDetails_WebView);
        shareButton = (Button) findViewById(R.id.shareButton);
//######################################################################

        zodiacSignImageId = new int[]{
                R.drawable.aries,
                R.drawable.taurus,
                R.drawable.gemini,
                R.drawable.cancer,
                R.drawable.leo,
                R.drawable.virgo,
                R.drawable.libra,
                R.drawable.scorpio,
                R.drawable.sagittarius,
                R.drawable.capricorn,
                R.drawable.aquarius,
                R.drawable.pisces
        };

        GridView_ItemHeader = this.getResources().getStringArray(R.array.GridView_ItemHeader);
        GridView_ItemDateText = this.getResources().getStringArray(R.array.GridView_ItemDateText);
        Zodiac_Item_Details = this.getResources().getStringArray(R.array.Zodiac_Item_Details);

        String DetailsToDisplay = returnJustifiedHtmlString(Zodiac_Item_Details[CURRENT_INDEX]);

        //Set initial values
        zodiacIcon_ZodiacDetails.setImageResource(zodiacSignImageId[CURRENT_INDEX]);
        zodiacName_TextView.setText(GridView_ItemHeader[CURRENT_INDEX]);
        zodiacDate_TextView.setText(GridView_ItemDateText[CURRENT_INDEX]);

        //output of string using webView
        zodiacDetails_WebView.setBackgroundColor(Color.TRANSPARENT);
        zodiacDetails_WebView.loadDataWithBaseURL(null, DetailsToDisplay, "text/html", "utf-8", null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("INDEX", CURRENT_INDEX);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrow_Left_ImageButton:
                // The index wraps: going left from 0 (Aries) gives 11 (Pisces), and any other
                // positive index steps back by one. A negative index matches neither branch, so
                // the click does nothing.
                if(CURRENT_INDEX == 0){
                    CURRENT_INDEX = 11;
                    zodiacIcon_ZodiacDetails.setImageResource(zodiacSignImageId[CURRENT_INDEX]);
                    zodiacName_TextView.setText(GridView_ItemHeader[CURRENT_INDEX]);
                    zodiacDate_TextView.setText(GridView_ItemDateText[CURRENT_INDEX]);
                    String DetailsToDisplay = returnJustifiedHtmlString(Zodiac_Item_Details[CURRENT_INDEX]);
                    zodiacDetails_WebView.loadDataWithBaseURL(null, DetailsToDisplay, "text/html", "utf-8", null);
                }else if(CURRENT_INDEX>0){
                    CURRENT_INDEX--;
                    zodiacIcon_ZodiacDetails.setImageResource(zodiacSignImageId[CURRENT_INDEX]);
                    zodiacName_TextView.setText(GridView_ItemHeader[CURRENT_INDEX]);
                    zodiacDate_TextView.setText(GridView_ItemDateText[CURRENT_INDEX]);
                    String DetailsToDisplay = returnJustifiedHtmlString(Zodiac_Item_Details[CURRENT_INDEX]);
                    zodiacDetails_WebView.loadDataWithBaseURL(null, DetailsToDisplay, "text/html", "utf-8", null);
                }
                break;

            case R.id.arrow_Right_ImageButton:
                // This mirrors the left arrow: 11 wraps to 0 and any lower index steps forward by
                // one. An index above 11 matches neither branch.
                if(CURRENT_INDEX == 11){
                    CURRENT_INDEX = 0;
                    zodiacIcon_ZodiacDetails.setImageResource(zodiacSignImageId[CURRENT_INDEX]);
                    zodiacName_TextView.setText(GridView_ItemHeader[CURRENT_INDEX]);
                    zodiacDate_TextView.setText(GridView_ItemDateText[CURRENT_INDEX]);
                    String DetailsToDisplay = returnJustifiedHtmlString(Zodiac_Item_Details[CURRENT_INDEX]);
                    zodiacDetails_WebView.loadDataWithBaseURL(null, DetailsToDisplay, "text/html", "utf-8", null);
                }else if(CURRENT_INDEX<11){
                    CURRENT_INDEX++;
                    zodiacIcon_ZodiacDetails.setImageResource(zodiacSignImageId[CURRENT_INDEX]);
                    zodiacName_TextView.setText(GridView_ItemHeader[CURRENT_INDEX]);
                    zodiacDate_TextView.setText(GridView_ItemDateText[CURRENT_INDEX]);
                    String DetailsToDisplay = returnJustifiedHtmlString(Zodiac_Item_Details[CURRENT_INDEX]);
                    zodiacDetails_WebView.loadDataWithBaseURL(null, DetailsToDisplay, "text/html", "utf-8", null);
                }
                break;

            case R.id.shareButton:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared text is the sign name, a newline, then the raw resource description,
                // without the HTML wrapper used for display.
                String myText = GridView_ItemHeader[CURRENT_INDEX] + "\n" + Zodiac_Item_Details[CURRENT_INDEX];
                sharingIntent.putExtra(Intent.EXTRA_TEXT, myText);
                // The chooser is titled with the current sign's name.
                startActivity(Intent.createChooser(sharingIntent, GridView_ItemHeader[CURRENT_INDEX]));

                break;
        }
    }

    /**
     * Wraps the description in a minimal HTML page with white body text and a justified paragraph.
     * The text is inserted unescaped, so any markup in the resource string is rendered as HTML.
     */
    private String returnJustifiedHtmlString(String details)
    {
        String output = "";
        String cssColor = "body{color: #ffffff;}";
        output = "<html>" +
                "<body>" +
                "<style type=\"text/css\">" + cssColor + "</style>" +
                "<p align=\"justify\">" + details + "</p>" + " </body>" + "</html>";

        return output;
    }
}
