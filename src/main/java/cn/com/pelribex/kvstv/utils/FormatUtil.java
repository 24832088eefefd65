/*
 * Turns numbers and numeric strings into display text for prices, percentages and phone numbers.
 * The double price methods first round to three decimals with pointZZZ. Then formatNumber(String)
 * strips trailing zeros and a bare point, and the ¥ sign is added in front when asked for, with or
 * without a space. formatSmallPrice puts such text in a SpannableStringBuilder that draws the sign
 * at half size. The other helpers format with fixed DecimalFormat patterns, mask or test phone
 * numbers with regular expressions, or cut the time part out of an ISO timestamp.
 */
package cn.com.pelribex.kvstv.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtil {

    public static String formatNumber(String oldString) {
        StringBuffer buffer = new StringBuffer(oldString);
        // Only text with a point is trimmed, so "100" stays "100". Working from the end, "12.500"
        // becomes "12.5" and "3.000" becomes "3", and the point is removed once it is reached;
        // indexes 0 and 1 are never removed.
        if (oldString.contains(".")) {
            for (int i = oldString.length() - 1; i > 1; i--) {
                if (buffer.charAt(i) == '0') {
                    buffer.deleteCharAt(i);
                    if (buffer.charAt(i - 1) == '.') {
                        buffer.deleteCharAt(i - 1);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return buffer.toString();
    }

    public static String formatPrice(double d, boolean addSymbol) {
        return formatPrice(d, addSymbol, true);
    }

    public static String formatPrice(double d, boolean addSymbol, boolean addSpace) {
        // For 9.9 this gives "9.900" from pointZZZ, then "9.9", then "¥ 9.9" with a symbol and a
        // space.
        String s = formatNumber(d);
        if (addSymbol) {
            if (addSpace) {
                s = "¥ " + s;
            } else {
                s = "¥" + s;
            }
        }
        return s;
    }

    public static String formatSymbolPriceWithoutSpace(double d) {
        return "¥" + formatPriceNoExtra(d);
    }

    public static String formatPriceNoExtra(double d) {
        // Gives the same text as formatPrice(d, false); for example 2.0 gives "2".
        return formatNumber(formatPrice(d, false));
    }

    public static String formatPrice(String s, boolean addSymbol) {
        return formatPrice(s, addSymbol, true);
    }

    public static String formatPrice(String s, boolean addSymbol, boolean addSpace) {
        // A string input is not rounded, only trimmed, so "3.14159" stays as it is.
        s = formatNumber(s);
        if (addSymbol) {
            if (addSpace) {
                s = "¥ " + s;
            } else {
                s = "¥" + s;
            }
        }
        return s;
    }

    public static String formatPriceNoExtra(String s) {
        return formatNumber(formatPrice(s, false));
    }

    public static String pointZZ(String str) {
        String price = "";
        // The pattern always shows two decimals and at least one integer digit, so 5 gives "5.00"
        // and 0.5 gives "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("####0.00");
        // Throws NumberFormatException if the trimmed text is not a number; " 3.456 " gives
        // "3.46".
        Float f = Float.parseFloat(str.trim());
        price += decimalFormat.format(f);
        return price;
    }

    public static String pointZZ(Double dou) {
        String doub = "";
        DecimalFormat decimalFormat = new DecimalFormat("####0.00");
        doub += decimalFormat.format(dou);
        return doub;
    }

    /**
     * 返回保留3位小数的值
     */
    public static String pointZZZ(Double dou) {
        String doub = "";
        // Always shows three decimals, so 2.5 gives "2.500", which formatNumber(double) then trims
        // to "2.5".
        DecimalFormat decimalFormat = new DecimalFormat("####0.000");
        doub += decimalFormat.format(dou);
        return doub;
    }

    public static String formatNumber(double dou) {
        return formatNumber(pointZZZ(dou));
    }

    public static String pointZ(Double dou) {
        String doub = "";
        // DecimalFormat rounds half-even by default, so 2.25 gives "2.2".
        DecimalFormat decimalFormat = new DecimalFormat("####0.0");
        doub += decimalFormat.format(dou);
        return doub;
    }

    public static SpannableStringBuilder formatSmallPrice(double price) {
        return formatSmallPrice(price, false);
    }

    public static SpannableStringBuilder formatSmallPrice(double price, boolean addSign) {
        if (addSign) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                    "+ ¥" + formatPriceNoExtra(price));
            // In "+ ¥12" the range 2 to 3 covers only the ¥ sign after the plus and the space.
            spannableStringBuilder.setSpan(new RelativeSizeSpan(0.5f), 2, 3,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return spannableStringBuilder;
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                    "¥" + formatPriceNoExtra(price));
            // The range 0 to 1 covers only the leading ¥ sign.
            spannableStringBuilder.setSpan(new RelativeSizeSpan(0.5f), 0, 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return spannableStringBuilder;
        }
    }


    public static SpannableStringBuilder formatSmallPrice(String price) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                "¥" + formatPriceNoExtra(price));
        spannableStringBuilder.setSpan(new RelativeSizeSpan(0.5f), 0, 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }


    /**
     * 返回至多保留2位小数的值
     */
    public static String pointCountInfo(Double dou) {
        String doub = "";
        // With no required digits, 3.0 gives "3", 0.5 gives ".5", and 0.125 gives ".12" through
        // half-even rounding.
        DecimalFormat decimalFormat = new DecimalFormat("###.##");
        doub += decimalFormat.format(dou);
        return doub;
    }

    /**
     * 返回至多保留两位小数的值
     */
    public static String pointCountInfo(Float dou) {
        String doub = "";
        DecimalFormat decimalFormat = new DecimalFormat("###.##");
        doub += decimalFormat.format(dou);
        return doub;
    }


    /**
     * 手机号加密 中间显示为四个星号
     */
    public static String phoneFormat(String phone) {

        // The pattern is not anchored, so it masks each run of eleven digits it finds;
        // "13812345678" becomes "138****5678".
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 获取ISO时间中 T 与最后一个 . 之间的部分，如 HH:mm:ss
     *
     * @param isoTime ISO格式的时间
     * @return 时分秒信息，解析失败返回空串
     */
    public static String formatIsoTime(String isoTime) {
        try {
            // With no 'T' the start index is 0; with no '.' lastIndexOf gives -1, substring
            // throws, and the catch returns an empty string.
            return isoTime.substring(isoTime.indexOf('T') + 1,
                    isoTime.lastIndexOf('.'));

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * double百分比 格式化 例 0.8532 -> 85.3%
     */
    public static String formatPercent(double v) {
        // The sign is taken apart so that the rounding acts on the magnitude; -0.8532 gives
        // "-85.3%".
        String sign = v < 0 ? "-" : "";
        v = Math.abs(v * 100);
        DecimalFormat decimalFormat = new DecimalFormat("####0.0");
        String doub = "";
        doub += decimalFormat.format(v);
        return sign + doub + "%";
    }

    /**
     * 是否是手机号码
     */
    public static boolean isPhone(String num) {
        Pattern pattern = Pattern
                .compile("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$");
        Matcher matcher = pattern.matcher(num);
        // matches() needs the whole string to fit, so the number must be exactly eleven digits
        // with one of the listed prefixes.
        return matcher.matches();
    }

}
