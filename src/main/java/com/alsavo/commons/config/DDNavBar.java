/*
 * Text size and colour for a tab label; a module's own navBar wins over the menu's.
 */
package com.alsavo.commons.config;

import java.io.Serializable;

public class DDNavBar implements Serializable {

    public int textSize;
    public DDColor textColor;
}
