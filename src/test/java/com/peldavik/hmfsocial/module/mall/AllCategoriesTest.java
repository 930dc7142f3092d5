/*
 * Tests AllCategoriesActivity, opened through the ARouter path "/mall/all/categories". The screen
 * pairs a menu of categories with a list of sections. The highlighted helper finds the menu entry
 * whose tv_type marker is visible, and title reads the header text. The test checks the first
 * state, then that a menu tap scrolls the chosen section to the top of the list, and that
 * scrolling the list moves the title and the highlight back to the section that is now first.
 */
package com.peldavik.hmfsocial.module.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllCategoriesTest {

    @Before
    public void setUp() throws Exception {
        Robo.server();
    }

    /** The menu entry that is highlighted (its marker shown). */
    private static int highlighted(RecyclerView menu) {
        // Only laid-out children are scanned, so an entry scrolled off screen never counts; the
        // adapter position is returned, not the child index, and -1 means no marker is visible.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i).findViewById(R.id.tv_type).getVisibility() == View.VISIBLE) {
                return menu.getChildAdapterPosition(menu.getChildAt(i));
            }
        }
        return -1;
    }

    private static String title(AllCategoriesActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_category_title)).getText().toString();
    }

    @Test
    public void menuTapScrollsTheListAndTheListMovesTheMenu() {
        // Navigating through the router records the intent it starts; the activity is then built
        // from that intent, so it gets whatever extras the route put there.
        ARouter.getInstance().build("/mall/all/categories").navigation(RuntimeEnvironment.getApplication());
        AllCategoriesActivity screen = Robolectric.buildActivity(AllCategoriesActivity.class,
                Robo.awaitStarted(AllCategoriesActivity.class)).setup().get();
        RecyclerView menu = screen.findViewById(R.id.rv_menu);
        RecyclerView child = screen.findViewById(R.id.rv_child);
        LinearLayoutManager list = (LinearLayoutManager) child.getLayoutManager();
        // Runs the posted work that loads and lays out both lists before the first checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Seven top categories; the first is selected at start, and its section's grid holds 14
        // items.
        assertEquals(7, menu.getAdapter().getItemCount());
        assertEquals("护肤", title(screen));
        assertEquals(0, highlighted(menu));
        GridView grid = child.getChildAt(0).findViewById(R.id.gridView);
        assertEquals(14, grid.getAdapter().getCount());
        assertEquals("防晒", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_category_name)).getText().toString());

        // Text is captured before the tap, so the header can be compared with the tapped entry.
        String third = ((TextView) menu.getChildAt(3).findViewById(R.id.tv_name)).getText().toString();
        menu.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 3 being first visible with its top at 0 shows the section was scrolled exactly
        // to the top, not merely into view.
        assertEquals(3, list.findFirstVisibleItemPosition());
        assertEquals(0, child.getChildAt(0).getTop());
        assertEquals(third, title(screen));
        assertEquals(3, highlighted(menu));

        // Scrolling up by a single pixel brings section 2 back as the first visible item; the
        // title and highlight follow the first visible section, so both move to entry 2.
        child.scrollBy(0, -1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.findFirstVisibleItemPosition());
        assertEquals(((TextView) menu.getChildAt(2).findViewById(R.id.tv_name)).getText().toString(), title(screen));
        assertEquals(2, highlighted(menu));
    }
}
