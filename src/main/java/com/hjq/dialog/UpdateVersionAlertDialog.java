/*
 * Builds a centered "new version" dialog from a nested Builder and forwards its button taps to the
 * listeners stored in that Builder. A caller chains Builder setters, then calls build(). The
 * constructor inflates the layout, sizes the window from screen fractions, can keep the system
 * bars hidden, and then applies texts, button mode and click routing. The dialog keeps a reference
 * to the Builder, so each tap reads the listener held at that moment, and clearOnDetach can later
 * null those listeners. show, dismiss and isShowing pass straight through to the wrapped Dialog.
 */
package com.hjq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.dialog.widget.RoundTextView;

/**
 * Acts as the single click listener for all three buttons and tells them apart by view id in
 * onClick.
 */
public class UpdateVersionAlertDialog implements OnClickListener {

	private final Dialog mDialog;

	private final View mDialogView;
	private final LinearLayout mBottomContainer;
	private final RoundTextView mUpdateDialogLeftBtn;
	private final RoundTextView mUpdateDialogRightBtn;
	private final TextView mUpdateDialogTitle;
	private final RoundTextView mUpdateDialogSingleBtn;
	private final TextView mUpdateDialogContent;

	/**
	 * The Builder is kept after construction because onClick and clearOnDetach read and change its
	 * listener fields, so later setter calls on the same Builder change what taps do.
	 */
	private Builder mBuilder;

