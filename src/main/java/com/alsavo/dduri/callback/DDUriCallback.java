package com.alsavo.dduri.callback;

/** Handed on to the URI contexts with each URI. */
public interface DDUriCallback {
}
