package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.adorder.AoDeadlineDefinition;
import com.fennodex.po.util.DateObject;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Turns an AoDeadlineDefinition into the booking deadline for a publish date, either from
 * per-weekday rules or from one fixed date-time.
 */
public class BookingDeadline {
	private AoDeadlineDefinition theAoDeadlineDefinition = null;

	public BookingDeadline(AoDeadlineDefinition aAoDeadlineDefinition) {
		theAoDeadlineDefinition = aAoDeadlineDefinition;
	}

	/**
	 * Without a definition this returns InvalidDateValue. A date-based definition returns its
	 * fixed deadline whatever the publish date. Otherwise the publish day's rule gives the
	 * deadline weekday, weeks back, clock time and early minutes.
	 */
	public DateObject getDeadlineDate(DateObject thePublishDate) {
		// Initialize the deadline info to Sunday of the same week as a default
		Timestamp deadlineTime = new Timestamp(0L);
		int deadlineDayOfWeek = Calendar.SUNDAY;
		int deadlineWeeks = 0;
		int earlyDeadlineMinutes = 0;
		DateObject returnDeadlineTime = DateObject.InvalidDateValue;

		if (theAoDeadlineDefinition == null) {
			return returnDeadlineTime;
		}

		if (!theAoDeadlineDefinition.isIsDateBased()) {
			int thePublishDateDOW = thePublishDate.getDOW();

			// Depending on the publish date extract the relevant date information from
			// the booking deadline record
			switch (thePublishDateDOW) {
			case Calendar.SUNDAY:
				deadlineDayOfWeek = DateObject.EnumToDayOfWeek(theAoDeadlineDefinition.getSundayDay());
				deadlineWeeks = theAoDeadlineDefinition.getSundayWeeks();
				deadlineTime = theAoDeadlineDefinition.getSundayTime();
				earlyDeadlineMinutes = theAoDeadlineDefinition.getSundayOffset();
				break;

			case Calendar.MONDAY:
				deadlineDayOfWeek = DateObject.EnumToDayOfWeek(theAoDeadlineDefinition.getMondayDay());
				deadlineWeeks = theAoDeadlineDefinition.getMondayWeeks();
				deadlineTime = theAoDeadlineDefinition.getMondayTime();
				earlyDeadlineMinutes = theAoDeadlineDefinition.getMondayOffset();
				break;

			case Calendar.TUESDAY:
				deadlineDayOfWeek = DateObject.EnumToDayOfWeek(theAoDeadlineDefinition.getTuesdayDay());
				deadlineWeeks = theAoDeadlineDefinition.getTuesdayWeeks();
				deadlineTime = theAoDeadlineDefinition.getTuesdayTime();
				earlyDeadlineMinutes = theAoDeadlineDefinition.getTuesdayOffset();
				break;

			case Calendar.WEDNESDAY:
				deadlineDayOfWeek = DateObject.EnumToDayOfWeek(theAoDeadlineDefinition.getWednesdayDay());
				deadlineWeeks = theAoDeadlineDefinition.getWednesdayWeeks();
				deadlineTime = theAoDeadlineDefinition.getWednesdayTime();
				earlyDeadlineMinutes = theAoDeadlineDefinition.getWednesdayOffset();
				break;

			case Calendar.THURSDAY:
				deadlineDayOfWeek = DateObject.EnumToDayOfWeek(theAoDeadlineDefinition.getThursdayDay());
				deadlineWeeks = theAoDeadlineDefinition.getThursdayWeeks();
				deadlineTime = theAoDeadlineDefinition.getThursdayTime();
				earlyDeadlineMinutes = theAoDeadlineDefinition.getThursdayOffset();
				break;

			case Calendar.FRIDAY:
				deadlineDayOfWeek = DateObject.EnumToDayOfWeek(theAoDeadlineDefinition.getFridayDay());
				deadlineWeeks = theAoDeadlineDefinition.getFridayWeeks();
				deadlineTime = theAoDeadlineDefinition.getFridayTime();
				earlyDeadlineMinutes = theAoDeadlineDefinition.getFridayOffset();
				break;

			case Calendar.SATURDAY:
				deadlineDayOfWeek = DateObject.EnumToDayOfWeek(theAoDeadlineDefinition.getSaturdayDay());
				deadlineWeeks = theAoDeadlineDefinition.getSaturdayWeeks();
				deadlineTime = theAoDeadlineDefinition.getSaturdayTime();
				earlyDeadlineMinutes = theAoDeadlineDefinition.getSaturdayOffset();
				break;

			}

			// Get the number of days from the deadline date to the publish date and then
			// add the deadline weeks to that.
			int deadlineDaysInterval = ((thePublishDateDOW + 7) - deadlineDayOfWeek) % 7 + (7 * deadlineWeeks);

			// Set the deadline time to the preceding interval days from the publish date
			// and then update with the deadline time
			returnDeadlineTime = (DateObject) thePublishDate.clone();
			// Example for the interval: publish Thursday (5), deadline Monday (2), 1 week gives
			// ((5 + 7) - 2) % 7 + 7 = 3 + 7 = 10 days back. The + 7 keeps the left side positive
			// before %, and a deadline weekday equal to the publish weekday gives 0 days plus the
			// weeks.
			returnDeadlineTime.addDays(-deadlineDaysInterval);
			// The clock time is set only after the day shift, so the rule's time lands on the
			// deadline day. getHours, getMinutes and getSeconds read the Timestamp in the default
			// time zone.
			returnDeadlineTime.updateTime(deadlineTime.getHours(), deadlineTime.getMinutes(), deadlineTime.getSeconds());

			// Subtract the early deadline interval from the deadline time
			if (0 != earlyDeadlineMinutes) {
				// Applied last, counting back from the clock time just set, so the result can fall
				// on an earlier day: 00:30 less 60 minutes is 23:30 the day before.
				returnDeadlineTime.subtractMinutes(earlyDeadlineMinutes);
			}
		} else {
			// Return the deadline date
			returnDeadlineTime = new DateObject(theAoDeadlineDefinition.getDeadlineDateTime());
		}

		return returnDeadlineTime;
	}

