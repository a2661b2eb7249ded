package com.selravan.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The web API stand-in over HTTP: the tokens it takes and the queries it refuses. */
public class WebApiStandInTest {
    private WebApiStandIn server;

    @Before
    public void setUp() throws IOException {
        server = WebApiStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The status and the body of a GET with the token as bearer (none when null). */
    private String get(String path, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        int status = connection.getResponseCode();
        try (InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return status + " " + new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aTokenTheEngineHandsOutIsTakenAnyOtherOrNoneIs401() throws IOException {
        String handedOut = AccessTokens.issue("alice", 1);
        assertTrue(get("v1/continue-watching", handedOut).startsWith("200 "));
        assertTrue(get("v1/search?q=tide&type=track", AccessTokens.issue("bob", 7)).startsWith("200 "));

        assertTrue(get("v1/continue-watching", null).startsWith("401 "));
        assertTrue(get("v1/continue-watching", "stand-in-access-token").startsWith("401 "));
        assertTrue(get("v1/continue-watching", "token-alice-1").startsWith("401 "));
        // The seal is of the whole token: another user or serial under it is refused.
        String seal = handedOut.substring(handedOut.lastIndexOf('.'));
        assertTrue(get("v1/continue-watching", "token-mallory-1" + seal).startsWith("401 "));
        assertTrue(get("v1/continue-watching", "token-alice-2" + seal).startsWith("401 "));
    }

    @Test
    public void anEmptyOrBlankSearchQueryIsRefusedWithAnError() throws IOException {
        String token = AccessTokens.issue("alice", 1);
        for (String query : new String[]{"", "%20%20", "+"}) {
            String answer = get("v1/search?q=" + query + "&type=track,album", token);
            assertTrue(answer, answer.startsWith("400 "));
            JsonObject body = JsonParser.parseString(answer.substring(4)).getAsJsonObject();
            assertEquals("No search query", body.get("error").getAsString());
        }
        String answer = get("v1/search?q=tide&type=track", token);
        assertEquals(5, JsonParser.parseString(answer.substring(4)).getAsJsonObject()
                .getAsJsonObject("tracks").get("total").getAsInt());
    }
}