	public UpdateVersionAlertDialog(Builder builder) {
		this.mBuilder = builder;
		Context mContext = builder.getContext();

		this.mDialog = new Dialog(mContext, R.style.NormalDialogStyle);
		mDialogView = View.inflate(mContext, R.layout.update_dialog_round, null);
		
		mUpdateDialogContent = mDialogView.findViewById(R.id.update_dialog_content);
		mBottomContainer = mDialogView.findViewById(R.id.update_dialog_bottom_ll);
		mUpdateDialogLeftBtn = mDialogView.findViewById(R.id.update_dialog_leftbtn);
		mUpdateDialogRightBtn = mDialogView.findViewById(R.id.update_dialog_rightbtn);
		mUpdateDialogSingleBtn = mDialogView.findViewById(R.id.update_dialog_singlebtn);
		mUpdateDialogTitle = mDialogView.findViewById(R.id.update_dialog_title);
		
		// Height is a fraction of the screen height, and its default of 0 skips this step; for
		// example, 0.5 on a 1920 px tall screen gives a minimum height of 960 px.
		if (builder.getHeight() > 0)
			mDialogView.setMinimumHeight((int) (ScreenUtils.getScreenHeight(mContext)
					* builder.getHeight()));
		
		this.mDialog.setContentView(mDialogView);
		
		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Width is a fraction of the screen width, with a default of 0.8; on a 1080 px wide screen
		// that gives 864 px.
		lp.width = (int) (ScreenUtils.getScreenWidth(mContext) * builder.getWidth());
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
	
		// The flags are set again every time the system UI visibility changes, so bars that a user
		// gesture brings back are hidden again. The listener only runs on a change.
		if (builder.isFullScreen) {
			dialogWindow.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
					// Sticky immersive needs API 19; older versions only dim the bars with low
					// profile.
					if (Build.VERSION.SDK_INT >= 19) {
						uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
					} else {
						uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
					}
					dialogWindow.getDecorView().setSystemUiVisibility(uiOptions);
				}
			});
		}
		// The edited width, height and gravity only take effect once they are written back to the
		// window.
		dialogWindow.setAttributes(lp);
		initDialog(builder);
	}

	public void show() {
		mDialog.show();
	}

	/**
	 * Dismiss is skipped when the dialog has no window.
	 */
	public void dismiss() {
		if (mDialog.getWindow() != null)
			mDialog.dismiss();
	}

	public boolean isShowing() {
		return this.mDialog.isShowing();
	}

	/**
	 * Call this after construction; it registers a detach hook on this dialog's window that
	 * empties the Builder's listeners.
	 */
	public void clearOnDetach() {
		mBuilder.clearOnDetach(mDialog);
	}

	private void initDialog(Builder builder) {
		// One flag controls both outside-touch cancel and back-key cancel, so they are always on
		// or off together.
		this.mDialog.setCanceledOnTouchOutside(builder.isTouchOutside());
		this.mDialog.setCancelable(builder.isTouchOutside());

		if (builder.isSingleMode()) {
			mUpdateDialogSingleBtn.setVisibility(View.VISIBLE);
			mBottomContainer.setVisibility(View.GONE);
		}
		// Tip mode is checked second, so when both modes are set it wins and hides both button
		// rows. When neither is set, the layout's own visibility applies.
		if (builder.isTipMode()) {
			mUpdateDialogSingleBtn.setVisibility(View.GONE);
			mBottomContainer.setVisibility(View.GONE);
		}
		
		mUpdateDialogContent.setText(builder.getContentText());
		// A resolved color of 0 counts as unset, and the text keeps the layout color.
		if (builder.getContentTextColor() != 0)
			mUpdateDialogContent.setTextColor(builder.getContentTextColor());
		// TextView.setTextSize(float) reads the value as sp, and 0 or below keeps the layout size.
		if (builder.getContentTextSize() > 0)
			mUpdateDialogContent.setTextSize(builder.getContentTextSize());

		mUpdateDialogTitle.setText(builder.getTitleText());

		mUpdateDialogLeftBtn.setOnClickListener(this);
		mUpdateDialogRightBtn.setOnClickListener(this);
		mUpdateDialogSingleBtn.setOnClickListener(this);
	
	}

	@Override
	public void onClick(View v) {
		// Every branch returns after handling its id, and a null listener makes the tap do nothing
		// here.
		int id = v.getId();
		if (id == R.id.update_dialog_leftbtn) {
			if (mBuilder.getOnclickListener() != null) {
				mBuilder.getOnclickListener().clickLeftButton(mUpdateDialogLeftBtn);
			}
			return;
		}
		if (id == R.id.update_dialog_rightbtn) {
			if (mBuilder.getOnclickListener() != null) {
				mBuilder.getOnclickListener().clickRightButton(mUpdateDialogRightBtn);
			}
			return;
		}
		if (id == R.id.update_dialog_singlebtn) {
			if (mBuilder.getSingleListener() != null) {
				mBuilder.getSingleListener().onClick(mUpdateDialogSingleBtn);
			}
			return;
		}
	}

	/**
	 * Holds the configuration that the dialog reads once at construction, except for the
	 * listeners, which are read on every tap.
	 */
	public static class Builder {
		// 获取描述
		private String contentText;
		// 描述的文字大小
		private int contentTextSize;
		// 描述的文字颜色
		private int contentTextColor;

		// 顶部文字
		private String titleText;

		// 版本号
		private String versionCodeText;

		// 按钮监听
		private DialogOnClickListener onclickListener;

		// 按钮单个监听
		private OnClickListener singleListener;

		// 是否可以触摸外部消失
		private boolean isTouchOutside;
		// 是否是单个按钮
		private boolean isSingleMode;

		private Context mContext;

		/**
		 * Both are screen fractions; height defaults to 0, which means no minimum height.
		 */
		private float height, width;

		private boolean isFullScreen;

		private boolean isTipMode;

		public Builder(Context context) {
			this.mContext = context;
	
			// The default title is used unless setTitleText replaces it.
			this.titleText = "新版本";

			this.versionCodeText = "";

			this.onclickListener = null;
			this.singleListener = null;

			this.isTouchOutside = true;

			this.isSingleMode = false;

			this.isFullScreen = false;

			this.isTipMode = false;
			
			this.width = 0.8f;
		}

		public void clearOnDetach(Dialog dialog) {
			// addOnWindowAttachListener needs API 18, so on older devices this method does nothing
			// and the listeners stay set.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				dialog.getWindow().getDecorView().getViewTreeObserver()
						.addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
							@Override
							public void onWindowDetached() {
								// Clearing happens in the Builder, so this dialog and any dialog
								// later built from the same Builder stop calling listeners.
								onclickListener = null;
								singleListener = null;
							}

							@Override
							public void onWindowAttached() {

							}
						});
			}
		}


		/**
		 * Sets the same flag as setCanceledOnTouchOutside.
		 */
		public Builder setTouchOutside(boolean touchOutside) {
			this.isTouchOutside = touchOutside;
			return this;
		}

		public String getVersionCodeText() {
			return versionCodeText;
		}

		public Builder setVersionCodeText(String versionCodeText) {
			this.versionCodeText = versionCodeText;
			return this;
		}

		public String getTitleText() {
			return titleText;
		}

		public Builder setTitleText(String titleText) {
			this.titleText = titleText;
			return this;
		}

		public Context getmContext() {
			return mContext;
		}

		public Builder setmContext(Context mContext) {
			this.mContext = mContext;
			return this;
		}

		public boolean isTipMode() {
			return isTipMode;
		}

		public Builder setTipMode(boolean isTipMode) {
			this.isTipMode = isTipMode;
			return this;
		}

		public float getHeight() {
			return height;
		}

		public Builder setHeight(float height) {
			this.height = height;
			return this;
		}

		public float getWidth() {
			return width;
		}

		public Builder setWidth(float width) {
			this.width = width;
			return this;
		}

		public String getContentText() {
			return contentText;
		}

		public Builder setContentText(String contentText) {
			this.contentText = contentText;
			return this;
		}

		public int getContentTextColor() {
			return contentTextColor;
		}

		public Builder setContentTextColor(@ColorRes int color) {
			// The color resource is resolved at once with the current context, so this must be
			// called after the context is set; the constructor sets it.
			this.contentTextColor = ContextCompat.getColor(mContext, color);
			return this;
		}

		public DialogOnClickListener getOnclickListener() {
			return onclickListener;
		}

		public Builder setOnclickListener(DialogOnClickListener onclickListener) {
			this.onclickListener = onclickListener;
			return this;
		}

		public OnClickListener getSingleListener() {
			return singleListener;
		}

		public Builder setSingleListener(OnClickListener singleListener) {
			this.singleListener = singleListener;
			return this;
		}

		public boolean isTouchOutside() {
			return isTouchOutside;
		}

		public Builder setCanceledOnTouchOutside(boolean cancel) {
			this.isTouchOutside = cancel;
			return this;
		}

		public int getContentTextSize() {
			return contentTextSize;
		}

		public Builder setContentTextSize(int contentTextSize) {
			this.contentTextSize = contentTextSize;
			return this;
		}

		public boolean isFullScreen() {
			return isFullScreen;
		}

		public Builder setFullScreen(boolean isFullScreen) {
			this.isFullScreen = isFullScreen;
			return this;
		}

		public boolean isSingleMode() {
			return isSingleMode;
		}

		public Builder setSingleMode(boolean isSingleMode) {
			this.isSingleMode = isSingleMode;
			return this;
		}

		public Context getContext() {
			return mContext;
		}

		public Builder setContext(Context context) {
			this.mContext = context;
			return this;
		}
		
		public UpdateVersionAlertDialog build() {
			// Each call creates a new dialog, and all of them share this Builder and its
			// listeners.
			return new UpdateVersionAlertDialog(this);
		}
	}
}
