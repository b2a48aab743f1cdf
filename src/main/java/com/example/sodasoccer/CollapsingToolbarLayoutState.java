/*
 * Lists three named toolbar states, EXPANDED, COLLAPSED and INTERNEDIATE, with no fields or
 * behavior.
 */
package com.example.sodasoccer;

public enum  CollapsingToolbarLayoutState {

        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
}
