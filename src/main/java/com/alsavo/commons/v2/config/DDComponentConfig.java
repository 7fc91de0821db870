/*
 * One page's entry in config.json; fragment_class names the Fragment class that getModuleFragment
 * creates.
 */
package com.alsavo.commons.v2.config;

public class DDComponentConfig {

    public String container_type = "";
    public String fragment_class;
}
