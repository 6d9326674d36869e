/*
 * Runs the navigation drawer: a list of six fixed entries whose taps come back from DrawerAdapter
 * into selectItem. selectItem then closes the drawer, tells the host activity, retitles the
 * toolbar and moves the highlight. The host activity must implement OnDrawerItemSelectedListener,
 * which onAttach checks. It must also call setUp after the fragment's view exists, because the
 * toolbar, drawer layout and toggle are only assigned there. The selected position survives
 * recreation through saved state. A shared-preference flag records the first time the user opens
 * the drawer, and until then setUp opens it automatically unless the fragment was restored.
 */
package com.talbetix.calculatorplus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cengalabs.flatui.FlatUI;
import com.talbetix.calculatorplus.AppController;
import com.talbetix.calculatorplus.OnDrawerItemSelectedListener;
import com.talbetix.calculatorplus.R;
import com.talbetix.calculatorplus.ThemeColors;
import com.talbetix.calculatorplus.adapter.DrawerAdapter;
import com.talbetix.calculatorplus.model.DrawerItem;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends Fragment implements OnDrawerItemSelectedListener {
    /**
     * This is the saved-state key for selectedPosition, written in onSaveInstanceState and read in
     * onCreate.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * This holds the host activity from onAttach until onDetach clears it.
     */
    private OnDrawerItemSelectedListener callbacks;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    /**
     * This is the parent of the fragment's view, which is the view passed to openDrawer and
     * closeDrawer.
     */
    private View drawerContainer;
    private RecyclerView drawerList;
    private Toolbar toolbar;

    /**
     * The default of 0 selects the first entry on a fresh start.
     */
    private int selectedPosition = 0;
    /**
     * This is true only when onCreate received saved state, and it stops setUp from opening the
     * drawer after a recreation.
     */
    private boolean restored;
    /**
     * This mirrors the "navigation_drawer_learned" preference.
     */
    private boolean userLearnedDrawer;

    /**
     * Selects the drawer item at the given position, then notifies the callback (activity).
     *
     * @param position The index of the drawer item
     */
    private void selectItem(int position) {
        // The drawer layout, callback and toolbar may each still be null when this is called from
        // onCreateView before setUp, so each is checked. The adapter is not checked, so drawerList
        // must already have its adapter.
        selectedPosition = position;
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerContainer);
        }
        if (callbacks != null) {
            callbacks.onDrawerItemSelected(position);
        }
        if (toolbar != null) {
            // The item list is rebuilt on every call, and a position outside 0 to 5 throws
            // IndexOutOfBoundsException.
            toolbar.setTitle(getDrawerItems().get(position).getTitle());
        }
        ((DrawerAdapter) drawerList.getAdapter()).setSelectedPosition(position);
    }

    /**
     * Builds a new list on each call from string and drawable resources, so the fragment must be
     * attached. The order of the list defines the positions used everywhere else.
     */
    public List<DrawerItem> getDrawerItems() {
        List<DrawerItem> items = new ArrayList<>();
        items.add(new DrawerItem(getString(R.string.drawer_bmi), getResources().getDrawable(R.drawable.ic_bmi)));
        items.add(new DrawerItem(getString(R.string.drawer_waist2height), getResources().getDrawable(R.drawable.ic_whtr2)));
        items.add(new DrawerItem(getString(R.string.drawer_fat_percentage), getResources().getDrawable(R.drawable.ic_bfp)));
        items.add(new DrawerItem(getString(R.string.drawer_wlp), getResources().getDrawable(R.drawable.ic_bfp)));
        items.add(new DrawerItem(getString(R.string.drawer_history), getResources().getDrawable(R.drawable.ic_history)));
        items.add(new DrawerItem(getString(R.string.drawer_about), getResources().getDrawable(R.drawable.ic_about)));
        return items;
    }

    /**
     * DrawerAdapter calls this on a tap, because onCreateView registers this fragment as the
     * adapter's listener.
     */
    @Override
    public void onDrawerItemSelected(int position) {
        selectItem(position);
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId        The android:id of this fragment in its activity's layout.
     * @param drawerLayout      The DrawerLayout containing this fragment's UI.
     * @param toolbar The Toolbar for the activity.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // The view with this id is looked up in the activity, and its parent becomes the drawer
        // container.
        drawerContainer = (View) getActivity().findViewById(fragmentId).getParent();
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;

        this.drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.myPrimaryDarkColor));

        // The toggle links the toolbar's navigation button to the drawer, using the open and close
        // strings as accessibility descriptions.
        drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // A drawer event can arrive after the fragment has been detached, when getActivity
                // would be null, so it returns early.
                if (!isAdded()) {
                    return;
                }

                // Only the first open writes the flag, and apply stores it asynchronously.
                if (!userLearnedDrawer) {
                    userLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    sp.edit().putBoolean("navigation_drawer_learned", true).apply();
                }
                // The options menu is rebuilt after the drawer opens, and again after it closes.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }
                getActivity().invalidateOptionsMenu();
            }
        };

        // The drawer opens by itself only on a launch where the user has never opened it and no
        // saved state exists.
        if (userLearnedDrawer || restored) {
            // Do nothing
        } else {
            this.drawerLayout.openDrawer(drawerContainer);
        }

        // syncState is posted so that it runs after layout, once the drawer's open or closed state
        // has been restored.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
        // Registering the toggle as the drawer listener makes it receive the open and close events
        // overridden above.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callbacks = (OnDrawerItemSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement OnDrawerItemSelectedListener.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in the flag indicating whether or not the user has demonstrated awareness of the
        // drawer.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userLearnedDrawer = sp.getBoolean("navigation_drawer_learned", false);

        // A non-null bundle means the fragment is being recreated, so the earlier selection is
        // reused.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            restored = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        // The vertical linear list is marked as fixed size, because the item count never changes.
        drawerList = (RecyclerView) view.findViewById(R.id.drawerList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        drawerList.setLayoutManager(layoutManager);
        drawerList.setHasFixedSize(true);
        List<DrawerItem> drawerItems = getDrawerItems();
        DrawerAdapter drawerAdapter = new DrawerAdapter(drawerItems);
        drawerAdapter.setOnDrawerItemSelectedListener(this);
        drawerList.setAdapter(drawerAdapter);
        // This first selectItem call runs before setUp, so only the callback and the row highlight
        // take effect.
        selectItem(selectedPosition);
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable with
        // the same drawables.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            drawerList.setBackgroundDrawable(FlatUI.getActionBarDrawable(getActivity(), ThemeColors.SECONDARY_PALETTE, true));
            view.setBackgroundDrawable(FlatUI.getActionBarDrawable(getActivity(), AppController.paletteId, true));
        } else {
            drawerList.setBackground(FlatUI.getActionBarDrawable(getActivity(), ThemeColors.SECONDARY_PALETTE, true));
            view.setBackground(FlatUI.getActionBarDrawable(getActivity(), AppController.paletteId, true));
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops selectItem from calling an activity that is no longer
        // attached.
        callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }
}
