/*
 * Converts epoch milliseconds to display strings and parses formatted strings back to
 * milliseconds. The work uses java.util.Date getters in the device's default time zone together
 * with SimpleDateFormat. Each long-to-string method first formats and re-parses the date with the
 * given pattern. A ParseException is thrown if the pattern cannot read back its own output.
 */
package com.sybenor.sybenor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * Builds "MM.dd" plus weekday plus "HH:mm". For example, Tuesday 3 March at 09:05 gives
     * "03.03周二.09:05". The dateFormat pattern affects only the round-trip check, not the output.
     */
    public static String longToDate(long lo,String dateFormat) throws ParseException {
        String date = "";

        Date dat = new Date(lo);
        String strtDate = dateToString(dat,dateFormat);
        stringToDate(strtDate,dateFormat);
        String month;
        String data;
        String min;
        String hour;

        // getMonth is 0-based, so one is added to it. The result ranges from 1 to 12, and values
        // from 1 to 9 gain a leading zero.
        if((dat.getMonth()+1)>0 && (dat.getMonth()+1)<=9) {
            month = "0"+(dat.getMonth()+1);
        } else {
            month = ""+(dat.getMonth()+1);
        }

        if(dat.getDate()>0 && dat.getDate()<=9) {
            data = "0"+dat.getDate();
        } else if(dat.getDate() == 0) {
            data = "00";
        } else {
            data = ""+dat.getDate();
        }

        if(dat.getMinutes()>0 && dat.getMinutes()<=9) {
            min = "0"+dat.getMinutes();
        } else if (dat.getMinutes() == 0){
            min = "00";
        } else {
            min = ""+dat.getMinutes();
        }

        if(dat.getHours()>0 && dat.getHours()<=9) {
            hour = "0"+dat.getHours();
        } else if(dat.getHours() == 0) {
            hour = "00";
        } else{
            hour = ""+dat.getHours();
        }
        date = month+"."+data+getWeekDay(dat.getDay())+hour+":"+min;
        return date;
    }

    /**
     * Maps Date.getDay values 0 to 6 (Sunday to Saturday) to a Chinese weekday label ending with
     * ".". Any other value returns just ".".
     */
    public static String getWeekDay(int day) {
        String weekDay = "";
        switch(day){
            case 0:weekDay="周日";
                break;
            case 1:weekDay="周一";
                break;
            case 2:weekDay="周二";
                break;
            case 3:weekDay="周三";
                break;
            case 4:weekDay="周四";
                break;
            case 5:weekDay="周五";
                break;
            case 6:weekDay="周六";
                break;
        }
        weekDay=weekDay+".";
        return weekDay;
    }

    /**
     * Returns only the zero-padded "HH:mm", for example "09:05".
     */
    public static String longToTrimData(long lo,String dateFormat) throws ParseException {
        Date dat = new Date(lo);
        String strtDate = dateToString(dat,dateFormat);
        stringToDate(strtDate,dateFormat);
        String ti;
        String min;
        String hour;

        if(dat.getMinutes()>0 && dat.getMinutes()<=9) {
            min = "0"+dat.getMinutes();
        } else if (dat.getMinutes() == 0){
            min = "00";
        } else {
            min = ""+dat.getMinutes();
        }

        if(dat.getHours()>0 && dat.getHours()<=9) {
            hour = "0"+dat.getHours();
        } else if(dat.getHours() == 0) {
            hour = "00";
        } else{
            hour = ""+dat.getHours();
        }
        ti = hour+":"+min;
        return ti;
    }

    /**
     * Concatenates the parts without separators, and only hour and minute are padded. For example,
     * Tuesday 3 March at 09:05:07 gives "2" (0-based month) + "2" (weekday) + "09" + "05" + "7" =
     * "2209057".
     */
    public static String longToTrimIntData(long lo,String dateFormat) throws ParseException {

        Date dat = new Date(lo);
        String strtDate = dateToString(dat,dateFormat);
        stringToDate(strtDate,dateFormat);
        String min,hour,month,day,sec;

        if(dat.getMinutes()>0 && dat.getMinutes()<=9) {
            min = "0"+dat.getMinutes();
        } else if (dat.getMinutes() == 0){
            min = "00";
        } else {
            min = ""+dat.getMinutes();
        }

       if(dat.getHours()>0 && dat.getHours()<=9) {
            hour = "0"+dat.getHours();
        } else if(dat.getHours() == 0) {
            hour = "00";
        } else{
            hour = ""+dat.getHours();
        }

        month = ""+dat.getMonth();
        // getDay returns the weekday from 0 to 6, not the day of the month.
        day = ""+dat.getDay();

        sec = ""+dat.getSeconds();

        return month+day+hour+min+sec;
    }

    /**
     * Parses strTime with the pattern and returns epoch milliseconds in the default time zone.
     * Text that does not match throws ParseException.
     */
    public static long stringToLong(String strTime, String dateFormat)
            throws ParseException {
        Date date = stringToDate(strTime, dateFormat); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }

    public static Date stringToDate(String strTime, String dateFormat)
            throws ParseException {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Date date =  formatter.parse(strTime);
        return date;
    }

    public static long dateToLong(Date data) {
        return data.getTime();
    }

    public static String dateToString(Date data, String formatStr) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        String dateString = formatter.format(data);
        return dateString;
    }
}
