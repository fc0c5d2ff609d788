package com.mitaro.photographbody.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mitaro.photographbody.R;

/**
 * Desc  : 轮播的视图
 */

public class ViewFactory {
    /**
     * resId must be a drawable resource id. With a null parent, layout_ attributes on the item's root
     * are ignored.
     */
    public static View getView(Context context,int resId){
        View view = LayoutInflater.from(context).inflate(R.layout.cycleviewpager_item,null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        imageView.setImageResource(resId);
        return view;
    }

}
