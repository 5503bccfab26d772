/*
 * Each binding is built straight from an inflated root with no component. A field bound to the
 * wrong view fails the test, and so does a binding that does not tag its root.
 */
package app.binding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.solvonex.mowen.albatross.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflates binding layouts and binds them the way the generated mapper does, checking that each
 * binding finds its views by tag and by id.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    private View inflate(int layoutId) {
        // Screens inflate these with the app's Material theme.
        ContextThemeWrapper context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        // A null parent with attachToRoot false returns the layout's own root view, unattached.
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    @Test
    public void bindsViewsByIdAndTag() {
        View filterRoot = inflate(R.layout.dialog_filter);
        SearchFilterBinding filter = new SearchFilterBinding(null, filterRoot);
        assertSame(filterRoot.findViewById(R.id.media), filter.checkBox1);
        assertSame(filterRoot.findViewById(R.id.verified), filter.checkBox5);
        // The binding stores itself on its root under R.id.dataBinding, and that tag is how a
        // view's binding is found later.
        assertSame(filter, filterRoot.getTag(R.id.dataBinding));

        View toolbarRoot = inflate(R.layout.view_timeline_toolbar);
        DrawerHeaderBindingImpl toolbar = new DrawerHeaderBindingImpl(null, toolbarRoot);
        // In this layout the root view is itself the card.
        assertSame(toolbarRoot, toolbar.card);
        assertSame(toolbarRoot.findViewById(R.id.update), toolbar.chevron);

        View inboxRoot = inflate(R.layout.fragment_dm_inbox);
        RefreshListBinding inbox = new RefreshListBinding(null, inboxRoot);
        inbox.setExpanded(true);
        // setExpanded only schedules a rebind; executePendingBindings runs it now, so the fab's
        // translation can be read on the next line.
        inbox.executePendingBindings();
        assertSame(inboxRoot.findViewById(R.id.list), inbox.list);
        assertEquals(-132.0f, inbox.fab.getTranslationY(), 0.01f);
    }
}
