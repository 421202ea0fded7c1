/*
 * One row of the side menu, which inflates duo_view_option into itself and writes text into its
 * label. The bind overloads set the label and, depending on the overload, turn on one or two
 * selector flags. The setters store each flag and request a redraw and a relayout, so code that
 * reads the getters sees the new state.
 */
package com.caltemex.utils.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltemex.R;

import net.cyritro.libuniversiacore.BaseItem;

/**
 * Opción del menú lateral tipo DuoMenu.
 */
public class DuoOptionView extends RelativeLayout
{
	private boolean sideSelectorEnabled = false;
	private boolean selectorEnabled = false;

	private OptionViews views;
	
	private class OptionViews
	{
		private final View itemLayout;
		private TextView label;

		OptionViews(ViewGroup menuRootView)
		{
			label = menuRootView.findViewById(R.id.txtMenuItem);
			itemLayout = menuRootView.findViewById(R.id.rlMenuItem);
		}
	}

	/**
	 * Only this constructor inflates; the other two reach it through this(...).
	 */
	public DuoOptionView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public DuoOptionView(Context context)
	{
		this(context, null);
	}

	public DuoOptionView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	private void initViews()
	{
		// Attached to this view, so the returned root is this DuoOptionView, and OptionViews
		// searches within it.
		ViewGroup optionRootView = (ViewGroup) inflate(getContext(), R.layout.duo_view_option, this);
		views = new OptionViews(optionRootView);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
	}

	public boolean isSideSelectorEnabled()
	{
		return sideSelectorEnabled;
	}

	public boolean isSelectorEnabled()
	{
		return selectorEnabled;
	}

	public void setSideSelectorEnabled(boolean sideSelectorEnabled)
	{
		this.sideSelectorEnabled = sideSelectorEnabled;
		invalidate();
		requestLayout();
	}

	public void setSelectorEnabled(boolean selectorEnabled)
	{
		this.selectorEnabled = selectorEnabled;
		invalidate();
		requestLayout();
	}

	/* ***************************************** */
	/* ************** BINDS ********************* */
	/* ***************************************** */
	
	/**
	 * Adapta el label de la opción al texto.
	 * @param item Texto para poner en label.
	 */
	public void bind(String item)
	{
		views.label.setText(item);
	}
	/**
	 * Only the text is written to a view; the icon is not used, and the selector flag is turned
	 * on.
	 */
	public void bind(String item, Drawable icon)
	{
		views.label.setText(item);

		setSelectorEnabled(true);
	}
	/**
	 * The label text and its content description both come from item.getName(), so screen readers
	 * announce the visible text. Each flag setter requests its own redraw and relayout.
	 */
	public void bind(BaseItem item, Drawable background, Drawable icon)
	{
		views.label.setText(item.getName());
        views.label.setContentDescription(item.getName());

		setSelectorEnabled(true);
		setSideSelectorEnabled(true);
	}
}
