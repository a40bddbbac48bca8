/*
 * Starts an embedded Tomcat that serves the webapp on a free port, then fetches two example JSP
 * pages over HTTP. Each page must show a notice that links to, and redirects to, its test page in
 * place of its own content. A second test checks the page names that guessPageName derives.
 */
package com.ibm.faces.customcomponent.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;
import org.junit.Test;

public class ComponentTagTest {

    /**
     * Serves src/main/webapp under /app and checks the notice each example page gives.
     */
    @Test
    public void examplePagesLinkAndRedirectToTheirTestPage() throws Exception {
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
        // Port 0 lets the OS pick a free port, which is read back after start.
        tomcat.setPort(0);
        Context context = tomcat.addWebapp("/app", new File("src/main/webapp").getAbsolutePath());
        ((StandardJarScanner) context.getJarScanner()).setScanAllDirectories(true);
        // Creates the default connector before start, so the server has a port to listen on.
        tomcat.getConnector();
        tomcat.start();
        try {
            int port = tomcat.getConnector().getLocalPort();
            assertNotice(get(port, "/app/my-comp.jsp"), "/app/testMycomp.faces", "Hello from the content area");
            assertNotice(get(port, "/app/named.jsp"), "/app/testFancybutton.faces", "<button>");
        } finally {
            // Runs in finally, so the server is shut down and released even when an assertion
            // fails.
            tomcat.stop();
            tomcat.destroy();
        }
    }

    private static String get(int port, String path) throws Exception {
        try (InputStream in = new URL("http://localhost:" + port + path).openStream();
                Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole stream as one token.
            return scanner.useDelimiter("\\A").next();
        }
    }

    private static void assertNotice(String page, String testPage, String content) {
        assertTrue(page, page.contains("can't be viewed in the browser"));
        assertTrue(page, page.contains("<a href=\"" + testPage + "\">" + testPage + "</a> in 15 seconds"));
        assertTrue(page, page.contains("var counter = 15;"));
        assertTrue(page, page.contains("window.location=\"" + testPage + "\""));
        // The page's real content must be absent, so the page body was not rendered.
        assertFalse(page, page.contains(content));
    }

    @Test
    public void guessPageNameMakesAnIdentifier() {
        ComponentTag tag = new ComponentTag();
        // "my-comp" loses its hyphen and gets a capital M. In "9 lives!" the leading digit, space
        // and "!" leave only "_lives".
        assertEquals("testMycomp.faces", tag.guessPageName("my-comp"));
        assertEquals("test_lives.faces", tag.guessPageName("9 lives!"));
    }
}
