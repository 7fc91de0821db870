/*
 * Menu settings from config.json: colours, tab sizing, layout flags, the "more" module, and the
 * navBar used by modules that have none.
 */
package com.alsavo.commons.config;

public class DDMenu {

    public DDColor bg;
    public DDColor dividerBg;
    public String tabHeight;
    public String spotOffset;
    public int dividerSpace;
    public int layoutWidth;
    public boolean isSplit;
    public boolean isCenterHorizotal;
    public DDModule more;
    public DDNavBar navBar;
}
