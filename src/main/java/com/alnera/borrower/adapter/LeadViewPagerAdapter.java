/*
 * Supplies the pages of the guide pager. Each page inflates one image layout and loads the
 * drawable id at its position, showing a fixed guide image until then. Pages are removed from the
 * pager when it destroys them and are matched by identity of the returned view. No pager state is
 * saved or restored.
 */
package com.alnera.borrower.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnera.borrower.R;
import com.alnera.borrower.activity.LeadActivity;
import com.alnera.borrower.tools.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class LeadViewPagerAdapter extends PagerAdapter {
	private Activity activity;
	/**
	 * The empty list set here is replaced by the constructor argument, so getCount follows the
	 * caller's list.
	 */
	private List<Integer> viewPagerList = new ArrayList<>();

	public LeadViewPagerAdapter(LeadActivity activity, List<Integer> viewPagerList) {
		super();
		this.activity = activity;
		this.viewPagerList = viewPagerList;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) object);
	}

	@Override
	public int getCount() {
		return viewPagerList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// With a null root, the layout's root layout attributes are dropped. The view then takes
		// the container's default params when it is added below.
		View view = LayoutInflater.from(activity).inflate(R.layout.activity_lead__imag_item, null);
		ImageView lead_iv = view.findViewById(R.id.lead_guide_iv);

		GlideApp.with(activity)
				.load(viewPagerList.get(position))
				.placeholder(R.drawable.guide1)
				.into(lead_iv);

		container.addView(view);

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
