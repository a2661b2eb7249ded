/*
 * Checks how SearchResultsParser.selectImageUrl picks one URL from a JSON array of images, using
 * the Robolectric application as its context. The image whose width is nearest 300 wins, and an
 * array with no usable URL yields a fixed android.resource placeholder URI.
 */
package com.spotify.tv.android.search;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchResultsParserTest {
    /**
     * Parses the JSON text into the array the parser takes and passes the test application as its
     * context.
     */
    private static String pick(String images) throws Exception {
        return SearchResultsParser.selectImageUrl(RuntimeEnvironment.getApplication(), new JSONArray(images));
    }

    @Test
    public void picksTheImageClosestTo300Wide() throws Exception {
        assertEquals("b", pick("[{\"url\":\"a\",\"width\":640},{\"url\":\"b\",\"width\":280},{\"url\":\"c\",\"width\":64}]"));
        // Widths 320 and 280 are both 20 away from 300, and the earlier entry, b, is the one
        // expected.
        assertEquals("b", pick("[{\"url\":\"a\",\"width\":640},{\"url\":\"b\",\"width\":320},{\"url\":\"c\",\"width\":280}]"));
        // 600 is nearer to 300 than 640 is, so the first stays.
        assertEquals("a", pick("[{\"url\":\"a\",\"width\":600},{\"url\":\"b\",\"width\":640}]"));
    }

    @Test
    public void fallsBackToThePlaceholder() throws Exception {
        String placeholder = "android.resource://com.selravan.tv/drawable/placeholder";
        assertEquals(placeholder, pick("[]"));
        // An entry that has a width but no url counts as no image at all, so the placeholder comes
        // back.
        assertEquals(placeholder, pick("[{\"width\":300}]"));
    }
}
