package me.codeboy.android.cycleviewpager;

public final class R {
    public static final class color {
        /* 黑色 */
        public static final int cycle_view_pager_black = 0x7f060060;
        /* 灰色 */
        public static final int cycle_view_pager_gray = 0x7f060061;
        /* 白色 */
        public static final int cycle_view_pager_white = 0x7f060062;
    }
    public static final class dimen {
        /* 指示器宽 */
        public static final int cycle_view_pager_indicator_width = 0x7f070051;
        /* 指示器宽的一半 */
        public static final int cycle_view_pager_indicator_width_half = 0x7f070052;
        /* 视图填充 */
        public static final int cycle_view_pager_view_padding = 0x7f070053;
        /* 小填充 */
        public static final int cycle_view_pager_view_small_padding = 0x7f070054;
        /* 小小填充 */
        public static final int cycle_view_pager_view_smaller_padding = 0x7f070055;
    }
    public static final class drawable {
        /* 黑圆点 */
        public static final int cycleviewpager_indicator_circle_black = 0x7f080062;
        /* 灰圆点 */
        public static final int cycleviewpager_indicator_circle_gray = 0x7f080063;
    }
    public static final class id {
        /* 循环滚动页面的ID */
        public static final int cycle_view_pager = 0x7f090052;
        /* 循环滚动页面的容器ID */
        public static final int cycle_view_pager_container = 0x7f090053;
        /* 循环滚动页面的指示器ID */
        public static final int cycle_view_pager_indicator = 0x7f090054;
        /* 循环滚动页面的指示器容器ID */
        public static final int cycle_view_pager_indicator_container = 0x7f090055;
    }
    public static final class layout {
        /* 循环滚动页面的内容布局 */
        public static final int cycleviewpager_content = 0x7f0b0044;
        /* 循环滚动页面的指示器布局 */
        public static final int cycleviewpager_indicator = 0x7f0b0045;
    }
    public static final class string {
        /* 应用名称 */
        public static final int cycle_view_pager_app_name = 0x7f0e0042;
        /* 无 */
        public static final int cycle_view_pager_none = 0x7f0e0043;
    }
}
