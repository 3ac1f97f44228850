/*
 * Wires a RecyclerView menu and a toolbar toggle into a DrawerLayout in one call. The list gets
 * the drawer adapter, divider lines and a vertical layout, and the toggle is registered with the
 * drawer and synced.
 */
package com.customer.mydairyapp.Util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.customer.mydairyapp.Adapter.CustomizedNavigationDrawerAdapter;
import com.customer.mydairyapp.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class NavigationDrawer {

    public static void setCustomizedNavigation(final Context context, RecyclerView mRecycler, final DrawerLayout mDrawerLayout, Toolbar mToolbar) {

        mRecycler.setHasFixedSize(true);

        // The context must be an Activity, or this cast throws ClassCastException.
        final Activity mActivity = (Activity) context;

        CustomizedNavigationDrawerAdapter adapter = null;
        adapter = new CustomizedNavigationDrawerAdapter(mActivity);
        mRecycler.setAdapter(adapter);
        RecyclerView.ItemDecoration mItemDecoration = new HorizontalDividerItemDecoration.Builder(context).build();
        mRecycler.addItemDecoration(mItemDecoration);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        // app_name serves as both the open and the close accessibility description.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(mActivity, mDrawerLayout, mToolbar, R.string.app_name, R.string.app_name) {

            // Both callbacks only call super, so the toggle keeps its default icon handling.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState makes the toolbar icon match whether the drawer is currently open.
        mDrawerToggle.syncState();
    }

}
