/*
 * Reads a text asset through the context's AssetManager and returns its lines joined into one
 * string.
 */
package com.sybenor.sybenor.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetUtil{

	public static String readAssetFile(String assetPath, Context appContext) {
	    StringBuilder builder = new StringBuilder();
	    AssetManager am;
	    try {
	        am = appContext.getAssets();
	        BufferedReader br = new BufferedReader(new InputStreamReader(am.open(assetPath)));


	        String next = "";
	        while (true) {
	            next = br.readLine();
	            if (next == null) {
	                break;
	            }
	            // readLine strips line endings and none are added back, so an asset holding "a",
	            // newline, "b" comes back as "ab".
	            builder.append(next);
	        }
	    } catch (IOException e) {
	        // On an IOException the text read so far is returned, which is empty if the asset
	        // could not be opened.
	        e.printStackTrace();
	    }
	    return builder.toString();
	}
	
}
