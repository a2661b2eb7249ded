package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChannelProgramMapperTest {
    @Test
    public void programValuesCarryTheItemAndItsLaunchIntent() throws Exception {
        ProgramData program = new ProgramData("AUTHENTICATED_RECOMMENDATION", "Tide Songs", "An album",
                "https://images.example/x2.jpg", "spotify:album:sa0001");
        ContentValues values = ChannelProgramMapper.buildProgramValues(RuntimeEnvironment.getApplication(), program, 7L);

        assertEquals(Long.valueOf(7L), values.getAsLong("channel_id"));
        assertEquals(Integer.valueOf(10), values.getAsInteger("type"));
        assertEquals("Tide Songs", values.getAsString("title"));
        assertEquals("An album", values.getAsString("short_description"));
        assertEquals("AUTHENTICATED_RECOMMENDATION", values.getAsString("internal_provider_id"));
        assertEquals("https://images.example/x2.jpg", values.getAsString("poster_art_uri"));
        assertEquals(Integer.valueOf(3), values.getAsInteger("poster_art_aspect_ratio"));
        assertFalse(values.containsKey("browsable"));

        Intent intent = Intent.parseUri(values.getAsString("intent_uri"), Intent.URI_INTENT_SCHEME);
        assertEquals("spotify:album:sa0001", intent.getDataString());
        assertEquals("com.spotify.tv.android.SpotifyTVActivity", intent.getComponent().getClassName());
    }
}
