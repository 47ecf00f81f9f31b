/*
 * ListView with a pull-down header that triggers a refresh. The header is hidden by a top padding
 * of minus its measured height. onTouchEvent tracks a drag that starts while the first item is
 * visible, reveals the header by half the finger travel, and moves state between DONE,
 * PULL_To_REFRESH and RELEASE_To_REFRESH. Releasing in RELEASE_To_REFRESH enters REFRESHING and
 * calls the RefreshCallback; the caller must then call onRefreshComplete to hide the header again.
 */
package com.ralvebex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvebex.android.R;

public class PullToRefreshListView extends ListView implements
		AbsListView.OnScrollListener {

	private final static int RELEASE_To_REFRESH = 0;
	private final static int PULL_To_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;
	/**
	 * Drag is divided by this before it moves the header, so a 200px pull reveals 100px.
	 */
	private final static int RATIO = 2;

	private RefreshCallback refreshListener;
	
	private LayoutInflater inflater;

	private LinearLayout headerView;
	private TextView tipText;
	private ImageView arrowImage;
	private ProgressBar progressBar;

	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;

	/**
	 * Set on entering RELEASE_To_REFRESH, so a later drop back to PULL_To_REFRESH plays rotateDown
	 * once.
	 */
	private boolean shouldFlip;
	/**
	 * True once the current gesture began with the first item visible; startY is recorded at that
	 * moment.
	 */
	private boolean pullStarted;

	/**
	 * Kept up to date by onScroll; 0 means the header row is the first visible item.
	 */
	private int firstVisibleItem;
	private int headerHeight;
	private int state;
	private int startY;
	private boolean refreshEnabled;

	public PullToRefreshListView(Context context) {
		super(context);
		initView(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setCacheColorHint(context.getResources().getColor(R.color.transparent));

		inflater = LayoutInflater.from(context);

		headerView = (LinearLayout) inflater.inflate(
				R.layout.pull_to_refresh_header, null);
		arrowImage = (ImageView) headerView
				.findViewById(R.id.pull_to_refresh_image);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.pull_to_refresh_progress);
		tipText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);

		// The header has not been laid out yet, so it is measured by hand to learn its height.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();

		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		addHeaderView(headerView, null, false);

		// The list listens to its own scrolling. A later setOnScrollListener call would replace
		// this and stop firstVisibleItem from updating.
		setOnScrollListener(this);

		rotateUp = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250);
		rotateUp.setFillAfter(true);

		rotateDown = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(250);
		rotateDown.setFillAfter(true);

		state = DONE;
		refreshEnabled = false;
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A zero parent spec leaves the width unconstrained. A positive layout height is used
		// exactly; otherwise the header takes its natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private void updateHeader() {
		switch (state) {
		case RELEASE_To_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUp);

			tipText.setText("松开刷新");

			break;
		case PULL_To_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);

			// When entering from DONE the arrow is unturned, so it is turned back only when coming
			// from RELEASE_To_REFRESH.
			if (shouldFlip) {
				shouldFlip = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDown);
			}

			tipText.setText("下拉刷新");

			break;
		case REFRESHING:
			// Only REFRESHING and DONE set the padding here; during a drag, onTouchEvent sets it.
			headerView.setPadding(0, 0, 0, 0);

			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);

			tipText.setText("正在刷新...");

			break;
		case DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();

			tipText.setText("下拉刷新");

			break;
		default:
			//ignore
			break;
		}
	}

	public final void setOnRefreshListener(RefreshCallback refreshListener) {
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}
	
	public final void setRefreshEnabled(boolean enabled) {
		this.refreshEnabled = enabled;
	}
	
	public final boolean isRefreshEnabled() {
		return refreshEnabled;
	}

	/**
	 * Until this is called, the state stays REFRESHING and every later pull is ignored.
	 */
	public final void onRefreshComplete() {
		state = DONE;
		updateHeader();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!refreshEnabled)
			return super.onTouchEvent(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (firstVisibleItem == 0 && !pullStarted) {
				pullStarted = true;
				startY = (int) event.getY();
			}
			break;

		case MotionEvent.ACTION_UP:
			// A release in PULL_To_REFRESH just hides the header; only RELEASE_To_REFRESH starts a
			// refresh.
			if (state != REFRESHING && state != LOADING) {
				if (state == PULL_To_REFRESH) {
					state = DONE;
					updateHeader();
				}
				if (state == RELEASE_To_REFRESH) {
					state = REFRESHING;
					updateHeader();

					if (refreshListener != null)
						refreshListener.refresh();
				}
			}
			pullStarted = false;
			shouldFlip = false;
			break;

		case MotionEvent.ACTION_MOVE:
			int nowY = (int) event.getY();
			// A drag that began lower down starts counting from the point where the list reaches
			// its top.
			if (!pullStarted && firstVisibleItem == 0) {
				pullStarted = true;
				startY = nowY;
			}

			if (state != REFRESHING && pullStarted && state != LOADING) {
				if (state == RELEASE_To_REFRESH) {
					setSelection(0);

					// With headerHeight 100, a drag of 150 gives 75, which is below 100, so the
					// header drops back to PULL_To_REFRESH. A drag at or above the start point
					// gives DONE.
					if (((nowY - startY) / RATIO) < headerHeight
							&& (nowY - startY) > 0) {
						state = PULL_To_REFRESH;
						updateHeader();
					} else if (nowY - startY <= 0) {
						state = DONE;
						updateHeader();
					}
				}

				if (state == PULL_To_REFRESH) {
					setSelection(0);

					if (((nowY - startY) / RATIO) >= headerHeight) {
						state = RELEASE_To_REFRESH;
						shouldFlip = true;
						updateHeader();
					} else if (nowY - startY <= 0) {
						state = DONE;
						updateHeader();
					}
				}

				if (state == DONE) {
					if (nowY - startY > 0) {
						state = PULL_To_REFRESH;
						updateHeader();
					}
				}

				if (state == PULL_To_REFRESH) {
					// Padding is drag/RATIO minus headerHeight: a drag of 60 with headerHeight 100
					// gives -70, leaving 30px of header showing.
					headerView.setPadding(0, -1 * headerHeight
							+ (nowY - startY) / RATIO, 0, 0);

				}

				if (state == RELEASE_To_REFRESH) {
					headerView.setPadding(0, (nowY - startY) / RATIO
							- headerHeight, 0, 0);
				}
			}
			break;
		default:
			//ignore
			break;
		}
		// The event always reaches ListView, so normal scrolling still works alongside the pull.
		return super.onTouchEvent(event);
	}
}
