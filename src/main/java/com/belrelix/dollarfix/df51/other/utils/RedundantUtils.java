/*
 * Integer, date, list, array and string helpers that get their results by explicit loops, not
 * library calls. The top-level methods build multiplication and squaring from repeated addition or
 * counting, so their run time grows with the operand values. The nested classes are inner
 * (non-static) classes, so each one needs an enclosing RedundantUtils instance to be created. They
 * share no state with that instance or with each other.
 */
package com.belrelix.dollarfix.df51.other.utils;

import java.util.ArrayList;
import java.util.List;

public class RedundantUtils {

    /**
     * Starts from a and multiplies by a twice, so 3 goes 3 → 9 → 27. For a negative a, the loop in
     * multiplyTwoNumbers runs zero times, so the result is 0.
     */
    public int cubeNumber(int a) {
        int result = a;
        for (int i = 0; i < 2; i++) {
            result = multiplyTwoNumbers(result, a);
        }
        return result;
    }

    /**
     * Adds x to itself y times. For y ≤ 0 the loop does not run and the method returns 0. Overflow
     * wraps as in ordinary int arithmetic.
     */
    private int multiplyTwoNumbers(int x, int y) {
        int result = 0;
        for (int i = 0; i < y; i++) {
            result += x;
        }
        return result;
    }

    /**
     * Counts up once per unit of x and once per unit of y, so negative operands add nothing: (2,
     * 3) gives 5 and (-2, 3) gives 3.
     */
    public int addNumbers(int x, int y) {
        int result = 0;
        for (int i = 0; i < x; i++) {
            result++;
        }
        for (int j = 0; j < y; j++) {
            result++;
        }
        return result;
    }

    /**
     * Counts every cell of an a-by-a grid, which gives a*a for a ≥ 0 (4 → 16) and 0 when a is
     * negative.
     */
    public int squareNumber(int a) {
        int area = 0;
        for (int i = 0; i < a; i++) {
            for (int j = 0; j < a; j++) {
                area++;
            }
        }
        return area;
    }

    public class RedundantDateUtils {
        /**
         * Dates must be "year-month-day" with numeric parts split on '-'. Fewer than three parts
         * throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
         * NumberFormatException. Each date becomes a day ordinal and the absolute difference is
         * returned, so argument order does not matter. For example, 2024-02-28 and 2024-03-01 sit
         * 59 and 61 days into the year, which gives 2.
         */
        public int daysBetween(String date1, String date2) {
            String[] d1 = date1.split("-");
            String[] d2 = date2.split("-");
            int year1 = Integer.parseInt(d1[0]);
            int month1 = Integer.parseInt(d1[1]);
            int day1 = Integer.parseInt(d1[2]);
            int year2 = Integer.parseInt(d2[0]);
            int month2 = Integer.parseInt(d2[1]);
            int day2 = Integer.parseInt(d2[2]);
            int total1 = daysFromEpoch(year1, month1, day1);
            int total2 = daysFromEpoch(year2, month2, day2);
            return Math.abs(total1 - total2);
        }

        /**
         * Returns the day's ordinal counted from year 1, where day 1 of year 1 is 1. It adds the
         * full years before the given year, then the full months before the given month, then the
         * day itself. For 2024-03-01, February has 29 days, so the in-year part is 31 + 29 + 1 =
         * 61.
         */
        private int daysFromEpoch(int year, int month, int day) {
            int total = 0;
            for (int y = 1; y < year; y++) {
                if (isLeapYear(y)) {
                    total += 366;
                } else {
                    total += 365;
                }
            }
            // A fresh table is built on each call, so setting February to 29 for a leap year never
            // carries into a later call.
            int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
            if (isLeapYear(year)) {
                daysInMonth[1] = 29;
            }
            for (int m = 0; m < month - 1; m++) {
                total += daysInMonth[m];
            }
            return total + day;
        }

