/*
 * Formats epoch-millisecond timestamps into display strings with SimpleDateFormat, mostly with
 * Locale("ind") and the device's default time zone, and adds a few calendar helpers and
 * word-casing extensions. Every formatter builds a new SimpleDateFormat on each call, so no
 * formatter state is shared between calls or threads. formatDateForFleet and milisToFlexDateTime
 * pick a pattern by comparing the timestamp with the current clock, then reuse the plain
 * formatters. toCamelCase capitalises each space-separated word through toProperCase.
 */
package lib.iconpln.fieldservice.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

fun milisToSimpleDayDateFormat(milis : Long) : String
{
    return milisToSimpleDateFormat(milis, true)
}

/**
 * Only the "dd MMM yyyy" part is upper-cased, so the weekday prefix keeps the case
 * SimpleDateFormat gives it; with isDayShown false the result is just the upper-cased date.
 */
fun milisToSimpleDateFormat(milis : Long, isDayShown: Boolean) : String
{
    return StringBuilder()
            .append(if (isDayShown) SimpleDateFormat("EEEE, ", Locale("ind")).format(Date(milis)) else "")
            .append(SimpleDateFormat("dd MMM yyyy", Locale("ind")).format(Date(milis)).toUpperCase())
            .toString()
}

fun milisToDayDateMonth(milis : Long) : String
{
    return StringBuilder()
            .append(SimpleDateFormat("EEEE, ", Locale("ind")).format(Date(milis)))
            .append(SimpleDateFormat("dd MMM", Locale("ind")).format(Date(milis)).toUpperCase())
            .toString()
}

fun milisToDateTimeFormat(milis: Long): String {
    return SimpleDateFormat("dd MMM yyyy, HH:mm", Locale("ind")).format(Date(milis))
}

fun milisToSimpleDateTimeFormat(milis: Long): String {
    // Unlike its neighbours this uses the device's default locale; the year has two digits.
    return SimpleDateFormat("dd/MM/yy").format(Date(milis))
}

fun milisToDateFormat(milis: Long, yearShown : Boolean): String {
    return SimpleDateFormat(if (yearShown) "dd MMM yyyy" else "dd MMM", Locale("ind")).format(Date(milis))
}

/**
 * yearShown defaults to true, so a one-argument call includes the year.
 */
fun milisToDayDateFormat(milis: Long, yearShown : Boolean = true): String {
    return SimpleDateFormat(if (yearShown) "EEEE, dd MMMM yyyy" else "EEEE, dd MMMM", Locale("ind")).format(Date(milis))
}

/**
 * A call with a Boolean second argument picks the other milisToDateFormat;
 * milisToDateFormat(milis) lands here with a space. The separator is pasted into the pattern, so
 * "-" gives "dd-MMMM-yyyy", and any letters in it would be read as pattern letters.
 */
fun milisToDateFormat(milis: Long, separator : String = " ") : String
{
    return SimpleDateFormat("dd${separator}MMMM${separator}yyyy", Locale("ind")).format(Date(milis))
}

fun milisToFullDateTimeFormat(milis: Long) : String
{
    return SimpleDateFormat("EEEE, dd MMM yyyy, HH.mm", Locale("ind")).format(Date(milis))
}

fun milisToFullDateFormat(milis: Long) : String
{
    return SimpleDateFormat("EEEE, dd MMM yyyy", Locale("ind")).format(Date(milis))
}

/**
 * Gives eight digits, year then month then day, with no separators.
 */
fun milisToServerFormat(milis: Long) : String
{
    return SimpleDateFormat("yyyyMMdd", Locale("ind")).format(Date(milis))
}

fun milisToDateMonthFormat(milis: Long) : String
{
    return SimpleDateFormat("EEEE, dd MMM", Locale("ind")).format(Date(milis))
}

/**
 * Unlike the one-argument overload, this one leaves out the weekday.
 */
fun milisToDateMonthFormat(milis: Long, fullMonth : Boolean) : String
{
    return SimpleDateFormat(if (fullMonth) "dd MMMM" else "dd MMM", Locale("ind")).format(Date(milis))
}

fun milisToHourMinute(milis: Long) : String
{
    return SimpleDateFormat("HH:mm", Locale("ind")).format(Date(milis))
}

fun milisToDay(milis: Long) : String
{
    return SimpleDateFormat("EEEE", Locale("ind")).format(Date(milis))
}

