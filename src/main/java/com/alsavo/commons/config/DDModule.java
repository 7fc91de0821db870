/*
 * One configured module; it is Serializable so it can travel in intent extras and fragment
 * arguments under "module".
 */
package com.alsavo.commons.config;

import java.io.Serializable;

public class DDModule implements Serializable {

    public String id;
    public String name;
    public String ui;
    public String uiType;
    public String uri;
    public boolean isSpot;
    public boolean isMainShow;
    public DDNavBar navBar;
}
