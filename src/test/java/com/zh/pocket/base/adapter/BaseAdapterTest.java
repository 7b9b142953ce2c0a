/*
 * Drives BaseAdapter through a RecyclerView inside a Robolectric activity. RowAdapter binds
 * strings into a two-line list layout and carries the load-more module, and each test idles the
 * main looper so the list is laid out before views are read. The tests cover click and child-click
 * routing, removing headers while rows are added in the same frame, the load-more states and what
 * triggers them, and the position, view-type and span rules. The events list and the pages counter
 * are shared by all tests; the load-more listener adds one to pages each time the module asks for
 * a page.
 */
package com.zh.pocket.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zh.pocket.base.R;
import com.zh.pocket.base.adapter.listener.LoadMoreModule;
import com.zh.pocket.base.adapter.loadmore.BaseLoadMoreModule;
import com.zh.pocket.base.adapter.loadmore.LoadMoreStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

    /**
     * Implementing LoadMoreModule gives the adapter the module used throughout; positionRules
     * shows it adds one row after the data when there is data and a listener is set.
     */
    static class RowAdapter extends BaseAdapter<String, BaseViewHolder> implements LoadMoreModule {
        RowAdapter(List<String> data) {
            // simple_list_item_2 provides text1, which shows the item, and text2, which the tests
            // register as the child-click view.
            super(android.R.layout.simple_list_item_2, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            ((TextView) holder.getView(android.R.id.text1)).setText(item);
        }
    }

    private final List<String> events = new ArrayList<>();
    private RecyclerView recyclerView;
    private RowAdapter adapter;
    private int pages;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, changes show up after one layout pass instead of waiting for
        // animations to end.
        recyclerView.setItemAnimator(null);
        // tall enough for every row
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(320, 3000));
        adapter = new RowAdapter(Arrays.asList("a", "b", "c"));
        // Nothing here loads data, so each test adds rows itself and then reports the outcome to
        // the module.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> pages++);
    }

    private void layout() {
        // Idling the main looper runs the pending layout, so view holders exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // Positions are adapter positions and include the header; a position that is not laid out
        // gives null here, and the call fails.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String shownLoadMoreView() {
        // The load-more row sits at the last adapter position, as the view types in positionRules
        // show.
        BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
        // Returns the resource entry name of the first visible state view, for example
        // "loading_view", or null when none of the four is visible.
        for (int id : new int[]{R.id.loading_view, R.id.load_complete_view, R.id.load_end_view, R.id.load_fail_view}) {
            if (holder.getView(id).getVisibility() == View.VISIBLE) return recyclerView.getResources().getResourceEntryName(id);
        }
        return null;
    }

    @Test
    public void bindsRowsRoutesClicksAndLoadsTheNextPage() {
        adapter.setOnItemClickListener((a, v, position) -> events.add("click " + position));
        adapter.setOnItemLongClickListener((a, v, position) -> events.add("long " + position));
        adapter.setOnItemChildClickListener((a, v, position) -> events.add("child " + position));
        adapter.setOnItemChildLongClickListener((a, v, position) -> events.add("childLong " + position));
        // text2 is registered for both child click and child long click, so a tap on it reaches
        // only the child listeners; the events list shows no plain "click" for row 3.
        adapter.addChildClickViewIds(android.R.id.text2);
        adapter.addChildLongClickViewIds(android.R.id.text2);
        TextView header = new TextView(recyclerView.getContext());
        adapter.addHeaderView(header);
        recyclerView.setAdapter(adapter);
        layout();

        // header, three rows, load-more row
        assertEquals(5, recyclerView.getChildCount());
        // The header row wraps the added view in a container, and the TextView is that container's
        // first child.
        assertEquals(header, ((ViewGroup) row(0)).getChildAt(0));
        assertEquals("b", ((TextView) row(2).findViewById(android.R.id.text1)).getText().toString());
        // Adapter position 2 holds the data item "b". The listener receives 1 because the header
        // row is not counted, as the expected "click 1" shows.
        row(2).performClick();
        assertTrue(row(2).performLongClick());
        row(3).findViewById(android.R.id.text2).performClick();
        row(3).findViewById(android.R.id.text2).performLongClick();
        assertEquals(Arrays.asList("click 1", "long 1", "child 2", "childLong 2"), events);

        // binding the load-more row asked for the next page and shows the loading view
        assertEquals(1, pages);
        assertEquals(LoadMoreStatus.Loading, adapter.getLoadMoreModule().getLoadMoreStatus());
        assertEquals("loading_view", shownLoadMoreView());

        adapter.addData(Arrays.asList("d", "e"));
        // After loadMoreEnd the row shows the end view and asks for no further page, so pages
        // stays at 1 even though the row is bound again.
        adapter.getLoadMoreModule().loadMoreEnd();
        layout();
        // 7 = one header row + five data rows + one load-more row.
        assertEquals(7, adapter.getItemCount());
        assertEquals("e", ((TextView) row(5).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("load_end_view", shownLoadMoreView());
        assertEquals(1, pages);
    }

    @Test
    public void removingTheHeadersTakesTheirRowAway() {
        // RecyclerView's own animator, which checks the notified changes
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TextView header = new TextView(recyclerView.getContext());
        adapter.addHeaderView(header);
        recyclerView.setAdapter(adapter);
        layout();
        // rows added in the same frame land after the header's removal
        adapter.removeHeaderView(header);
        adapter.addData(Arrays.asList("d"));
        layout();
        // 5 = the rows "a" to "d" plus the load-more row, with no header, so row 0 is the first
        // data item.
        assertEquals(5, recyclerView.getChildCount());
        assertEquals("a", ((TextView) row(0).findViewById(android.R.id.text1)).getText().toString());

        adapter.addHeaderView(header);
        adapter.addHeaderView(new TextView(recyclerView.getContext()));
        layout();
        adapter.removeAllHeaderView();
        adapter.addData(Arrays.asList("e"));
        layout();
        // 6 = the rows "a" to "e" plus the load-more row; no header row is left after
        // removeAllHeaderView.
        assertEquals(6, recyclerView.getChildCount());
        assertEquals("a", ((TextView) row(0).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void loadMoreStates() {
        BaseLoadMoreModule module = adapter.getLoadMoreModule();
        recyclerView.setAdapter(adapter);
        layout();
        // Binding the load-more row on the first layout asks for the first page.
        assertEquals(1, pages);

        // a completed page whose load-more row is still on screen asks for the next one
        adapter.addData(Arrays.asList("d"));
        // After loadMoreComplete the row is still on screen, so the next layout binds it again and
        // asks for page two.
        module.loadMoreComplete();
        assertEquals(LoadMoreStatus.Complete, module.getLoadMoreStatus());
        layout();
        assertEquals(2, pages);

        // a failure waits until the failed view is tapped
        module.loadMoreFail();
        layout();
        assertEquals("load_fail_view", shownLoadMoreView());
        assertEquals(2, pages);
        // Position 4 is the load-more row: four data rows and no header in this test.
        recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.load_fail_view).performClick();
        layout();
        // Tapping the failed view returns the module to loading and asks for the page again.
        assertEquals(3, pages);
        assertEquals("loading_view", shownLoadMoreView());
    }

    @Test
    public void positionRules() {
        // The backing list is a mutable ArrayList, so getData().add changes the adapter's rows
        // directly; a list from Arrays.asList would reject add.
        RowAdapter plain = new RowAdapter(new ArrayList<>());
        // no data: no load-more row even with a listener
        plain.getLoadMoreModule().setOnLoadMoreListener(() -> pages++);
        assertEquals(0, plain.getItemCount());
        plain.getData().add("a");
        // 2 = one data row plus the load-more row, which appears once the data is non-empty and a
        // listener is set.
        assertEquals(2, plain.getItemCount());
        assertEquals(BaseAdapter.LOAD_MORE_VIEW, plain.getItemViewType(1));
        // Removing the listener removes the load-more row, so the count drops back to the single
        // data row.
        plain.getLoadMoreModule().setOnLoadMoreListener(null);
        assertEquals(1, plain.getItemCount());
        // setData replaces the rows, addData appends to them
        plain.setData(Arrays.asList("x", "y"));
        assertEquals(Arrays.asList("x", "y"), plain.getData());

        // header at 0, data shifted by one, load-more last; both fixed rows span the grid
        adapter.addHeaderView(new TextView(recyclerView.getContext()));
        GridLayoutManager grid = new GridLayoutManager(recyclerView.getContext(), 3);
        recyclerView.setLayoutManager(grid);
        recyclerView.setAdapter(adapter);
        // 5 = header + "a", "b", "c" + load-more.
        assertEquals(5, adapter.getItemCount());
        int[] types = new int[5];
        int[] spans = new int[5];
        for (int i = 0; i < 5; i++) {
            types[i] = adapter.getItemViewType(i);
            spans[i] = grid.getSpanSizeLookup().getSpanSize(i);
        }
        assertEquals(Arrays.toString(new int[]{BaseAdapter.HEADER_VIEW, 0, 0, 0, BaseAdapter.LOAD_MORE_VIEW}), Arrays.toString(types));
        // With three spans per grid row, the header and load-more rows take all three spans and
        // each data row takes one.
        assertEquals("[3, 1, 1, 1, 3]", Arrays.toString(spans));
    }
}
