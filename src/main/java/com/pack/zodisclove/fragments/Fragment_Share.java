/*
 * Shows the Share tab, whose single button sends the app name and the store link as plain text
 * through the system chooser. The view is inflated and the click handler wired in onCreateView.
 * onAttach refuses any host activity that does not implement the nested marker interface, and
 * onDetach drops that reference again.
 */
package com.pack.zodisclove.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pack.zodisclove.R;

/**
 * Share tab. One button that shares the app's name and store link as plain text.
 */
public class Fragment_Share extends Fragment {

    private OnFragmentInteractionListener listener;

    Button shareAppButton;

    /**
     * The fragment takes no arguments, so a plain constructor call is enough and nothing is
     * restored from a Bundle.
     */
    public static Fragment_Share newInstance() {
        return new Fragment_Share();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);

        // The layout must contain shareAppButton, otherwise findViewById gives null and the next
        // line throws.
        shareAppButton = (Button) view.findViewById(R.id.shareAppButton);
        shareAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared text is the app name, a newline, then the store link, which
                // MainActivityTest checks character for character.
                String myText = getString(R.string.app_name) + "\n" + getString(R.string.store_link);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, myText);
                // createChooser wraps the send intent so the user picks a target each time; the
                // chooser's title is the app name.
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.app_name)));
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement the interface, otherwise attaching fails with a
        // RuntimeException.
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
        // Clearing the field on detach keeps the fragment from holding the activity after it has
        // gone.
        listener = null;
    }

    /**
     * The interface has no methods: the host only has to declare it to pass the instanceof check
     * in onAttach.
     */
    public interface OnFragmentInteractionListener {
    }
}
