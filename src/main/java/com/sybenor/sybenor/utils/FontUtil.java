/*
 * Loads the DIN-Medium typeface from the app's assets and applies it to a TextView, returning
 * early on a null context and printing any failure instead of throwing it.
 */
package com.sybenor.sybenor.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 *
 * 设置字体
 *
 *
 */

public class FontUtil {


    /**
     * 设置字体
     */
    public static void setFont(Context context, TextView textView){


        if(context == null){
            return;
        }
        try{
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.ttf");

            textView.setTypeface(typeface);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }
}
