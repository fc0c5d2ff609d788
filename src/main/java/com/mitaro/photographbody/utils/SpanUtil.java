/*
 * Applies styling spans to the text already in a TextView (underline, colour and clickable
 * ranges). Also offers string checks for a user-name pattern, an 11-digit phone number and a
 * 6-digit code, plus epoch-millisecond date formatting. Each span method reads the view's current
 * text, wraps it in a SpannableString, adds spans and sets it back, doing nothing when the view is
 * null or its text is empty. The text must be set before these are called, and start and end must
 * fall within it.
 */
package com.mitaro.photographbody.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.mitaro.photographbody.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Desc  : 文字样式与格式校验的工具类
 */

public class SpanUtil {

    /**
     * TextView加下划线
     *
     * @param mTextView 设置的文字控件
     */
    public static void setUnderSpan(TextView mTextView) {
        // Underlines the whole text. Wrapping getText() keeps spans already on it, so styles from
        // earlier calls stack.
        if (mTextView != null) {
            if (!TextUtils.isEmpty(mTextView.getText().toString())) {
                SpannableString content = new SpannableString(mTextView.getText());
                content.setSpan(new UnderlineSpan(), 0, mTextView.length(), 0);
                mTextView.setText(content);
            }
        }
    }

    /**
     * TextView局部要添加下划线
     *
     * @param mTextView 设置的文字控件
     * @param start     下划线开始的位置
     * @param end       下划线结束的位置
     */
    public static void setUnderSpan(TextView mTextView, int start, int end) {
        if (mTextView != null) {
            if (!TextUtils.isEmpty(mTextView.getText().toString())) {
                SpannableString content = new SpannableString(mTextView.getText());
                // Underlines only characters start to end-1; other ranges stay as they were.
                content.setSpan(new UnderlineSpan(), start, end, 0);
                mTextView.setText(content);
            }
        }
    }

