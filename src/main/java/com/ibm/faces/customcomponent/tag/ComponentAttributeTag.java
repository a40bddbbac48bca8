package com.ibm.faces.customcomponent.tag;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag for defining JSF component attributes.
 */
public class ComponentAttributeTag extends TagSupport {

    /**
     * Unique identifier required by java.io.Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These setters accept the attribute values but store nothing, so the attributes are allowed
     * and ignored.
     */
    public void setName(String name) {
    }

    public void setType(String type) {
    }

    public void setRequired(String required) {
    }

    public void setDescription(String description) {
    }

    public void setAutogen(String autogen) {
        // no op
    }
}
