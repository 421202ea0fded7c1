/*
 * Builds a side menu from one inflated layout with three slots: a header, a column of options and
 * a footer. The constructor reads the header, footer and background resource ids from XML
 * attributes, inflates the container, then fills the header and footer from those ids. Options
 * come from an Adapter, and their views are rebuilt whenever it reports a change. Clicks on the
 * header, an option or a footer image go to a single OnMenuClickListener, which is read at click
 * time and so can be set before or after the views exist.
 */
package com.caltemex.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caltemex.R;
import com.caltemex.global.datamodels.AppInfoDataModel;

import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Menú lateral tipo DuoMenu con cabecera, opciones y pie.
 */
public class DuoMenuView extends RelativeLayout
{
	/**
	 * Stays at -54320 when the XML attribute is absent, and setHeader treats that value as meaning
	 * no header layout.
	 */
	private int headerResId;
	private int footerResId;
	private int backgroundResId;

	private LayoutInflater inflater;

	/**
	 * The adapterObserver is created once in initViews, and setAdapter moves it from the old
	 * adapter to the new one.
	 */
	private Adapter adapter;
	private DataSetObserver adapterObserver;
	private OnMenuClickListener menuClickListener;

	public interface OnMenuClickListener
	{
		public void onHeaderClicked();
		public void onOptionClicked(int position, Object objectClicked, String optionTag);
		public void onLogoutClicked(View footerView);
		void onNeedHelpClicked(String cd);
	}

	private MenuViews views;
	
	private class MenuViews
	{
		private LinearLayout optionsLayout;
		private ViewGroup headerLayout;
		private ViewGroup footerLayout;

		MenuViews(ViewGroup menuRootView)
		{
			optionsLayout = menuRootView.findViewById(R.id.duo_view_menu_options_layout);
			headerLayout = menuRootView.findViewById(R.id.duo_view_menu_header_layout);
			footerLayout = menuRootView.findViewById(R.id.duo_view_menu_footer_layout);

		}
	}

	public DuoMenuView(Context context)
	{
		this(context, null);
	}