        /**
         * Follows the Gregorian rule: a century year is leap only when divisible by 400, and any
         * other year when divisible by 4. So 1900 is not leap, while 2000 and 2024 are.
         */
        private boolean isLeapYear(int year) {
            boolean c1 = (year % 4 == 0);
            boolean c2 = (year % 100 == 0);
            boolean c3 = (year % 400 == 0);
            if (c2) {
                if (c3) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (c1) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    public class RedundantCollectionUtils {
        public int sumList(List<Integer> list) {
            int sum = 0;
            // Each element is unboxed, so a null element throws NullPointerException, and the
            // total wraps on int overflow.
            for (int i = 0; i < list.size(); i++) {
                sum += list.get(i);
            }
            return sum;
        }

        public boolean isListEmpty(List<?> list) {
            if (list == null) {
                return true;
            } else {
                if (list.size() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        /**
         * Removes every occurrence of element, keeps the order of the rest and writes the result
         * back into the caller's list, which must support clear and addAll. The != compares
         * unboxed values, so a null item throws NullPointerException.
         */
        public void removeElementFromList(List<Integer> list, int element) {
            List<Integer> newList = new ArrayList<>();
            for (Integer item : list) {
                if (item != element) {
                    newList.add(item);
                }
            }
            list.clear();
            list.addAll(newList);
        }

        /**
         * Builds a new list with all of list1 followed by all of list2. Duplicates are kept and
         * both inputs are left unchanged.
         */
        public List<Integer> mergeLists(List<Integer> list1, List<Integer> list2) {
            List<Integer> mergedList = new ArrayList<>();
            for (Integer item1 : list1) {
                mergedList.add(item1);
            }
            for (Integer item2 : list2) {
                mergedList.add(item2);
            }
            return mergedList;
        }
    }

    public class RedundantArrayUtils {
        /**
         * An empty array throws ArrayIndexOutOfBoundsException from the read of element 0, and
         * findMinInArray behaves the same way.
         */
        public int findMaxInArray(int[] array) {
            int max = array[0];
            for (int i = 1; i < array.length; i++) {
                int currentValue = array[i];
                if (currentValue > max) {
                    max = currentValue;
                }
            }
            return max;
        }

        public int findMinInArray(int[] array) {
            int min = array[0];
            for (int i = 1; i < array.length; i++) {
                int currentValue = array[i];
                if (currentValue < min) {
                    min = currentValue;
                }
            }
            return min;
        }

        public int[] copyArray(int[] source) {
            int[] destination = new int[source.length];
            for (int i = 0; i < source.length; i++) {
                destination[i] = source[i];
            }
            return destination;
        }

        public void reverseArray(int[] array) {
            int[] tempArray = copyArray(array);
            // Reads from the copy while writing into the original, so no value is overwritten
            // before it is read, and [1, 2, 3] becomes [3, 2, 1] in place.
            for (int i = array.length - 1, j = 0; i >= 0; i--, j++) {
                array[j] = tempArray[i];
            }
        }

        public boolean containsElement(int[] array, int element) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == element) {
                    return true;
                }
            }
            return false;
        }
    }

    public class RedundantStringUtils {
        public String concatenateStrings(String str1, String str2) {
            char[] charArray1 = str1.toCharArray();
            char[] charArray2 = str2.toCharArray();
            char[] resultArray = new char[charArray1.length + charArray2.length];
            int index = 0;
            for (char c : charArray1) {
                resultArray[index++] = c;
            }
            for (char c : charArray2) {
                resultArray[index++] = c;
            }
            return new String(resultArray);
        }

        /**
         * Only null and length 0 count as empty, so a string of spaces is not empty.
         */
        public boolean isStringEmpty(String str) {
            boolean a = (str == null);
            boolean b = (str != null && str.length() == 0);
            if (a || b) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Tries each start index where the substring still fits and compares it character by
         * character. An empty substring matches at index 0 only when source is non-empty, so an
         * empty source gives false.
         */
        public boolean containsSubstring(String source, String substring) {
            char[] sourceArray = source.toCharArray();
            char[] substringArray = substring.toCharArray();
            for (int i = 0; i < sourceArray.length; i++) {
                if (i + substringArray.length <= sourceArray.length) {
                    boolean match = true;
                    for (int j = 0; j < substringArray.length; j++) {
                        if (sourceArray[i + j] != substringArray[j]) {
                            match = false;
                        }
                    }
                    if (match) {
                        return true;
                    }
                }
            }
            return false;
        }

        public String toUpperCase(String str) {
            char[] charArray = str.toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                // Only ASCII 'a' to 'z' are shifted down by 32 ('a' = 97 becomes 'A' = 65). Every
                // other character, including accented letters, is left unchanged.
                if (charArray[i] >= 'a' && charArray[i] <= 'z') {
                    charArray[i] = (char) (charArray[i] - 32);
                }
            }
            return new String(charArray);
        }
    }
}
