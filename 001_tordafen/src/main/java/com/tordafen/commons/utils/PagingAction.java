package com.tordafen.commons.utils;

/**
 * Enum décrivant les différentes actions possible lors du paging.
 
 */
public enum PagingAction
{

    /**
     * Pager moves one page for PREVIOUS and NEXT, and by its step of 10 for FAST_REWIND and
     * FAST_FORWARD.
     */
    FIRST(),
    FAST_REWIND(),
    PREVIOUS(),
    NEXT(),
    FAST_FORWARD(),
    LAST();
}
