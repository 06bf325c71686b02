/*
 * Binds categories into item_catogery cells, each showing an icon looked up by category id plus a
 * Chinese and an English name in the app's normal typeface. Divider visibility is chosen by
 * position as if the cells sit in two columns. Odd positions drop the left line, and the final two
 * positions drop the top line.
 */
package com.valrabex.BanTang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.BanTang.R;
import com.valrabex.bt.bean.common.Category;
import com.valrabex.BanTang.util.FontUtil;

public class CategeryAdapter extends ExAdapter<Category>
{

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private final class ViewHolder extends ExViewHolderBase
    {
        /**
         * Inflate flag kept for the base holder, which reads and writes it through the two
         * accessors below.
         */
        private boolean needInflate;
        private ImageView ivCategory;
        private TextView  tvCnName, tvEnName;
        private Context   context;
        private View vTopLine,vLeftLine;
        @Override
        public boolean getNeedInflate() 
        {
            return needInflate;
        }

        @Override
        public void setNeedInflate(boolean needInflate) 
        {
            this.needInflate = needInflate;
        }

        @Override
        public int getConvertViewRid() 
        {
            return R.layout.item_catogery;
        }

        @Override
        public void initConvertView(View convertView) 
        {
            context = convertView.getContext();
            ivCategory = (ImageView) convertView.findViewById(R.id.ivCatogery);
            tvCnName = (TextView) convertView.findViewById(R.id.tvCnName);
            tvEnName = (TextView) convertView.findViewById(R.id.tvEnName);
            // If loading the typeface fails, the stack trace is printed and both labels keep their
            // default font.
            try {
                tvCnName.setTypeface(FontUtil.getNormaTypeface(context));
                tvEnName.setTypeface(FontUtil.getNormaTypeface(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            vTopLine = convertView.findViewById(R.id.vTopLine);
            vLeftLine = convertView.findViewById(R.id.vLeftLine);
        }

        @Override
        public void invalidateConvertView() 
        {
            Category category = CategeryAdapter.this.getItem(mPosition);
            // Category icons are drawables named "category<id>"
            int id = context.getResources().getIdentifier("category" + category.getId(), "drawable", context.getPackageName());
            ivCategory.setImageResource(id);
            tvCnName.setText(category.getName());
            tvEnName.setText(category.getEn_name());
            
            // Example with 7 categories: positions 5 and 6 hide the top line and positions 0 to 4
            // show it.
            if(mPosition == (CategeryAdapter.this.getCount() - 2 ) || mPosition == (CategeryAdapter.this.getCount() - 1)){
                vTopLine.setVisibility(View.GONE);
                
            } else {
                vTopLine.setVisibility(View.VISIBLE);
            }
            // Position 3 hides the left line and position 4 shows it; both branches set visibility
            // so the result never depends on what the holder showed before.
            if(mPosition % 2 == 1){
                vLeftLine.setVisibility(View.GONE);
            } else {
                vLeftLine.setVisibility(View.VISIBLE);
            }
        }

    }

}
