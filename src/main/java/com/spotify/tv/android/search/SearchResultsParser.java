package com.spotify.tv.android.search;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.selravan.tv.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

public final class SearchResultsParser {

    /**
     * Returns the URL of the image whose width is closest to 300. Falls back to the placeholder
     * resource when the array is empty or the chosen image has no url.
     */
    public static String selectImageUrl(Context context, JSONArray images) {

        int numImages = images.length();
        if (numImages > 0) {

            // Pick the image whose width is closest to 300
            int bestIndex = 0;
            int bestWidth = Integer.MAX_VALUE;
            for (int i = 0; i < numImages; ++i) {
                // A missing width counts as 0. The first image always takes the place, and a later
                // one only when strictly nearer to 300. Widths [1000, 700] pick index 1; [640, 300]
                // pick index 1. Ties keep the earlier image.
                int width = 0;
                try {
                    JSONObject image = images.getJSONObject(i);
                    width = image.getInt("width");
                } catch (JSONException e) {
                }
                if (Math.abs(width - 300) < Math.abs(bestWidth - 300)) {
                    bestIndex = i;
                    bestWidth = width;
                }
            }

            try {
                JSONObject bestImage = images.getJSONObject(bestIndex);
                return bestImage.getString("url");
            } catch (JSONException e) {
                Logger.warn("Search result missing \"url\" field for image");
            }
        }

        // Return fallback placeholder if no image can be found
        Uri resUri = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://" + context.getResources().getResourcePackageName(R.drawable.placeholder)
                        + '/' + context.getResources().getResourceTypeName(R.drawable.placeholder)
                        + '/' + context.getResources().getResourceEntryName(R.drawable.placeholder));
        return resUri.toString();
    }
}
