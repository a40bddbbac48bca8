/*
 * Writes a notice into the response saying that the page defines a component, followed by a script
 * that counts down 15 seconds and then redirects to a derived test page. doEndTag takes the target
 * from the name set through setName, or from the servlet path when no name was given, cleans it
 * with guessPageName and prefixes the context path. The other setters accept their attributes and
 * discard them.
 */
package com.ibm.faces.customcomponent.tag;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag for defining JSF components.
 */
public class ComponentTag extends TagSupport {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null unless setName was called, which makes doEndTag derive the page name from the servlet
     * path instead.
     */
    String name;

    /*
     * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException {

        try {
            pageContext.getOut()
                    .write("<h2>This page defines a custom JSF component and can't be viewed in the browser.<br />Please use a test page to see your component in action.</h2>");
            String servletPath = ((HttpServletRequest) pageContext.getRequest()).getServletPath();
            String testPageName = name;
            if (name == null) {
                // Drops the leading slash and the last extension, e.g. "/widgets/my-button.jsp"
                // becomes "widgets/my-button".
                testPageName = servletPath.substring(1, servletPath.lastIndexOf("."));
            }
            // Continuing the example, "widgets/my-button" becomes "testWidgetsmybutton.faces".
            testPageName = guessPageName(testPageName);
            // The context path makes the link server-absolute, e.g.
            // "/app/testWidgetsmybutton.faces".
            testPageName = ((HttpServletRequest) pageContext.getRequest()).getContextPath() + "/" + testPageName;
            pageContext
                    .getOut()
                    .write(new StringBuffer(
                            "<p>This page will try to automatically redirect you to <a href=\"").append(testPageName)
                            .append("\">").append(testPageName).append(
                                    "</a> in 15 seconds. If redirect does not work or if ").append(testPageName)
                            .append(
                                    " is not the correct test page for your custom component, please launch the test page manually.</p>").toString());
            pageContext.getOut().write("<p><div id=\"counter\">Redirecting in 15 seconds...</div></p>");
            pageContext.getOut().write("\n<script>\n");
            pageContext.getOut().write("var el = document.getElementById(\"counter\");\n");
            // redirect() runs every second, showing and decrementing the counter while it is
            // positive, then assigns window.location to the test page.
            pageContext.getOut().write("setInterval(\"redirect();\", 1000);\n");
            pageContext.getOut().write("var counter = 15;\n");
            pageContext.getOut().write("function redirect() {\n");
            pageContext.getOut().write(
                    "if(counter > 0) { el.innerHTML = \"Redirecting in \" + counter-- + \" seconds...\"; }\n");
            pageContext.getOut().write(
                    new StringBuffer("else window.location=\"").append(testPageName).append("\"; }\n").toString());
            pageContext.getOut().write("</script>");
        } catch (IOException e) {
            // The exception is only printed, and the tag still returns super.doEndTag().
            e.printStackTrace();
        }

        return super.doEndTag();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
    }

    public void setExtends(String extendsClass) {
    }

    public void setSkip(String skip) {
    }

    /**
     * Keeps the first character only if it can start a Java identifier, otherwise replaces it with
     * an underscore, and drops any later character that is not an identifier part, e.g. "3d-box"
     * becomes "_dbox" and then "test_dbox.faces".
     */
    protected String guessPageName(String name) {
        char[] characters = name.toCharArray();
        StringBuffer buf = new StringBuffer(characters.length);
        for (int i = 0; i < characters.length; i++) {
            if (i == 0) {
                if (!Character.isJavaIdentifierStart(characters[i])) {
                    buf.append("_");
                } else {
                    buf.append(characters[i]);
                }
            } else {
                // Invalid characters are trimmed by not adding them to the
                // resulting string.
                if (Character.isJavaIdentifierPart(characters[i])) {
                    buf.append(characters[i]);
                }
            }
        }
        name = buf.toString();
        // Upper-cases the first character so it joins "test" in camel case; an underscore is left
        // unchanged.
        name = Character.toUpperCase(name.charAt(0)) + name.substring(1);

        return new StringBuffer("test").append(name).append(".faces").toString();
    }

}
