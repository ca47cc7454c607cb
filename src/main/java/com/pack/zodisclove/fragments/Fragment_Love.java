/*
 * Lets a user enter two names and pick a zodiac sign for each, then computes a love score from 0
 * to 99, looks up a text for the sign pair in the app's assets and starts LoveResultActivity with
 * both. onCreate prepares the sign menu and the two selected sign names, and onCreateView wires
 * the views, the ad and the click handlers. Tapping a sign icon opens a list dialog whose
 * selection updates three pieces of shared state: the sign name, its numeric value and the icon.
 * The measure button then reads that state, with names and sign values scored by String_to_ASCII.
 */
package com.pack.zodisclove.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pack.zodisclove.LoveResultActivity;
import com.pack.zodisclove.R;
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;
import com.rodolfonavalon.shaperipplelibrary.model.Image;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Fragment_Love extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach from the host activity and cleared in onDetach. The interface declares no
     * methods.
     */
    private OnFragmentInteractionListener listener;

    /**
     * Created in onCreate. callbackManager receives the results that onActivityResult forwards.
     */
    ShareDialog shareDialog;
    CallbackManager callbackManager;

    Button loveMeasureButton;
    EditText input_YourName_EditText;
    EditText input_HisOrHerNmae_EditText;

    ImageButton user_zodiacIcon;
    ImageButton partner_zodiacIcon;

    /**
     * Each instance starts at Aries and Taurus, like its icons and sign names. The sign dialog
     * overwrites them with the char-code sum of the chosen position's digits.
     */
    int user_SelectedZodiac = 48;
    int partner_SelectedZodiac = 49;

    private ArrayList<DialogMenuItem>   mMenuItems;
    /**
     * Holds exactly two sign names: index 0 for the user and index 1 for the partner. This matches
     * the argument passed to NormalListDialogCustomAttr and the order that getZodiacResult joins
     * them in.
     */
    ArrayList<String> arrSelectedZodiac;
    /**
     * Filled from the asset listing each time getZodiacResult runs.
     */
    ArrayList<String> arrFileName;
    private AdView mAdView;
    private ShapeRipple ripple;




    public static Fragment_Love newInstance() {
        return new Fragment_Love();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These defaults match the starting icons and sign values, so a result can be computed
        // without ever opening the dialog.
        arrSelectedZodiac = new ArrayList<>();
        arrSelectedZodiac.add("Aries");
        arrSelectedZodiac.add("Taurus");
        arrFileName = new ArrayList<>();

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(Fragment_Love.this);

        // The order matters because the dialog's click position indexes both this list and the
        // switch cases. Position 0 must be Aries and position 11 Pisces.
        mMenuItems = new ArrayList<DialogMenuItem>();
        mMenuItems.add(new DialogMenuItem("ARIES", R.mipmap.aries));
        mMenuItems.add(new DialogMenuItem("TAURUS", R.mipmap.taurus));
        mMenuItems.add(new DialogMenuItem("GEMINI", R.mipmap.gemini));
        mMenuItems.add(new DialogMenuItem("CANCER", R.mipmap.cancer));
        mMenuItems.add(new DialogMenuItem("LEO", R.mipmap.leo));
        mMenuItems.add(new DialogMenuItem("VIRGO", R.mipmap.virgo));
        mMenuItems.add(new DialogMenuItem("LIBRA", R.mipmap.libra));
        mMenuItems.add(new DialogMenuItem("SCORPIO", R.mipmap.scorpio));
        mMenuItems.add(new DialogMenuItem("SAGITTARIUS", R.mipmap.sagittarius));
        mMenuItems.add(new DialogMenuItem("CAPRICORN", R.mipmap.capricorn));
        mMenuItems.add(new DialogMenuItem("AQUARIUS", R.mipmap.aquarius));
        mMenuItems.add(new DialogMenuItem("PISCES", R.mipmap.pisces));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_love, container, false);

        // The ad banner is looked up inside the just-inflated view, so this call must come after
        // inflation.
        enableAd(view);

        input_YourName_EditText = (EditText) view.findViewById(R.id.input_YourName_EditText);
        input_HisOrHerNmae_EditText = (EditText) view.findViewById(R.id.input_HisOrHerNmae_EditText);
        loveMeasureButton = (Button) view.findViewById(R.id.loveMeasureButton);

        user_zodiacIcon = (ImageButton) view.findViewById(R.id.user_zodiacIcon);
        // The starting icons match the default sign names and values.
        user_zodiacIcon.setImageResource(R.mipmap.aries);
        partner_zodiacIcon = (ImageButton) view.findViewById(R.id.partner_zodiacIcon);
        partner_zodiacIcon.setImageResource(R.mipmap.taurus);

        ripple = (ShapeRipple) view.findViewById(R.id.ripple);
        ripple.setRippleShape(new Image(getActivity(), R.drawable.red_heart));
        // With single-ripple mode off, the heart ripple keeps repeating, each ripple lasting 3000
        // ms.
        ripple.setEnableSingleRipple(false);
        ripple.setRippleDuration(3000);
        ripple.setRippleInterval(2);

        loveMeasureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The sign text is looked up before the names are checked, so the asset scan also
                // runs when a name is missing.
                String zodiacResult = getZodiacResult();

                Editable your_Name_Editable          = input_YourName_EditText.getText();
                Editable hisOrHer_Name_Editable      = input_HisOrHerNmae_EditText.getText();

                String your_Name = your_Name_Editable.toString();
                String hisOrHer_Name = hisOrHer_Name_Editable.toString();

                // An empty name stops the flow and sets a hint on that field. Only the first empty
                // field is flagged per tap, and a name made only of spaces is not treated as
                // empty.
                if (your_Name.equals(""))
                    input_YourName_EditText.setHint("Enter your name");
                else if (hisOrHer_Name.equals("")) {
                    input_HisOrHerNmae_EditText.setHint("Enter your partner's name");
                }else {

                    // Each side adds its sign value to its name sum. For example, user "ab" (195)
                    // with Aries (48) gives 243, and partner "c" (99) with Taurus (49) gives 148.
                    int ASCII_value_of_user_name_AND_userSelectedZodiac = String_to_ASCII(your_Name) + user_SelectedZodiac;
                    int ASCII_value_of_partner_name_AND_partnerSelectedZodiac = String_to_ASCII(hisOrHer_Name)+partner_SelectedZodiac;
                    int total_value_of_couple = ASCII_value_of_user_name_AND_userSelectedZodiac + ASCII_value_of_partner_name_AND_partnerSelectedZodiac;

                    // Continuing the example, 243 + 148 = 391, and 391 % 100 gives a score of 91.
                    int result = total_value_of_couple%100;     //this result ranges between 0 to 99
                    Intent intent = new Intent(getActivity(), LoveResultActivity.class);
                    intent.putExtra("LOVE_RESULT", result);
                    intent.putExtra("ZODIAC_RESULT", zodiacResult);
                    // The label is built from the raw field text, upper-cased. For example, "ana"
                    // and "bo" give "ANA And BO Is".
                    intent.putExtra("PARTNERS"  ,   input_YourName_EditText.getText().toString().toUpperCase() + " And " + input_HisOrHerNmae_EditText.getText().toString().toUpperCase() + " Is");
                    startActivity(intent);
                }
            }
        });
        // Both icons share this fragment's onClick, which tells them apart by view id.
        user_zodiacIcon.setOnClickListener(this);
        partner_zodiacIcon.setOnClickListener(this);

        return view;
    }

    private void enableAd(View v) {

        // The request registers a device id from a string resource and the emulator as test
        // devices, then loads into the banner found in the given view.
        mAdView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device_id))
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        mAdView.loadAd(adRequest);
    }

    private String getZodiacResult() {

        String[] fileNames;
        String text = "";
        try {
            // Lists the "result" asset folder. If listing fails, the stack trace is printed and
            // matching continues over whatever names are already collected.
            fileNames = getActivity().getAssets().list("result");
            for(String str : fileNames) {
                arrFileName.add(str.replaceAll(".txt", ""));
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // The key joins the two sign names, user first. For example, "Aries" + "Taurus" gives
        // "AriesTaurus". Comparing in lowercase lets both the "Aries" defaults and the "ARIES"
        // dialog names match.
        final String matchedString = arrSelectedZodiac.get(0)+arrSelectedZodiac.get(1);
        for(int i = 0; i < arrFileName.size(); i++) {
            // Each file name is split on underscores, and the file is chosen if any piece contains
            // the key. This lets one file serve several pairings, and the first matching file in
            // list order wins.
            String[] splittedName = arrFileName.get(i).split("_");
            for (String names : splittedName)
                if(names.toLowerCase().contains(matchedString.toLowerCase())) {

                    try {

                        InputStream input;
                        // available() is taken as the whole file size, and one read fills the
                        // buffer. The bytes are then decoded with the platform default charset.
                        input = getActivity().getAssets().open("result/" + arrFileName.get(i) + ".txt");
                        int size = input.available();
                        byte[] buffer = new byte[size];
                        input.read(buffer);
                        input.close();
                        // byte buffer into a string
                        text = new String(buffer);
                        return text;

                    } catch (IOException e) {
                        e.printStackTrace();
                        // On a read error the text is still empty, so the caller gets the same
                        // empty string as when no file matches.
                        return text;
                }
            }
        }
        return "";
    }

    /**
     * Shows the sign picker for the user (0) or the partner (1). The selection handler writes to
     * the arrSelectedZodiac slot with that index and to the matching score and icon fields.
     */
    private void NormalListDialogCustomAttr(final int userORpartnar) {

        // The dialog lists mMenuItems, so a click position maps directly to an index in that list.
        final NormalListDialog dialog = new NormalListDialog(getActivity(), mMenuItems);
        dialog.title("Choose Your Zodiac").titleTextSize_SP(18).itemPressColor(Color.parseColor("#85D3EF"))
                .itemTextColor(Color.parseColor("#303030")).itemTextSize(16).cornerRadius(0).lvBgColor(Color.parseColor("#ff4d4d"))
                .widthScale(0.90f).heightScale(0.60f)
                .dividerColor(Color.parseColor("#fd3549")).titleBgColor(Color.parseColor("#AB3B68"))
                .itemTextColor(Color.parseColor("#FFFFFF")).cornerRadius(7)
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Stores the upper-case menu name, for example "GEMINI", which getZodiacResult
                // lowercases before matching.
                arrSelectedZodiac.set(userORpartnar, mMenuItems.get(position).mOperName);
                if(userORpartnar == 0 ) {       //for the user's selection
                    // Each case turns the position into its decimal text and scores it with
                    // String_to_ASCII. Positions 0 to 9 give 48 to 57, position 10 gives '1' + '0'
                    // = 49 + 48 = 97, and position 11 gives 98.
                    switch (position){
                        case 0:     String  aries = String.valueOf(position);
                                    user_SelectedZodiac = String_to_ASCII(aries);
                                    user_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.aries));
                                    break;

                        case 1:     String  taurus = String.valueOf(position);
                                    user_SelectedZodiac = String_to_ASCII(taurus);
                                    user_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.taurus));
                                    break;

                        case 2:     String  gemini = String.valueOf(position);
                            user_SelectedZodiac = String_to_ASCII(gemini);
                            user_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.gemini));
                            break;

                        case 3:     String  cancer = String.valueOf(position);
                            user_SelectedZodiac = String_to_ASCII(cancer);
                            user_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.cancer));
                            break;

                        case 4:     String  leo = String.valueOf(position);
                            user_SelectedZodiac = String_to_ASCII(leo);
                            user_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.leo));
                            break;

                        case 5:     String  virgo = String.valueOf(position);
                            user_SelectedZodiac = String_to_ASCII(virgo);
                            user_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.virgo));
                            break;

                        case 6:     String  libra = String.valueOf(position);
                            user_SelectedZodiac = String_to_ASCII(libra);
                            user_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.libra));
                            break;

                        case 7:     String  scorpio = String.valueOf(position);
                            user_SelectedZodiac = String_to_ASCII(scorpio);
                            user_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.scorpio));
                            break;

                        case 8:     String  sagittarius = String.valueOf(position);
                            user_SelectedZodiac = String_to_ASCII(sagittarius);
                            user_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.sagittarius));
                            break;

                        case 9:     String  capricorn = String.valueOf(position);
                            user_SelectedZodiac = String_to_ASCII(capricorn);
                            user_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.capricorn));
                            break;

                        case 10:     String  aquarius = String.valueOf(position);
                            user_SelectedZodiac = String_to_ASCII(aquarius);
                            user_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.aquarius));
                            break;

                        case 11:     String  pisces = String.valueOf(position);
                            user_SelectedZodiac = String_to_ASCII(pisces);
                            user_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.pisces));
                            break;

                        // A position outside 0 to 11 leaves the score and icon unchanged, although
                        // the name was already stored above.
                        default:
                            break;
                    }   //closing switch position
                }   //closing if userORpartnar

                else if(userORpartnar == 1) {   //for the partner's selection
                    // Uses the same position-to-value mapping as the user branch, but writes the
                    // partner's score and icon.
                    switch (position){
                        case 0:     String  aries = String.valueOf(position);
                            partner_SelectedZodiac = String_to_ASCII(aries);
                            partner_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.aries));
                            break;

                        case 1:     String  taurus = String.valueOf(position);
                            partner_SelectedZodiac = String_to_ASCII(taurus);
                            partner_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.taurus));
                            break;

                        case 2:     String  gemini = String.valueOf(position);
                            partner_SelectedZodiac = String_to_ASCII(gemini);
                            partner_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.gemini));
                            break;

                        case 3:     String  cancer = String.valueOf(position);
                            partner_SelectedZodiac = String_to_ASCII(cancer);
                            partner_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.cancer));
                            break;

                        case 4:     String  leo = String.valueOf(position);
                            partner_SelectedZodiac = String_to_ASCII(leo);
                            partner_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.leo));
                            break;

                        case 5:     String  virgo = String.valueOf(position);
                            partner_SelectedZodiac = String_to_ASCII(virgo);
                            partner_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.virgo));
                            break;

                        case 6:     String  libra = String.valueOf(position);
                            partner_SelectedZodiac = String_to_ASCII(libra);
                            partner_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.libra));
                            break;

                        case 7:     String  scorpio = String.valueOf(position);
                            partner_SelectedZodiac = String_to_ASCII(scorpio);
                            partner_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.scorpio));
                            break;

                        case 8:     String  sagittarius = String.valueOf(position);
                            partner_SelectedZodiac = String_to_ASCII(sagittarius);
                            partner_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.sagittarius));
                            break;

                        case 9:     String  capricorn = String.valueOf(position);
                            partner_SelectedZodiac = String_to_ASCII(capricorn);
                            partner_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.capricorn));
                            break;

                        case 10:     String  aquarius = String.valueOf(position);
                            partner_SelectedZodiac = String_to_ASCII(aquarius);
                            partner_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.aquarius));
                            break;

                        case 11:     String  pisces = String.valueOf(position);
                            partner_SelectedZodiac = String_to_ASCII(pisces);
                            partner_zodiacIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.pisces));
                            break;

                        default:
                            break;
                    }     //closing switch position
                }   //closing else if userORpartnar
                // The dialog closes after every selection, whichever branch ran.
                dialog.dismiss();
            }
        });
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement the interface. Attaching to any other context throws at
        // once.
        if(context instanceof OnFragmentInteractionListener){
            listener = (OnFragmentInteractionListener) context;
        }
        else{
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to the activity it left.
        listener = null;
    }


    public interface OnFragmentInteractionListener {
    }


    @Override
    public void onClick(View view) {

        // The argument passed picks which slot the dialog fills: 0 for the user and 1 for the
        // partner.
        switch (view.getId()){

            case R.id.user_zodiacIcon:

                NormalListDialogCustomAttr(0);
                break;

            case R.id.partner_zodiacIcon:
                NormalListDialogCustomAttr(1);
                break;
        }
    }


    /**
     * Sums the character codes of the string after lowering upper-case letters, so case never
     * changes the score. For example, "Ab" and "ab" both give 97 + 98 = 195, and an empty string
     * gives 0.
     */
    private int String_to_ASCII( String name ) {
        char[] cArray = name.toCharArray();
        int totalAsciiValue = 0;
        for (int i = 0; i < cArray.length; i++) {    //iterate through all the character in the String
            if (Character.isUpperCase(cArray[i])) {     // have changed the character to lowercase if it is uppercase.
                cArray[i] = Character.toLowerCase(cArray[i]);
            }
            int ASCIIvalue = cArray[i];
            totalAsciiValue += ASCIIvalue;
        }
        return totalAsciiValue;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards activity results so the Facebook share dialog created in onCreate receives its
        // callbacks.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
