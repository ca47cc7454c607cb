/*
 * Shows the Zodiac tab: a GridView of the twelve signs, each cell drawn by CustomGrid from three
 * parallel arrays. Those arrays are the header strings, the date strings and the drawable ids
 * below, matched by index. A tap starts ShowZodiacDetailsActivity with the tapped position as the
 * "INDEX" extra, so grid order decides which sign opens. As in the Share tab, onAttach demands a
 * host that implements the nested marker interface, and onDetach clears it.
 */
package com.pack.zodisclove.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pack.zodisclove.R;
import com.pack.zodisclove.ShowZodiacDetailsActivity;
import com.pack.zodisclove.adapter.CustomGrid;

/**
 * Zodiac tab. A grid of the twelve signs; tapping one opens ShowZodiacDetailsActivity at that
 * sign's position.
 */
public class Fragment_Zodiac extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; the interface has no methods, so nothing is called
     * through it here.
     */
    private OnFragmentInteractionListener listener;

    GridView zodiac_GridView;

    // The same order as ShowZodiacDetailsActivity's images and the string arrays.
    int[] zodiacSignImageId = new int[]{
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

    /**
     * Takes no arguments; all the data comes from resources when the view is built.
     */
    public static Fragment_Zodiac newInstance() {
        return new Fragment_Zodiac();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zodiac, container, false);

        zodiac_GridView = (GridView) view.findViewById(R.id.zodiac_GridView);
        // Cell n shows GridView_ItemHeader[n], GridView_ItemDateText[n] and zodiacSignImageId[n];
        // ZodiacTest expects cell 3 to read "Cancer" and "Jun 21 - Jul 22". getActivity() is
        // non-null here because onCreateView runs only while the fragment is attached.
        zodiac_GridView.setAdapter(new CustomGrid(getActivity(),
                getResources().getStringArray(R.array.GridView_ItemHeader),
                getResources().getStringArray(R.array.GridView_ItemDateText),
                zodiacSignImageId));
        zodiac_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShowZodiacDetailsActivity.class);
                // The position is 0-based in the arrays' order, so tapping the fourth cell sends
                // INDEX 3 (Cancer). ZodiacTest opens the details screen with the same key.
                intent.putExtra("INDEX", position);
                startActivity(intent);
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
            // Any host that does not implement the interface makes attaching throw, so the
            // fragment cannot be placed in a plain activity.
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
        // Drops the reference to the host once the fragment is detached.
        listener = null;
    }

    /**
     * The interface is empty: declaring it is the host's only duty.
     */
    public interface OnFragmentInteractionListener {
    }
}