fun milisToDayMonth(milis: Long) : String
{
    return SimpleDateFormat("EEEE - MMMM", Locale("ind")).format(Date(milis))
}

fun milisToDateMonthYear(milis: Long) : String
{
    return SimpleDateFormat("dd/MM/yyyy", Locale("ind")).format(Date(milis))
}

fun milisToDateMonthYearWithTime(milis: Long) : String
{
    return SimpleDateFormat("dd/MM/yyyy HH:mm", Locale("ind")).format(Date(milis))
}

fun formatDateForFleet(milis: Long) : String
{
    // Measured back from now, so future times are negative; toDays truncates toward zero, so
    // anything under 24 hours ago also gives 0 and shows as HH:mm.
    val differenceDays = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - milis)
    // Worked cases: 30 hours ago gives 1 day, so the full date with year is shown; 5 days gives
    // "dd MMM"; 400 days gives the year again. Any future time gives a value of 0 or less and
    // shows as HH:mm.
    return if (differenceDays < 1) {
        milisToHourMinute(milis)
    } else if (differenceDays < 2 || differenceDays > 364){
        SimpleDateFormat("dd MMM yyyy", Locale("ind")).format(Date(milis))
    }else {
        milisToDateMonthFormat(milis, false)
    }
}

fun convertTimezoneToUtc(milis: Long): Long {
    // The calendar works in UTC, so the hour and minute fields cleared below are UTC fields.
    val calendar = Calendar.getInstance()
    val utc = TimeZone.getTimeZone("UTC")
    calendar.timeZone = utc
    calendar.timeInMillis = milis
    // Shifts by the device zone's offset at that instant and then clears the UTC time of day. At
    // UTC+7, 02:00 local is 19:00 UTC the day before; adding 7 h gives 02:00 UTC, and the result
    // is 00:00 UTC of the local calendar date.
    calendar.timeInMillis = milis + TimeZone.getTimeZone(Calendar.getInstance().timeZone.id).getOffset(milis)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/**
 * Compares calendar days in the default zone, not elapsed time, so 23:59 yesterday already shows
 * as "dd MMM" one minute later. A time in another year, past or future, gets the year.
 */
fun milisToFlexDateTime(milis: Long) : String {
    val currentCalendar = Calendar.getInstance()
    val indicatedCalendar = Calendar.getInstance()
    indicatedCalendar.timeInMillis = milis

    return if (currentCalendar[Calendar.YEAR] == indicatedCalendar[Calendar.YEAR]
            && currentCalendar[Calendar.DAY_OF_YEAR] == indicatedCalendar[Calendar.DAY_OF_YEAR]) {
        SimpleDateFormat("HH:mm", Locale("ind")).format(Date(milis))
    } else {
        val format = when (currentCalendar[Calendar.YEAR] != indicatedCalendar[Calendar.YEAR]) {
            true -> "dd MMM yyyy"
            else -> "dd MMM"
        }
        SimpleDateFormat(format, Locale("ind")).format(Date(milis))
    }
}

/**
 * Calendar is lenient, so a month past December rolls into the year (month 11 plus 2 becomes
 * February of the next year), and set does not clamp the day: day 31 moved into a 30-day month
 * spills into the following month.
 */
fun addDate(milis: Long, months: Int, years: Int): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = milis
    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + months)
    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + years)
    return calendar.timeInMillis
}

/**
 * Parts are rejoined with single spaces, e.g. "hELLO wORLD" becomes "Hello World".
 */
fun String.toCamelCase(): String {
    var string = ""
    // Trailing empty parts are dropped, like Java's String.split
    val strings = this.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    // Two spaces in a row or a leading space give an empty part, which toProperCase keeps empty.
    for ((index, str) in strings.withIndex()) {
        string += str.toProperCase()
        if (index < strings.size - 1) {
            string += " "
        }
    }
    return string
}

/**
 * Only the first character is upper-cased and the rest is lower-cased, e.g. "hELLO" becomes
 * "Hello".
 */
fun String.toProperCase(): String {
    // take and drop give "" for "" where substring(0, 1) would throw. Only the tail is trimmed, so
    // a leading space stays as the first character.
    return this.take(1).toUpperCase() + this.drop(1).toLowerCase().trim { it <= ' ' }
}
