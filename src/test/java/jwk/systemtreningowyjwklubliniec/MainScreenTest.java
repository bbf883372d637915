package jwk.systemtreningowyjwklubliniec;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void mainScreenHasBothTabsAndShowsTheHintBeforeAFitnessTest() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewPager tabs = main.findViewById(R.id.mainPager);
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals("Kalendarz", tabs.getAdapter().getPageTitle(0));
        assertEquals("Instrukcje", tabs.getAdapter().getPageTitle(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.beforeStartText).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.pager).getVisibility());
    }
}
