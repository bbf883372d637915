/*
 * Hosts a two-page tab pager with the calendar first and the instructions second, and routes the
 * options menu. Settings opens its own activity, and restart is passed to the calendar page. The
 * calendar fragment reference is captured when the pager instantiates page 0, and the restart item
 * reaches that page only through this reference.
 */
package jwk.systemtreningowyjwklubliniec;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import jwk.systemtreningowyjwklubliniec.main.CalendarFragment;
import jwk.systemtreningowyjwklubliniec.main.InstructionsFragment;
import jwk.systemtreningowyjwklubliniec.settings.SettingsActivity;

/**
 * Launcher screen with the calendar and instructions tabs. Its menu opens the settings and
 * restarts the training.
 */
public class MainActivity extends AppCompatActivity
{
    /**
     * The calendar page as the pager last instantiated it; the restart menu item calls into it.
     */
    private CalendarFragment _calendarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        ViewPager pager = findViewById(R.id.mainPager);
        // FragmentPagerAdapter first looks up an existing fragment for the position in the
        // fragment manager, and calls getItem only for pages that have not been created yet.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                return position == 0 ? new CalendarFragment() : new InstructionsFragment();
            }

            @Override
            public int getCount()
            {
                // Matches the two branches in getItem and getPageTitle: position 0 is the calendar
                // and any other position is the instructions.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position)
            {
                return position == 0 ? "Kalendarz" : "Instrukcje";
            }

            /**
             * Also returns a fragment restored by the fragment manager, which getItem never sees.
             */
            @Override
            public Object instantiateItem(ViewGroup container, int position)
            {
                Object fragment = super.instantiateItem(container, position);
                if (position == 0)
                {
                    _calendarFragment = (CalendarFragment) fragment;
                }
                return fragment;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.restart:
                _calendarFragment.restartTraining();
                return true;
        }
        // Items not handled above fall through to AppCompatActivity.
        return super.onOptionsItemSelected(item);
    }
}
