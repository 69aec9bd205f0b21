/*
 * Holds one query string in key, as a plain field with no checks.
 */
package com.sybenor.sybenor.search.model;

/**
 * One saved search query, as SearchHistoryUtil splits it out of the stored history string.
 */
public class SearchHistoryBody {

    public String key;
}
