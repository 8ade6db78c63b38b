/*
 * One saved meeting, with its attendee count, cost, and start and end times. MeetingStorage writes
 * it as JSON and HistoryAdapter shows it.
 */
package app.meeting.storage;

import java.util.Date;

public class MeetingItem{

    public int attendees;

    public Float cost;

    public Date start;

    public Date end;

    public MeetingItem(int attendees,
                       Float cost,
                       Date start,
                       Date end){
        this.attendees = attendees;
        this.cost = cost;
        this.start = start;
        this.end = end;
    }
}
