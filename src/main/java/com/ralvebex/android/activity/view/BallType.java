/*
 * Tags each BallClickListener with the number grid it serves.
 */
package com.ralvebex.android.activity.view;

enum BallType {
	Common, Same, Different;
}
