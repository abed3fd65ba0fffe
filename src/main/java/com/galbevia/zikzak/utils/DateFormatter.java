/*
 * Turns a millisecond timestamp into a relative phrase, such as a count of minutes or days. It
 * picks one of eleven string resources by the size of the gap from now and wraps the phrase in an
 * optional prefix and suffix resource. The Date overload just passes its milliseconds on.
 */
package com.galbevia.zikzak.utils;

import android.content.Context;
import android.content.res.Resources;

import com.galbevia.zikzak.R;

import java.util.Date;

public class DateFormatter {

	protected Context context;

	public DateFormatter(Context context) {

		this.context = context;

	}

	public String getTimeAgo(long time) {

		long now = (new Date()).getTime();
		long diff = now - time;
		String suffix, prefix;

		Resources res = context.getResources();

		prefix = res.getString(R.string.time_ago_prefix);
		suffix = res.getString(R.string.time_ago_suffix);

		// Math.abs makes a future time read the same as a past one. The long division by 1000
		// happens before widening to double, so seconds are whole numbers.
		double second = Math.abs(diff) / 1000;
		double minute = second / 60;
		double hour = minute / 60;
		double day = hour / 24;
		double year = day / 365;
		String timeAgo;

		// Each band ends at the next unit's threshold. For example, 100 minutes fails minute < 90,
		// gives hour 1.67 < 24, and rounds to 2 hours.
		if (second < 45) {

			timeAgo = res.getString(R.string.time_ago_seconds,
					Math.round(second));

		} else if (second < 90) {

			timeAgo = res.getString(R.string.time_ago_minute, 1);

		} else if (minute < 45) {

			timeAgo = res.getString(R.string.time_ago_minutes,
					Math.round(minute));

		} else if (minute < 90) {

			timeAgo = res.getString(R.string.time_ago_hour, 1);

		} else if (hour < 24) {

			timeAgo = res.getString(R.string.time_ago_hours, Math.round(hour));

		} else if (hour < 42) {

			timeAgo = res.getString(R.string.time_ago_day, 1);

		} else if (day < 30) {

			timeAgo = res.getString(R.string.time_ago_days, Math.round(day));

		} else if (day < 45) {

			timeAgo = res.getString(R.string.time_ago_month, 1);

		} else if (day < 365) {

			// Months are counted as 30 days, so 300 days rounds to 10.
			timeAgo = res.getString(R.string.time_ago_months,
					Math.round(day / 30));

		} else if (year < 1.5) {

			timeAgo = res.getString(R.string.time_ago_year, 1);

		} else {

			timeAgo = res.getString(R.string.time_ago_years, Math.round(year));

		}

		StringBuilder sb = new StringBuilder();

		if (prefix != null && prefix.length() > 0) {

			sb.append(prefix).append(" ");

		}

		sb.append(timeAgo);

		if (suffix != null && suffix.length() > 0) {

			sb.append(" ").append(suffix);

		}

		// trim removes edge whitespace left over when a prefix or suffix resource holds only
		// spaces.
		return sb.toString().trim();
	}

	public String getTimeAgo(Date date) {

		return getTimeAgo(date.getTime());
	}

}