	/**
	 * Get the earliest bookable date for this deadline schedule.
	 * 
	 * @return the earliest bookable date on or after the start date (InvalidDateValue without a deadline definition).
	 */
	public DateObject getEarliestBookableDate(DateObject theStartDate, int theDOW) {
		// theDOW is a Calendar day constant; any other value matches no case and keeps the Sunday,
		// zero-week defaults.
		int deadlineDayOfWeek = Calendar.SUNDAY;
		int deadlineWeeks = 0;
		Timestamp deadlineTime = new Timestamp(0);
		// Cloned before the null check, so theStartDate must not be null even when there is no
		// definition.
		DateObject returnDate = (DateObject) theStartDate.clone();

		if (theAoDeadlineDefinition == null) {
			return DateObject.InvalidDateValue;
		}

		// Gets the day of the week for the starting date given.
		int startDayOfWeek = theStartDate.getGregorianCalendar().get(Calendar.DAY_OF_WEEK);

		// Depending on the new DOW, extract the deadline day, weeks, and deadline
		// time.
		switch (theDOW) {
		case Calendar.SUNDAY:
			deadlineDayOfWeek = DateObject.EnumToDayOfWeek(theAoDeadlineDefinition.getSundayDay());
			deadlineWeeks = theAoDeadlineDefinition.getSundayWeeks();
			deadlineTime = theAoDeadlineDefinition.getSundayTime();
			break;
		case Calendar.MONDAY:
			deadlineDayOfWeek = DateObject.EnumToDayOfWeek(theAoDeadlineDefinition.getMondayDay());
			deadlineWeeks = theAoDeadlineDefinition.getMondayWeeks();
			deadlineTime = theAoDeadlineDefinition.getMondayTime();
			break;
		case Calendar.TUESDAY:
			deadlineDayOfWeek = DateObject.EnumToDayOfWeek(theAoDeadlineDefinition.getTuesdayDay());
			deadlineWeeks = theAoDeadlineDefinition.getTuesdayWeeks();
			deadlineTime = theAoDeadlineDefinition.getTuesdayTime();
			break;
		case Calendar.WEDNESDAY:
			deadlineDayOfWeek = DateObject.EnumToDayOfWeek(theAoDeadlineDefinition.getWednesdayDay());
			deadlineWeeks = theAoDeadlineDefinition.getWednesdayWeeks();
			deadlineTime = theAoDeadlineDefinition.getWednesdayTime();
			break;
		case Calendar.THURSDAY:
			deadlineDayOfWeek = DateObject.EnumToDayOfWeek(theAoDeadlineDefinition.getThursdayDay());
			deadlineWeeks = theAoDeadlineDefinition.getThursdayWeeks();
			deadlineTime = theAoDeadlineDefinition.getThursdayTime();
			break;
		case Calendar.FRIDAY:
			deadlineDayOfWeek = DateObject.EnumToDayOfWeek(theAoDeadlineDefinition.getFridayDay());
			deadlineWeeks = theAoDeadlineDefinition.getFridayWeeks();
			deadlineTime = theAoDeadlineDefinition.getFridayTime();
			break;
		case Calendar.SATURDAY:
			deadlineDayOfWeek = DateObject.EnumToDayOfWeek(theAoDeadlineDefinition.getSaturdayDay());
			deadlineWeeks = theAoDeadlineDefinition.getSaturdayWeeks();
			deadlineTime = theAoDeadlineDefinition.getSaturdayTime();
			break;
		}

		// Compares the publish day to the start day of week to figure out how far forward
		// you need to move in the week, and adds the deadline weeks: no earlier date on that
		// day has its deadline after the start, and if this one has not, the next one has.
		int deadlineDaysInterval = ((theDOW + 7) - startDayOfWeek) % 7 + (7 * deadlineWeeks);

		// Example: start Tuesday (3), theDOW Friday (6), 1 week gives (6 + 7 - 3) % 7 + 7 = 10,
		// the Friday of the following week. A start already on theDOW moves 0 days plus the weeks.
		returnDate.addDays(deadlineDaysInterval);

		// If the deadline of that date (getDeadlineDate()) has passed, take the week after.
		if (!getDeadlineDate(returnDate).dateTimeAfter(theStartDate)) {
			returnDate.addDays(7);
		}
		return returnDate;

	}
}
