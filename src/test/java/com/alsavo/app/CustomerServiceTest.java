/*
 * Drives tab 2 against a local HTTP server started by ImServer with member id "cs-42". A tap
 * fetches the member, caches it and starts the customer service page. A failed fetch is logged,
 * and the tab is highlighted only for a signed-in member. Each test first clears both static
 * managers.
 */
package com.alsavo.app;

import static org.junit.Assert.*;

import android.content.Intent;

import com.alsavo.baseui.user.DDCustomerServicesManager;
import com.alsavo.baseui.user.DDMemberManager;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.v2.bean.DDMemberBean;
import com.sun.net.httpserver.HttpServer;
import stubs.ImServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The eb_services tab (tab 2) against the IM server stand-in. */
public class CustomerServiceTest extends TabScreen {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Static state lives on between tests in one process, so it is reset here.
        DDCustomerServicesManager.saveInfo(null);
        DDMemberManager.member = null;
        server = ImServer.start(0, "cs-42");
        start();
        // Set after start(), because DDConfig.init in onCreate overwrites imServer from
        // config.json.
        DDConfig.imServer = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The private page that the answer opens, or null once the error is logged. */
    private Intent answer() throws InterruptedException {
        // The answer comes from a background thread, so this polls up to 200 times 25 ms (about 5
        // s), running queued main-thread work each time. It stops early once the error log line
        // appears.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("getCustomerServicesInfo").isEmpty(); i++) {
            idle();
            Intent intent = started();
            if (intent != null)
                return intent;
            Thread.sleep(25);
        }
        return null;
    }

    private static void assertCustomerService(Intent intent) {
        privatePage("customer_service", intent);
        assertEquals("cs-42", intent.getStringExtra("customerId"));
    }

    @Test
    public void tapFetchesTheMemberAndEntersCustomerServiceThenUsesTheCache() throws Exception {
        tap(2);
        assertCustomerService(answer());
        assertEquals("cs-42", DDCustomerServicesManager.getInfo().getId());

        // With the server down, the second tap can only succeed from the cache; started() is read
        // at once because no request is made.
        server.stop(0);
        tap(2);
        assertCustomerService(started());
    }

    @Test
    public void failedRequestIsLoggedAndOpensNothing() throws Exception {
        // Stopping the server first makes the request fail.
        server.stop(0);
        tap(2);
        assertNull(answer());
        // The first log line under that tag must begin with "onError:".
        assertTrue(ShadowLog.getLogsForTag("getCustomerServicesInfo").get(0).msg.startsWith("onError:"));
        assertNull(DDCustomerServicesManager.getInfo());
    }

    @Test
    public void highlightMovesOnlyForASignedInMember() throws Exception {
        tap(2);
        assertFalse(tabs().getChildAt(2).isSelected());
        assertTrue(tabs().getChildAt(1).isSelected());

        DDMemberManager.member = new DDMemberBean();
        tap(2);
        assertTrue(tabs().getChildAt(2).isSelected());
        assertFalse(tabs().getChildAt(1).isSelected());
        // Waits for the fetch started by this tap so that it does not outlive the server.
        answer();
    }
}
