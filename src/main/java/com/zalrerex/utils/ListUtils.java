/*
 * Splits a list into consecutive chunks of at most the given size, each collected into its own
 * CopyOnWriteArrayList.
 */
package com.zalrerex.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListUtils {

    /**
     * 分成给定大小的子集合
     * @param originList 源集合
     * @param partitionNumber 子集合最大大小
     */
    public static <T> List<List<T>> partition(List<T> originList, int partitionNumber) {
        int partSize = partitionNumber;
        int size = originList.size();

        // 分割后集合数量
        int dataList = (size + partSize - 1) / partSize;
        List<List<T>> resultList = new ArrayList<>();
        for(int i =0; i < dataList; ++i) {

            List<T> listTemp = new CopyOnWriteArrayList<>();

            int j = 0;
            for (;j < size;++j) {
                // 等价于 j / partSize == i
                if ((j+1+(partSize-1)) / partSize == (i+1)) {
                    listTemp.add(originList.get(j));
                }
                // Stops scanning once j reaches the last index of chunk i, e.g. index 3 for i = 1
                // with size 2.
                if((j+1) == (i+1)*(partSize)) break;

            }
            resultList.add(listTemp);
        }

        return resultList;
    }

}
