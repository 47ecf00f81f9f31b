/*
 * Two sort keys, progress and amount; no behaviour is attached to them here.
 */
package com.ralvebex.android.activity;

enum SortBy {
    PROGRESS, AMOUNT
}