    /**
     * 局部要添加下划线,变颜色,可以点击
     *
     * @param mTextView 设置的文字控件
     * @param start     下划线开始的位置
     * @param end       下划线结束的位置
     */
    public static void setUnderSpan(TextView mTextView, final int start, final int end, final View.OnClickListener onClickListener) {
        if (mTextView != null) {
            if (!TextUtils.isEmpty(mTextView.getText().toString())) {
                SpannableString content = new SpannableString(mTextView.getText());
                content.setSpan(new UnderlineSpan(), start, end, 0);
                // The click span also paints its range white and underlined, overriding the
                // default link colour.
                content.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onClickListener.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.WHITE);
                        ds.setUnderlineText(true);  //显示下划线
                    }
                }, start, end, 0);
                mTextView.setText(content);
                // A ClickableSpan's onClick is reached only when the view uses LinkMovementMethod;
                // without this line the range looks styled but ignores touches.
                mTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * 局部要添加下划线,变颜色,可以点击
     *
     * @param mTextView           设置的文字控件
     * @param start               下划线开始的位置
     * @param end                 下划线结束的位置
     * @param onClickListenerFirst 点击事件
     */
    public static void setUnderSpan(TextView mTextView, final int start, final int end, final int start1, final int end1, final View.OnClickListener onClickListenerFirst, final View.OnClickListener onClickListenerTwo) {
        if (mTextView != null) {
            if (!TextUtils.isEmpty(mTextView.getText().toString())) {
                SpannableString content = new SpannableString(mTextView.getText());
                // Two independent ranges, each with its own underline and listener. A touch in
                // start..end-1 calls onClickListenerFirst, and one in start1..end1-1 calls
                // onClickListenerTwo. Both keep the default link colour, since updateDrawState
                // only adds the underline after super.
                content.setSpan(new UnderlineSpan(), start, end, 0);
                content.setSpan(new UnderlineSpan(), start1, end1, 0);
                content.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onClickListenerFirst.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);  //显示下划线
                    }
                }, start, end, 0);

                content.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onClickListenerTwo.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);  //显示下划线
                    }
                }, start1, end1, 0);
                mTextView.setText(content);
                mTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * 初始化TextView 局部字体变换颜色
     *
     * @param mTextView 设置的文字控件
     * @param start     开始位置
     * @param end       结束位置
     */
    public static void setForegroundColorSpan(TextView mTextView, int start, int end) {
        if (mTextView != null) {
            if (!TextUtils.isEmpty(mTextView.getText().toString())) {
                SpannableString content = new SpannableString(mTextView.getText());
                // Colours the range with the app's colorPrimary resource, read through the view's
                // own context.
                content.setSpan(new ForegroundColorSpan(mTextView.getContext().getResources().getColor(R.color.colorPrimary)), start, end, 0);
                mTextView.setText(content);
            }
        }
    }

    /**
     * 初始化TextView 局部字体变换颜色
     *
     * @param color     颜色
     * @param mTextView 设置的文字控件
     * @param start     开始位置
     * @param end       结束位置
     */
    public static void setForegroundColorSpan(TextView mTextView, int color, int start, int end) {
        if (mTextView != null) {
            if (!TextUtils.isEmpty(mTextView.getText().toString())) {
                // Built from toString(), so spans already on the text are dropped and only this
                // colour span remains; the overload above keeps them.
                SpannableString content = new SpannableString(mTextView.getText().toString());
                content.setSpan(new ForegroundColorSpan(color), start, end, 0);
                mTextView.setText(content);
            }
        }
    }

    /**
     * 如果要给TextView加入链接，让它某一部分的文字可以被点击
     *
     * @param mTextView 设置的文字控件
     * @param start     开始位置
     * @param end       结束位置
     */
    public static void setClickSpan(TextView mTextView, int start, int end, final View.OnClickListener onClickListener) {
        if (mTextView != null) {
            if (!TextUtils.isEmpty(mTextView.getText().toString())) {
                SpannableString content = new SpannableString(mTextView.getText().toString());
                content.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onClickListener.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super is not called, so only the link colour is applied and this span
                        // does not underline the range.
                        ds.setColor(ds.linkColor);
                    }
                }, start, end, 0);
                mTextView.setText(content);
                mTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }


    /**
     * 判断小编格式的正则
     *
     * @param editor
     * @return
     */
    public static boolean isStringFormatCorrect(String editor) {
        // A letter, then 5 to 19 letters, digits or underscores, for 6 to 20 characters in total.
        // For example, "abc_12" matches; "1abcde" fails on its first character, and "abc12" is one
        // character too short.
        String str = "^[A-Za-z][A-Za-z0-9_]{5,19}$";

        Pattern regex = Pattern.compile(str);
        Matcher matcher = regex.matcher(editor);
        return matcher.matches();
    }

    /**
     * Long转date
     *
     * @param distance
     * @return
     */
    public static String longToDate(long distance) {
        Date mDate = new Date(distance);
        // Formats milliseconds since the epoch as year-month-day in the device's default time
        // zone. For example, 0 gives "1970-01-01" when that zone is UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(mDate);
    }

    /**
     * 长整型到日期(所有时间)
     *
     * @param distance
     * @param style
     * @return
     */
    public static String longToDate(long distance, String style) {
        Date mDate = new Date(distance);
        // style is a SimpleDateFormat pattern, and an invalid one throws IllegalArgumentException.
        // A new formatter is built on each call.
        SimpleDateFormat sdf = new SimpleDateFormat(style);
        return sdf.format(mDate);
    }


    /**
     * 大陆手机号码
     *
     * @param phoneNumber
     * @return
     * @throws PatternSyntaxException
     */
    public static boolean isChinaPhoneLegal(String phoneNumber) throws PatternSyntaxException {
        // Matches exactly 11 digits: a three-digit prefix from the listed groups followed by any 8
        // digits. For example, "138" plus 8 digits passes. A 154 prefix fails because 15[0-35-9]
        // skips 4, and 12 digits fail the end anchor.
        String regEx = "^((13[0-9])|(15[0-35-9])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147|145))\\d{8}$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }


    /**
     * 验证码规则:6位数字
     *
     * @param code 验证码
     * @return 验证通过true，不通过，false
     * @throws PatternSyntaxException
     */
    public static boolean isVerificationCode(String code) throws PatternSyntaxException {
        // Null, empty and wrong-length input return false first, so the regex only confirms that
        // all 6 characters are digits: "123456" passes and "12a456" fails.
        if (code == null || code.isEmpty()) {
            return false;
        } else if (code.length() != 6) {
            return false;
        } else {
            //6位数字验证规则：
            String pattern = "[0-9]*";
            //初始化正则表达式对象
            return Pattern.compile(pattern).matcher(code).matches();
        }
    }
}
