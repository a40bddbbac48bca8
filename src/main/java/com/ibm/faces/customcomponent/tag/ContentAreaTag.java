package com.ibm.faces.customcomponent.tag;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Adds nothing, so every tag behaviour is TagSupport's default.
 */
public class ContentAreaTag extends TagSupport {

    /**
     * Unique identifier required by java.io.Serializable.
     */
    private static final long serialVersionUID = 1L;

}
