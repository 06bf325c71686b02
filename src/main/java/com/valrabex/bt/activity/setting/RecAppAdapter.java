/*
 * Fills the recommended-apps section from a list of RecApp. An empty list hides the whole section;
 * otherwise the first three apps each get an inflated item with icon, themed slogan and click
 * handler, and a fourth app reveals the more entry and its line, which open the full list. Theme
 * colors are looked up once and shared by all items.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.view.ViewWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.setting.RecApp;
import com.valrabex.bt.theme.ThemeColors;

import java.util.ArrayList;

/**
 * 推荐应用列表
 *
 */
public class RecAppAdapter extends ViewWidget
{
    public RecAppAdapter(Activity activity, View adapterRoot, ArrayList<RecApp> list)
    {
        super(activity, adapterRoot, list);
    }

    @Override
    protected void onInitView(View adapterView, Object... data)
    {
        // Expects the RecApp list as the first data argument; another type fails the cast.
        ArrayList<RecApp> list = (ArrayList<RecApp>) data[0];
        if (!CollectionUtils.isEmpty(list))
        {
            View more = adapterView.findViewById(ViewIds.rec_app_more_line);
            TextView add = (TextView) adapterView.findViewById(ViewIds.rec_app_more);
            // The more entry gets the full list, including apps already shown inline.
            add.setOnClickListener(new ShowAllRecAppsListener(this, list));
            LinearLayout layout = (LinearLayout) adapterView.findViewById(ViewIds.rec_app_container);
            RecApp app;
            int placeColor = ThemeColors.getResId(getActivity().getTheme(), ThemeAttrs.rec_app_placeholder);
            int textColor = ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.rec_app_text_color);
            for (int i = 0; i < list.size(); i++)
            {
                // at most three apps inline, the rest behind the "more" entry
                if (i == 3)
                {
                    EditTextUtils.showView((View) add);
                    EditTextUtils.showView(more);
                    break;
                }

                app = list.get(i);
                layout.addView(createRecAppView(app, placeColor, textColor));
            }

            EditTextUtils.showView(adapterView);
            return;
        }

        EditTextUtils.goneView(adapterView);
    }

    /**
     * Inflates one item view, loads the icon with the placeholder resource, and wires clicks to
     * RecAppClickListener.
     */
    private View createRecAppView(RecApp app, int placeColor, int textColor)
    {
        View view = EditTextUtils.inflateLayout(LayoutIds.item_rec_app);
        ((AsyncImageView) view.findViewById(ViewIds.app_icon)).loadImage(app.getPic(), placeColor);
        TextView slogan = (TextView) view.findViewById(ViewIds.app_slogan);
        slogan.setTextColor(textColor);
        slogan.setText(app.getSlogan());
        view.setOnClickListener(new RecAppClickListener(this, app));
        return view;
    }
}