	public DuoMenuView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public DuoMenuView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		// Must run before initViews, because setHeader and setFooter inside initViews read the
		// resource ids it fills.
		readAttributes(attrs);
		initViews();
	}

	private void readAttributes(AttributeSet attrs)
	{
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DuoMenuView);

		try {
			backgroundResId = a.getResourceId(R.styleable.DuoMenuView_background, -54321);
			headerResId = a.getResourceId(R.styleable.DuoMenuView_header, -54320);
			footerResId = a.getResourceId(R.styleable.DuoMenuView_footer, -54320);
		} finally {
			a.recycle();
		}
	}

	private void initViews()
	{
		// Passing this as the root attaches the layout to this view, so the returned group is this
		// DuoMenuView and MenuViews finds the slots inside it.
		ViewGroup menuRootView = (ViewGroup) inflate(getContext(), R.layout.duo_view_menu, this);
		views = new MenuViews(menuRootView);

		// Must be set before setHeader and setFooter, which inflate through it.
		inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// On every data change all option views are discarded and rebuilt, then a redraw and a
		// relayout are requested.
		adapterObserver = new DataSetObserver () {
			@Override
			public void onChanged() {
				super.onChanged();
				populateOptions();
				postInvalidate();
				requestLayout();
			}
		};

		// An empty array makes setHeader inflate headerResId instead of using a supplied view.
		setHeader(new View[]{});

		setFooter();
	}

	/**
	 * Añade una cabecera custom al menú.
	 * Si no se pasa ninguna vista, se infla el layout de cabecera configurado.
	 * @param customHeaderViews Vista custom para la cabecera. Opcional (si se omite se infla).
	 */
	private void setHeader(View... customHeaderViews)
	{
		View placeableHeaderView;

		// For example, setHeaderView passes nothing, so the layout id is inflated, while
		// setCustomHeaderLogo passes one view, which is used as is; only the first supplied view
		// is ever used.
		if(customHeaderViews.length == 0)
		{
			if(headerResId == -54320 || views.headerLayout == null)
				return;

			placeableHeaderView = inflater.inflate(headerResId, null,false);
		}
		else
			placeableHeaderView = customHeaderViews[0];

		if(placeableHeaderView != null)
		{
			// The slot holds at most one header, so any earlier header is removed before the new
			// one is added.
			if(views.headerLayout.getChildCount() > 0)
				views.headerLayout.removeAllViews();

			views.headerLayout.addView(placeableHeaderView);
			placeableHeaderView.setTag("header");
			placeableHeaderView.bringToFront();

			placeableHeaderView.setOnClickListener(new OnSafeClickListener()
			{
				@Override
				public void onSafeClick(View v)
				{
					if(menuClickListener != null)
						menuClickListener.onHeaderClicked();
				}
			});
		}
	}

	/**
	 * Add a custom footer to the menu.
	 */
	private void setFooter()
	{
		// Leaves the footer slot untouched when no footer layout is configured or the layout has
		// no footer slot.
		if(footerResId == -54320 || views.footerLayout == null || inflater.inflate(footerResId, null, false) == null)
			return;

		final View footerView = inflater.inflate(footerResId, null,false);

		if(views.footerLayout.getChildCount() > 0)
			views.footerLayout.removeAllViews();

		views.footerLayout.addView(footerView);
		footerView.setTag("footer");
		footerView.bringToFront();

		// A footer that is a single view, not a group, gets no click handling.
		if (!(footerView instanceof ViewGroup))
			return;

		ViewGroup vg = (ViewGroup) footerView;

		// Each image in the footer acts as a button (need help / logout)
		for (int i = 0; i < vg.getChildCount(); i++) {
			if (!(vg.getChildAt(i) instanceof ImageView))
				continue;

			// Expects the footer to contain imgNeedHelp, and shows it when the app config asks for
			// the help entry.
			if(AppInfoDataModel.getInstance().getAppConfig().mustShowNeedHelp())
				views.footerLayout.findViewById(R.id.imgNeedHelp).setVisibility(View.VISIBLE);

			final ImageView imageView = (ImageView) vg.getChildAt(i);
			vg.getChildAt(i).setOnClickListener(new OnSafeClickListener() {
				@Override
				public void onSafeClick(View v) {
					if (menuClickListener != null) {
						int resId = v.getId();
						// Clicks are routed by view id; an ImageView with any other id does
						// nothing. The help callback gets the image's content description as its
						// string.
						if (resId == R.id.imgNeedHelp) {
							menuClickListener.onNeedHelpClicked(imageView.getContentDescription().toString());
						}
						else if (resId == R.id.imgDrawerLogout) {
							menuClickListener.onLogoutClicked(v);
						}
					}
				}
			});
		}
	}

	private void populateOptions()
	{
		// An empty adapter clears the options shown earlier and adds none.
		if(adapter == null || views.optionsLayout == null)
			return;

		if(views.optionsLayout.getChildCount() > 0)
			views.optionsLayout.removeAllViews();

		// Each view is requested with a null convertView, so every rebuild creates new views. A
		// null view is skipped, but i still matches the adapter index.
		for(int i = 0; i < adapter.getCount(); i++)
		{
			View menuOptionView = adapter.getView(i, null, this);
			if(menuOptionView != null)
			{
				views.optionsLayout.addView(menuOptionView);

				// Copied into a final local so each listener keeps its own index.
				final int position = i;
				menuOptionView.setOnClickListener(new OnSafeClickListener()
				{
					@Override
					public void onSafeClick(View v)
					{
						if(menuClickListener != null)
							menuClickListener.onOptionClicked(position, adapter.getItem(position), "sideMenuItem");
					}
				});
			}
		}
	}

	public void setOnMenuClickListener(OnMenuClickListener menuClickListener)
	{
		this.menuClickListener = menuClickListener;
	}

	public View getHeaderView()
	{
		// Searches this view and its descendants; returns null when no header has been placed.
		return findViewWithTag("header");
	}

	/**
	 * Sets a custom header to show in the DuoMenu.
	 * 
	 * @param res layout resource to use
	 */
	public void setHeaderView(int res)
	{
		// The new id replaces the current header at once.
		headerResId = res;
		setHeader(new View[]{});
	}

	/**
	 * Set Menu Logo
	 * @param logo Drawable
	 */
	public void setCustomHeaderLogo(Drawable logo)
	{
		// Builds a header from duo_view_header with the given logo and hands it to setHeader.
		// headerResId is not changed, so a later setHeaderView call replaces this header again.
		final View headerView = inflater.inflate(R.layout.duo_view_header, null,false);
		ImageView logoMenu;
		logoMenu = headerView.findViewById(R.id.logoMenu);
		logoMenu.setImageDrawable(logo);
		setHeader(headerView);
	}

	public View getFooterView()
	{
		return findViewWithTag("footer");
	}

	/**
	 * Sets a custom footer to show in the DuoMenu.
	 * @param res layout resource to use
	 */
	public void setFooterView(int res)
	{
		footerResId = res;
		setFooter();
	}

	public void setBackground(int resId)
	{
		backgroundResId = resId;
	}

	public Adapter getAdapter()
	{
		return adapter;
	}

	public void setAdapter(Adapter adapter)
	{
		// The old adapter is detached first, so its later changes no longer rebuild this menu.
		if(this.adapter != null)
			this.adapter.unregisterDataSetObserver(adapterObserver);

		this.adapter = adapter;
		this.adapter.registerDataSetObserver(adapterObserver);
		// Registering an observer does not fire onChanged, so the options are built here right
		// away.
		populateOptions();
	}
}
