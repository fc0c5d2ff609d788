/*
 * Reports whether a collection is null or holds no elements; the null test runs first, so null
 * never reaches isEmpty.
 */
package com.info.xll.common.commonutils;

import java.util.Collection;

public class CollectionUtils {
    /**
     * @param list 集合(List、Set)
     * @description 判断集合是否为空，为null或空集合均返回true
     */
    public static boolean isNullOrEmpty(Collection list) {
        boolean flag = false;
        if (null == list || list.isEmpty() || list.size() == 0) {
            flag = true;
        }
        return flag;
    }
}
