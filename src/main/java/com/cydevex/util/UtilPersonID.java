/*
 * Validates a resident ID string according to its length. A 15-character ID must be all digits
 * with a valid birth date read as 19 plus yyMMdd. An 18-character ID needs 17 digits, then a digit
 * or X, a real yyyyMMdd date and a matching check character.
 */
package com.cydevex.util;

/** Checks a mainland resident ID number (18 digits with check digit, or the old 15 digits). */
public class UtilPersonID {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        if (idcard.length() == 15) {
            return idcard.matches("\\d{15}") && validDate("19" + idcard.substring(6, 12));
        }
        if (idcard.length() != 18 || !idcard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        if (!validDate(idcard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // This is a weighted sum of the first 17 digits; its remainder modulo 11 indexes
            // CHECK. For example, remainder 2 requires 'X', and a lower-case 'x' is also accepted.
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idcard.charAt(17)) == CHECK[sum % 11];
    }

    private static boolean validDate(String yyyyMMdd) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible days such as February 30 instead of rolling them into
        // the next month.
        f.setLenient(false);
        try {
            f.parse(yyyyMMdd);
            return true;
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}
