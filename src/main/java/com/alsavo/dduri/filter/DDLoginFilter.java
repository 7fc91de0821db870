/*
 * Declares an empty filter class with no fields or methods.
 */
package com.alsavo.dduri.filter;

public class DDLoginFilter {

}
