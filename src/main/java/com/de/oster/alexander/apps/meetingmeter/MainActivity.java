/*
 * Hosts three pages behind a bottom navigation bar by swapping the meeting, history and
 * tic-tac-toe fragments into one container. It also routes the action-bar menu to the settings and
 * about screens. The selected page id survives pause and recreation: onPause and
 * onSaveInstanceState record it, onCreate restores it with any saved tic-tac-toe fragment, and
 * onResume selects it again, which fires navigationListener to show that page. saveMeeting is
 * static so receivers can call it; it ends the running meeting in the meeting_values preferences,
 * adds its cost to the total and appends a record to MeetingStorage.
 */
package com.de.oster.alexander.apps.meetingmeter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.meeting.ThemeActivity;
import app.meeting.storage.MeetingItem;
import app.meeting.storage.MeetingPrefs;
import app.meeting.storage.MeetingStorage;
import app.history.ui.HistoryFragment;
import app.history.ui.MeetingFragment;
import app.meeting.ui.TicTacToeFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends ThemeActivity implements HistoryFragment.OnHistoryInteractionListener, TicTacToeFragment.OnTicTacToeInteractionListener {

    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Looked up in onResume, so onPause and onSaveInstanceState depend on onResume having run
     * first.
     */
    public BottomNavigationView navigation;
    /**
     * Menu item id of the page to show on the next onResume.
     */
    public int selectedPage;
    /**
     * The page fragments are created on first selection and then reused, so each page keeps one
     * instance while the activity lives.
     */
    public HistoryFragment historyFragment;
    public MeetingFragment meetingFragment;
    public TicTacToeFragment ticTacToeFragment;
    public MeetingPrefs helper;
    public Boolean running = false;

    /**
     * Returning false for an unknown item id tells the bar not to select that item.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = null;

            switch (item.getItemId()) {
                case R.id.navigation_home:
                    if (meetingFragment == null) {
                        meetingFragment = new MeetingFragment();
                    }
                    fragment = meetingFragment;
                    break;
                case R.id.navigation_dashboard:
                    if (historyFragment == null) {
                        historyFragment = new HistoryFragment();
                    }
                    fragment = historyFragment;
                    break;
                case R.id.navigation_tictactoe:
                    if (ticTacToeFragment == null) {
                        ticTacToeFragment = new TicTacToeFragment();
                    }
                    fragment = ticTacToeFragment;
                    break;
            }
            if (fragment == null) {
                return false;
            }
            // replace removes whatever fragment the container holds. The class simple name is used
            // as the tag, so each page can be found again by tag.
            transaction.replace(R.id.frame_container, fragment, fragment.getClass().getSimpleName());
            transaction.commit();
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        helper = new MeetingPrefs(this);

        // The tic-tac-toe fragment is restored only if it was added when state was saved;
        // otherwise this yields null and the listener creates a new one.
        if(savedInstanceState != null){
            ticTacToeFragment = (TicTacToeFragment) getSupportFragmentManager().getFragment(savedInstanceState, "tic_tac_toe_fragment_key");
            selectedPage = savedInstanceState.getInt("selected_page_key");
        }else{
            // On first launch the meeting page is shown.
            selectedPage = R.id.navigation_home;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_actionbar, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        int nextSelectedPage = selectedPage;
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        // The listener must be attached before setSelectedItemId, because selecting the item fires
        // it and that is what swaps the page in.
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        navigation.setSelectedItemId(nextSelectedPage);
    }

    /**
     * Example with 2 attendees and avgSalary 8.5: an elapsed time of 5,430,500 ms becomes 1 h, 30
     * min and 30 s, so the cost is 2 × 8.5 × (1 + 0.5 + 0.00833) ≈ 25.64. If started was never
     * written, it defaults to the epoch.
     */
    public static void  saveMeeting(Context context){

        SharedPreferences prefs = context.getSharedPreferences("meeting_values", 0);

        float totalCosts = prefs.getFloat("totalCosts", 0f);
        int numberOfAttendees = prefs.getInt("attendees", 2);
        float avgSalary = prefs.getFloat("avgSalary", 8.5f);
        Date startedDate = new Date(prefs.getLong("started", 0));
        Date endDate = new Date();
        Date startDate = startedDate;


        // get difference in  milliseconds
        long diff = endDate.getTime() - startDate.getTime();

        // whole days are dropped, only hours, minutes and seconds count
        diff =  diff - (diff / (1000 * 60 *60 *24)) * (1000 * 60 *60 *24);
        // With 5,430,500 ms: 5,430,500 / 3,600,000 = 1 hour, leaving 1,830,500 ms. That gives 30
        // minutes, leaving 30,500 ms. Integer division turns that into 30 seconds. Because of the
        // day step above, a 25-hour meeting counts as 1 hour.
        long diffOnlyHours = diff / (1000 * 60 *60);
        diff =  diff - (diffOnlyHours * (1000 * 60 *60));
        long diffOnlyMinutes = diff / (60 * 1000); //to minutes!

        diff =  diff - (diffOnlyMinutes * (60 * 1000));
        diff =  diff / 1000;
        long diffOnlySeconds = (diff);

        // Cost is attendees × avgSalary × elapsed hours, with minutes and seconds turned into
        // fractions of an hour.
        float actualMeetingsTotalCosts = numberOfAttendees * avgSalary * (diffOnlyHours + (diffOnlyMinutes/60f) + (diffOnlySeconds/60f/60f));

        totalCosts = totalCosts + actualMeetingsTotalCosts;

        // Only the total and the running flag change. The started time stays as it was, and apply
        // writes in the background.
        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putFloat("totalCosts", totalCosts);
        preferencesEditor.putBoolean("running", false);
        preferencesEditor.apply();

        MeetingItem mi = new MeetingItem(numberOfAttendees, actualMeetingsTotalCosts, startedDate, endDate);

        // The whole list is loaded, the new record is appended at the end, and the list is saved
        // back.
        MeetingStorage storage = new MeetingStorage(context);
        ArrayList<MeetingItem> items =  storage.load();
        items.add(mi);

        storage.save(items);
    }

    /**
     * Opens the settings or the about screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            SettingsActivity.launch(this);
            return true;
        }

        if (id == R.id.action_about) {
            AboutActivity.launch(this);
            return true;
        }


        // Any other item id is left to the superclass.
        return super.onOptionsItemSelected(item);
    }


    public Runnable ticker;
    public Handler handler;

    @Override
    public void onPause() {
        super.onPause();
        // Saved here so onResume selects the same page again even when no instance state is saved.
        selectedPage = navigation.getSelectedItemId();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one onCreate reads.
        outState.putInt("selected_page_key", navigation.getSelectedItemId());
        // putFragment requires a fragment that is currently added to the manager, hence the
        // isAdded check.
        if (ticTacToeFragment != null && ticTacToeFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "tic_tac_toe_fragment_key", ticTacToeFragment);
        }
        super.onSaveInstanceState(outState);
    }
}
