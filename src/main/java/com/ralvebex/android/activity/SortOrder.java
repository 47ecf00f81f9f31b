/*
 * Ascending or descending order, where reverse flips it and any value other than ASC gives ASC.
 */
package com.ralvebex.android.activity;

enum SortOrder {
    ASC, DESC;

    static SortOrder reverse(SortOrder order) {
        switch (order) {
        case ASC:
            return DESC;
        default:
            return ASC;
        }
    }
}
