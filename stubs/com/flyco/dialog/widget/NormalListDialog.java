// Stand-in for FlycoDialog's NormalListDialog (com.flyco.dialog), which no registry here serves:
// only what Fragment_Love calls. A dialog with a title bar over a list of DialogMenuItems, each row
// its icon and name; the styling calls apply when the dialog is shown.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;

import java.util.ArrayList;

public class NormalListDialog extends Dialog {

    private final ArrayList<DialogMenuItem> items;
    private String title = "";
    private float titleTextSizeSp = 16;
    private int titleBgColor = Color.DKGRAY;
    private int itemTextColor = Color.BLACK;
    private float itemTextSizeSp = 14;
    private int itemPressColor = Color.LTGRAY;
    private int lvBgColor = Color.WHITE;
    private int dividerColor = Color.LTGRAY;
    private float cornerRadiusDp;
    private float widthScale = 0.9f;
    private float heightScale = 0.6f;
    private OnOperItemClickL onOperItemClickL;

    public NormalListDialog(Context context, ArrayList<DialogMenuItem> items) {
        super(context);
        this.items = items;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public NormalListDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalListDialog titleTextSize_SP(float titleTextSizeSp) {
        this.titleTextSizeSp = titleTextSizeSp;
        return this;
    }

    public NormalListDialog titleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    public NormalListDialog itemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    public NormalListDialog itemTextSize(float itemTextSizeSp) {
        this.itemTextSizeSp = itemTextSizeSp;
        return this;
    }

    public NormalListDialog itemPressColor(int itemPressColor) {
        this.itemPressColor = itemPressColor;
        return this;
    }

    public NormalListDialog lvBgColor(int lvBgColor) {
        this.lvBgColor = lvBgColor;
        return this;
    }

    public NormalListDialog dividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public NormalListDialog cornerRadius(float cornerRadiusDp) {
        this.cornerRadiusDp = cornerRadiusDp;
        return this;
    }

    public NormalListDialog widthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    public NormalListDialog heightScale(float heightScale) {
        this.heightScale = heightScale;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float radius = cornerRadiusDp * metrics.density;
        int padding = (int) (12 * metrics.density);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSizeSp);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setBackground(rounded(titleBgColor, radius, 0));

        ListView listView = new ListView(context);
        listView.setBackground(rounded(lvBgColor, 0, radius));
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(1);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                DialogMenuItem item = items.get(position);
                LinearLayout row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padding, padding, padding, padding);
                StateListDrawable background = new StateListDrawable();
                background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(itemPressColor));
                row.setBackground(background);
                ImageView icon = new ImageView(context);
                icon.setImageResource(item.mResId);
                row.addView(icon, new LinearLayout.LayoutParams(3 * padding, 3 * padding));
                TextView name = new TextView(context);
                name.setText(item.mOperName);
                name.setTextColor(itemTextColor);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSizeSp);
                name.setPadding(padding, 0, 0, 0);
                row.addView(name);
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleView);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (metrics.widthPixels * widthScale), (int) (metrics.heightPixels * heightScale));
    }

    /** A solid fill whose top corners are rounded by top and bottom corners by bottom, in pixels. */
    private static GradientDrawable rounded(int color, float top, float bottom) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        return drawable;
    }
}
