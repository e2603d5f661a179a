package com.abc.futebol.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Text helpers: server replies, e-mail check, dates and terms as the screens show them.
 */
public class StringUtils {

    private static final String SEPARATOR = "|";
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * Splits a server reply "STATUS|message[|more]" into its parts; null when it has no separator.
     */
    public static String[] explode(String text) {
        if (text == null || !text.contains(SEPARATOR)) {
            return null;
        }
        return text.split(Pattern.quote(SEPARATOR), -1);
    }

    /**
     * True when the text is a valid e-mail address.
     */
    public static boolean checkRegex(String mail) {
        return mail != null && EMAIL.matcher(mail.trim()).matches();
    }

    /**
     * Date of a news item "yyyy-MM-dd HH:mm:ss" as "dd.MM.yyyy"; text that is no such date is
     * returned as it is.
     */
    public static String splitDate(String newsDate) {
        if (newsDate == null) {
            return "";
        }
        String day = newsDate.trim().split(" ")[0];
        Date date = parse(day, "yyyy-MM-dd");
        return date == null ? newsDate : new SimpleDateFormat("dd.MM.yyyy").format(date);
    }

    /**
     * A date of birth (yyyy-MM-dd, dd.MM.yyyy or MM/dd/yyyy) as "dd.MM.yyyy"; "" when it is empty
     * or no date.
     */
    public static String splitDateString(String birth) {
        if (birth == null || birth.trim().isEmpty()) {
            return "";
        }
        String text = birth.trim();
        String pattern = text.contains("/") ? "MM/dd/yyyy" : text.contains(".") ? "dd.MM.yyyy" : "yyyy-MM-dd";
        Date date = parse(text, pattern);
        return date == null ? "" : new SimpleDateFormat("dd.MM.yyyy").format(date);
    }

    /**
     * A manager's position as the details page shows it: the main position, before any further
     * duties listed after a comma.
     */
    public static String splitManagerPosition(String position) {
        if (position == null) {
            return "";
        }
        int comma = position.indexOf(',');
        return (comma < 0 ? position : position.substring(0, comma)).trim();
    }

    /**
     * A term as a label or hint shows it: the text before its required-field mark "*".
     */
    public static String splitTerm(String term) {
        if (term == null) {
            return "";
        }
        int mark = term.indexOf('*');
        return (mark < 0 ? term : term.substring(0, mark)).trim();
    }

    /**
     * A term without its required-field marks "*" and without a closing ":".
     */
    public static String termsSpliter(String term) {
        if (term == null) {
            return "";
        }
        String text = term.replace("*", "").trim();
        return text.endsWith(":") ? text.substring(0, text.length() - 1).trim() : text;
    }

    private static Date parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (Exception e) {
            return null;
        }
    }
}
