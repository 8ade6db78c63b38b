/*
 * Runs the meeting cost meter screen: the user sets attendees and an average hourly salary and
 * starts a meeting. A once-a-second ticker then shows elapsed time and cost until the meeting is
 * stopped and appended to the stored history. State is shared with MainActivity: its helper holds
 * the persisted prefs, its running flag drives the start/stop button, and its handler carries the
 * ticker. onCreate must run first to fetch the activity, context, alarm receiver and broadcast
 * manager. onResume reloads prefs, calls setupInputs and registers a stop receiver; small listener
 * classes and the repeaters step the inputs.
 */
package app.history.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.meeting.storage.MeetingItem;
import app.meeting.storage.MeetingPrefs;
import app.meeting.storage.MeetingStorage;
import app.text.TextHelpers;

import com.de.oster.alexander.apps.meetingmeter.AlarmReceiver;
import com.de.oster.alexander.apps.meetingmeter.MainActivity;
import com.de.oster.alexander.apps.meetingmeter.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MeetingFragment extends Fragment {

    public static final String TAG = MeetingFragment.class.getSimpleName();

    public EditText attendeesInput;
    public EditText avgSalaryInput;

    public Button startStopButton;
    public ImageButton attendeesDecButton;
    public ImageButton attendeesIncButton;
    public ImageButton avgSalaryDecButton;
    public ImageButton avgSalaryIncButton;

    public TextView totalCostsView;
    public TextView thisMeetingView;
    public TextView durationView;
    public TextView statsView;

    /**
     * Cost of the running meeting, recomputed on each tick; the stop press adds it to the saved
     * total and stores it in the history item.
     */
    public Float meetingCost;
    /**
     * Start of the running meeting; each tick measures elapsed time from it, and onResume restores
     * it from the saved prefs.
     */
    public Date startTime;

    /**
     * Working values for the step buttons: each step parses the text field, adjusts one of these,
     * and writes it back as text.
     */
    public int attendees;
    public float avgSalary;

    public Context appContext;
    public AlarmReceiver alarmReceiver;

    /**
     * Handlers for the 100 ms long-press steps; they are created with the fragment, so they post
     * to the looper of the thread that built it.
     */
    public android.os.Handler attendeesHandler = new android.os.Handler();
    public android.os.Handler salaryHandler = new android.os.Handler();
    /**
     * Set by the long-click listeners; a repeater reschedules itself only while one flag of its
     * pair is true.
     */
    public boolean attendeesIncrementing = false;
    public boolean attendeesDecrementing = false;
    public boolean salaryIncrementing = false;
    public boolean salaryDecrementing = false;

    /**
     * Kept so onPause can unregister the same receiver instance that onResume registered.
     */
    public BroadcastReceiver stopReceiver;
    public LocalBroadcastManager broadcastManager;

    public MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        attendeesInput = (EditText) view.findViewById(R.id.et_attendees);
        avgSalaryInput = (EditText) view.findViewById(R.id.et_avg_salary);

        startStopButton = (Button) view.findViewById(R.id.btn_start_stop);

        totalCostsView = (TextView) view.findViewById(R.id.tv_total_costs);

        thisMeetingView = (TextView) view.findViewById(R.id.tv_this_meeting);
        // Placeholder values shown until the ticker first writes the real cost and duration.
        thisMeetingView.setText(String.format(getString(R.string.decimal), 0f));

        durationView = (TextView) view.findViewById(R.id.tv_meeting_duration);
        durationView.setText("00:00:00");

        statsView = (TextView) view.findViewById(R.id.tv_stats);

        attendeesDecButton = (ImageButton) view.findViewById(R.id.btn_attendees_dec);
        // Each step button gets long-click, touch and click listeners; all of them hold this
        // fragment and call back into its public methods and flags.
        attendeesDecButton.setOnLongClickListener(new AttendeesDecLongClickListener(this));
        attendeesDecButton.setOnTouchListener(new AttendeesDecTouchListener(this));
        attendeesDecButton.setOnClickListener(new AttendeesDecClickListener(this));

        attendeesIncButton = (ImageButton) view.findViewById(R.id.btn_attendees_inc);
        attendeesIncButton.setOnLongClickListener(new AttendeesIncLongClickListener(this));
        attendeesIncButton.setOnTouchListener(new AttendeesIncTouchListener(this));
        attendeesIncButton.setOnClickListener(new AttendeesIncClickListener(this));

        avgSalaryDecButton = (ImageButton) view.findViewById(R.id.btn_avg_salary_dec);
        avgSalaryDecButton.setOnLongClickListener(new SalaryDecLongClickListener(this));
        avgSalaryDecButton.setOnTouchListener(new SalaryDecTouchListener(this));
        avgSalaryDecButton.setOnClickListener(new SalaryDecClickListener(this));

        avgSalaryIncButton = (ImageButton) view.findViewById(R.id.btn_avg_salary_inc);
        avgSalaryIncButton.setOnLongClickListener(new SalaryIncLongClickListener(this));
        avgSalaryIncButton.setOnTouchListener(new SalaryIncTouchListener(this));
        avgSalaryIncButton.setOnClickListener(new SalaryIncClickListener(this));

        // A meeting that the saved prefs mark as running gets its ticker back as soon as the view
        // exists.
        if (mainActivity.helper.running) {
            startTimer();
            updateDisplay();
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing every callback from the activity's handler stops the ticker while the screen is
        // hidden; onResume starts it again if the meeting is still running.
        if (mainActivity.handler != null) {
            mainActivity.handler.removeCallbacksAndMessages(null);
        }

        if (stopReceiver != null) {
            // Unregister the stop receiver from the local broadcast manager
            broadcastManager.unregisterReceiver(stopReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Prefs are re-read from storage on every resume, so values saved while the fragment was
        // paused are picked up.
        mainActivity.helper = new MeetingPrefs(appContext);

        if (mainActivity.helper.running) {
            mainActivity.running = true;
            // startTime must be set before startTimer, because every tick subtracts it from the
            // current time.
            startTime = mainActivity.helper.started;
            startTimer();
            updateDisplay();
        } else {
            mainActivity.running = false;
        }

        setupInputs();

        // onPause unregisters this receiver again, so only the resumed fragment gets the broadcast.
        stopReceiver = new StopMeetingReceiver(this);
        IntentFilter filter = new IntentFilter("com.de.oster.alexander.apps.meetingmeter.stop_meeting");
        // Register the stop receiver with the local broadcast manager
        broadcastManager.registerReceiver(stopReceiver, filter);
    }

    /**
     * Fills both inputs from the saved prefs, attaches range-clamping watchers, wires the
     * start/stop button and refreshes the labels; called from onResume and from
     * StopMeetingReceiver.
     */
    public final void setupInputs() {

        // The text is set before the watcher is attached, so loading the saved value triggers no
        // clamping.
        attendeesInput.setText(TextHelpers.newBuilder("").append(mainActivity.helper.attendees).toString());
        attendeesInput.setSelection(attendeesInput.getText().length());
        attendeesInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = attendeesInput.getText().toString();
                // Clamps the count to 1..99999: "123456" becomes "99999", and an empty field or
                // "0" becomes "1". Setting the text fires this watcher again, but the new text is
                // in range, so it stops there; the cursor goes to the end so typing continues.
                if (!TextUtils.isEmpty(value) && Float.valueOf(value) > 99999) {
                    attendeesInput.setText("99999");
                    attendeesInput.setSelection(attendeesInput.getText().length());
                } else if (TextUtils.isEmpty(value) || Float.valueOf(value) < 1) {
                    attendeesInput.setText("1");
                    attendeesInput.setSelection(attendeesInput.getText().length());
                }
            }
        });

        avgSalaryInput.setText(TextHelpers.newBuilder("").append(mainActivity.helper.avgSalary).toString());
        avgSalaryInput.setSelection(avgSalaryInput.getText().length());
        avgSalaryInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = avgSalaryInput.getText().toString();
                // Text that is no number, such as a lone ".", counts as empty.
                try {
                    Float.valueOf(value);
                } catch (NumberFormatException e) {
                    value = "";
                }
                if (!TextUtils.isEmpty(value) && Float.valueOf(value) > 99999) {
                    avgSalaryInput.setText("99999");
                    avgSalaryInput.setSelection(avgSalaryInput.getText().length());
                } else if (TextUtils.isEmpty(value) || Float.valueOf(value) < 1) {
                    // Resets to "1.0" and puts the cursor before ".0" (position 1 of 3), so
                    // further digits extend the whole-number part, e.g. typing 5 gives "15.0".
                    avgSalaryInput.setText("1.0");
                    avgSalaryInput.setSelection(avgSalaryInput.getText().length() - 2);
                }
            }
        });

        // Click Listeners
        startStopButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // True means this press stops the meeting.
                if (mainActivity.running) {
                    // Stop
                    mainActivity.handler.removeCallbacksAndMessages(null);
                    // The ticker's callbacks are removed first, so meetingCost keeps the value of
                    // the last tick, and that value is what gets saved.
                    alarmReceiver.cancelAlarm(appContext);

                    // The meeting's cost is added to the persisted lifetime total: a total of
                    // 120.0 plus a meeting of 45.5 saves 165.5.
                    mainActivity.helper.saveTotalCosts(mainActivity.helper.totalCosts + meetingCost);

                    // The history entry uses the attendee count saved at start and ends now; the
                    // whole list is loaded, appended to and written back.
                    MeetingItem item = new MeetingItem(mainActivity.helper.attendees, meetingCost, mainActivity.helper.started, new Date());
                    MeetingStorage storage = new MeetingStorage(appContext);
                    ArrayList<MeetingItem> meetings = storage.load();
                    meetings.add(item);
                    storage.save(meetings);
                } else {
                    // Start
                    String attendees = attendeesInput.getText().toString();
                    String avgSalary = avgSalaryInput.getText().toString();

                    alarmReceiver.scheduleAlarm(appContext);

                    // Empty or non-positive inputs fall back to 1 attendee and 8.5 per hour before
                    // the values are read back below.
                    if (TextUtils.isEmpty(attendees) || Integer.valueOf(attendees) <= 0) {
                        attendeesInput.setText("1");
                    }
                    if (TextUtils.isEmpty(avgSalary) || Float.valueOf(avgSalary) <= 0) {
                        avgSalaryInput.setText("8.5");
                    }

                    startTime = new Date();

                    MeetingPrefs prefs = mainActivity.helper;
                    // The fields are read again after the defaults above, so the fallback values
                    // are the ones that get stored.
                    int attendeesValue = Integer.valueOf(attendeesInput.getText().toString());
                    float avgSalaryValue = Float.valueOf(avgSalaryInput.getText().toString());
                    // Each setting goes both into SharedPreferences and into the in-memory prefs
                    // object, so the ticker sees the new values at once while apply() writes them
                    // in the background.
                    SharedPreferences.Editor editor = prefs.prefs.edit();
                    editor.putLong("started", System.currentTimeMillis());
                    prefs.started = new Date(System.currentTimeMillis());
                    editor.putInt("attendees", attendeesValue);
                    prefs.attendees = attendeesValue;
                    editor.putFloat("avgSalary", avgSalaryValue);
                    prefs.avgSalary = avgSalaryValue;
                    editor.putBoolean("running", true);
                    prefs.running = true;
                    editor.apply();

                    startTimer();
                }
                // The flag is toggled after either branch, so updateDisplay below shows the label
                // for the new state.
                mainActivity.running = !mainActivity.running;
                updateDisplay();
            }
        });

        updateDisplay();

        totalCostsView.setText(String.format(getString(R.string.decimal), mainActivity.helper.totalCosts));
    }

    /**
     * Sets the button label for the current state, restarts the ticker while running, and shows
     * history averages only once at least three meetings are stored.
     */
    public void updateDisplay() {
        String text = mainActivity.running ? getString(R.string.btn_stop) : getString(R.string.btn_start);
        startStopButton.setText(text);
        if(mainActivity.running) {
            startTimer();
        }

        MeetingStorage storage = new MeetingStorage(appContext);
        ArrayList<MeetingItem> meetings = storage.load();

        int meetingCount = meetings.size();
        if (meetingCount > 2) {
            int attendeesSum = 0;
            for (MeetingItem meeting : meetings) {
                attendeesSum += meeting.attendees;
            }

            long durationSum = 0L;
            for (MeetingItem meeting : meetings) {
                durationSum += meeting.end.getTime() - meeting.start.getTime();
            }
            // The average drops whole days, then splits the rest: 3 meetings totalling 10,980,000
            // ms average 3,660,000 ms, shown as "01h01m00s".
            long avgDuration = durationSum / meetingCount;
            avgDuration -= avgDuration / (1000L * 60L * 60L * 24L) * (1000L * 60L * 60L * 24L);
            final long hours = avgDuration / (1000L * 60L * 60L);
            avgDuration -= hours * (1000L * 60L * 60L);
            final long minutes = avgDuration / (1000L * 60L);
            avgDuration -= minutes * (1000L * 60L);
            final long seconds = avgDuration / 1000L;
            String avgDurationFormatted = String.format(Locale.getDefault(), "%02d", hours) + "h"
                    + String.format(Locale.getDefault(), "%02d", minutes) + "m"
                    + String.format(Locale.getDefault(), "%02d", seconds) + "s";

            float costsSum = 0f;
            for (MeetingItem meeting : meetings) {
                costsSum += meeting.cost;
            }

            // The average attendee count uses integer division, so meetings of 2, 3 and 3
            // attendees (sum 8) show 2.
            statsView.setText(String.format(appContext.getString(R.string.stats_string),
                    meetingCount,
                    attendeesSum / meetingCount,
                    avgDurationFormatted,
                    costsSum / meetingCount));
            statsView.setVisibility(View.VISIBLE);
        } else {
            statsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = (MainActivity) getActivity();
        appContext = getActivity().getApplicationContext();
        alarmReceiver = new AlarmReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(appContext);
    }

    /**
     * Substitutes 2 when the field is empty or at most 1, then subtracts one, so the result never
     * drops below 1: "5" gives 4, and "1" gives 1. Each step also reschedules the alarm.
     */
    public void decrementAttendees() {
        String attendeeText = attendeesInput.getText().toString();
        alarmReceiver.scheduleAlarm(appContext);
        attendees = !TextUtils.isEmpty(attendeeText) && Integer.valueOf(attendeeText) > 1 ? Integer.valueOf(attendeeText) : 2;
        attendeesInput.setText(TextHelpers.newBuilder("").append(--attendees).toString());
        attendeesInput.setSelection(attendeesInput.getText().length());
    }

    /**
     * Same floor of 1 for the salary, but a value just above 1 passes the check: "1.5" gives 0.5,
     * which the field's watcher then resets to "1.0", while "8.5" gives 7.5.
     */
    public void decrementSalary() {
        String avgSalaryText = avgSalaryInput.getText().toString();
        avgSalary = !TextUtils.isEmpty(avgSalaryText) && !(Float.valueOf(avgSalaryText) <= 1) ? Float.valueOf(avgSalaryText) : 2;
        avgSalaryInput.setText(TextHelpers.newBuilder("").append(--avgSalary).toString());
        avgSalaryInput.setSelection(avgSalaryInput.getText().length());
    }

    /**
     * Mirrors decrementAttendees at the top: values above 99997 are replaced by 99998 before
     * adding one, so the result never exceeds 99999.
     */
    public void incrementAttendees() {
        String attendeeText = attendeesInput.getText().toString();
        alarmReceiver.scheduleAlarm(appContext);
        attendees = !TextUtils.isEmpty(attendeeText) && Integer.valueOf(attendeeText) <= 99997 ? Integer.valueOf(attendeeText) : 99998;
        attendeesInput.setText(TextHelpers.newBuilder("").append(++attendees).toString());
        attendeesInput.setSelection(attendeesInput.getText().length());
    }

    /**
     * Caps the salary the same way; "99997.5" passes the check and becomes 99998.5, which the
     * watcher clamps to 99999.
     */
    public void incrementSalary() {
        String avgSalaryText = avgSalaryInput.getText().toString();
        avgSalary = !TextUtils.isEmpty(avgSalaryText) && !(Float.valueOf(avgSalaryText) > 99997) ? Float.valueOf(avgSalaryText) : 99998;
        avgSalaryInput.setText(TextHelpers.newBuilder("").append(++avgSalary).toString());
        avgSalaryInput.setSelection(avgSalaryInput.getText().length());
    }

    /**
     * Replaces the activity's handler and ticker with new ones and runs the first tick at once;
     * the ticker then repeats every second.
     */
    public void startTimer() {
        mainActivity.handler = new Handler();
        mainActivity.ticker = new Runnable() {
            @Override
            public void run() {
                // The next tick is scheduled before the try, so a tick that throws, for example
                // with startTime unset, still keeps the ticker going.
                mainActivity.handler.postDelayed(this, 1000);
                try {
                    Date now = new Date();
                    long currentDuration = now.getTime() - startTime.getTime();
                    // Whole days are split off here and left out of both the cost and the shown
                    // duration.
                    final long days = currentDuration / (1000L * 60L * 60L * 24L);
                    currentDuration -= days * (1000L * 60L * 60L * 24L);
                    final long hours = currentDuration / (1000L * 60L * 60L);
                    currentDuration -= hours * (1000L * 60L * 60L);
                    final long minutes = currentDuration / (1000L * 60L);
                    currentDuration -= minutes * (1000L * 60L);
                    final long seconds = currentDuration / 1000L;

                    // Cost is attendees times hourly salary times elapsed hours: 4 attendees at
                    // 25.0 for 1h30m00s give 4 × 25 × 1.5 = 150.0.
                    meetingCost = mainActivity.helper.attendees * mainActivity.helper.avgSalary * ((float) hours + ((float) minutes / 60f) + ((float) seconds / 60f / 60f));
                    final String avgCostsMin = String.format(getString(R.string.decimal), meetingCost);
                    thisMeetingView.setText(avgCostsMin);
                    totalCostsView.setText(String.format(getString(R.string.decimal), mainActivity.helper.totalCosts + meetingCost));
                    durationView.setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        };
        mainActivity.handler.postDelayed(mainActivity.ticker, 0);
    }

    /**
     * Performs one long-press step per run: while a flag is set it applies one change and
     * schedules a new repeater 100 ms later, and once both flags are false the chain ends.
     * Incrementing wins if both flags are set.
     */
    public class AttendeesRepeater implements Runnable {

        @Override
        public void run() {
            if (attendeesIncrementing) {
                incrementAttendees();
                attendeesHandler.postDelayed(new AttendeesRepeater(), 100);
            } else if (attendeesDecrementing) {
                decrementAttendees();
                attendeesHandler.postDelayed(new AttendeesRepeater(), 100);
            }
        }
    }

    /**
     * Same stepping loop for the salary, driven by salaryHandler and the two salary flags.
     */
    public class SalaryRepeater implements Runnable {

        @Override
        public void run() {
            if (salaryIncrementing) {
                incrementSalary();
                salaryHandler.postDelayed(new SalaryRepeater(), 100);
            } else if (salaryDecrementing) {
                decrementSalary();
                salaryHandler.postDelayed(new SalaryRepeater(), 100);
            }
        }
    }
}
